package com.syrotro.gcloud.msdk.tools.json;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Base of the result and request types: fields marked {@link JsonProp} are filled from a JSON
 * object and written back to one. A key missing from the JSON leaves its field at the default.
 */
public class JsonSerializable {

    public JsonSerializable() {
    }

    public JsonSerializable(String json) throws JSONException {
        this(new JSONObject(json));
    }

    public JsonSerializable(JSONObject json) throws JSONException {
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JsonProp prop = field.getAnnotation(JsonProp.class);
                if (prop == null || !json.has(prop.value()) || json.isNull(prop.value())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    field.set(this, read(field, json.get(prop.value())));
                } catch (ReflectiveOperationException e) {
                    throw new JSONException(field.getName() + ": " + e);
                }
            }
        }
    }

    private static Object read(Field field, Object value) throws JSONException, ReflectiveOperationException {
        Class<?> type = field.getType();
        if (type == int.class) return toNumber(value).intValue();
        if (type == long.class) return toNumber(value).longValue();
        if (type == double.class) return toNumber(value).doubleValue();
        if (type == float.class) return toNumber(value).floatValue();
        if (type == boolean.class) return value instanceof Boolean ? value : Boolean.parseBoolean(value.toString());
        if (type == String.class) return value.toString();
        if (JsonSerializable.class.isAssignableFrom(type)) return build(type, value);
        if (List.class.isAssignableFrom(type)) {
            JsonList list = field.getAnnotation(JsonList.class);
            Class<?> element = list == null ? String.class
                    : Class.forName(field.getDeclaringClass().getPackage().getName() + "." + list.value());
            JSONArray array = value instanceof JSONArray ? (JSONArray) value : new JSONArray(value.toString());
            ArrayList<Object> result = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                result.add(JsonSerializable.class.isAssignableFrom(element) ? build(element, array.get(i)) : array.get(i).toString());
            }
            return result;
        }
        return value;
    }

    private static Number toNumber(Object value) {
        return value instanceof Number ? (Number) value : Double.valueOf(value.toString());
    }

    private static Object build(Class<?> type, Object value) throws JSONException, ReflectiveOperationException {
        JSONObject object = value instanceof JSONObject ? (JSONObject) value : new JSONObject(value.toString());
        return type.getConstructor(JSONObject.class).newInstance(object);
    }

    public JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        for (Class<?> c = getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                JsonProp prop = field.getAnnotation(JsonProp.class);
                if (prop == null || json.has(prop.value())) {
                    continue;
                }
                try {
                    field.setAccessible(true);
                    json.put(prop.value(), write(field.get(this)));
                } catch (IllegalAccessException e) {
                    throw new JSONException(field.getName() + ": " + e);
                }
            }
        }
        return json;
    }

    private static Object write(Object value) throws JSONException {
        if (value instanceof JsonSerializable) return ((JsonSerializable) value).toJSONObject();
        if (value instanceof List) {
            JSONArray array = new JSONArray();
            for (Object item : (List<?>) value) array.put(write(item));
            return array;
        }
        return value;
    }

    public String toJSONString() throws JSONException {
        return toJSONObject().toString();
    }
}
