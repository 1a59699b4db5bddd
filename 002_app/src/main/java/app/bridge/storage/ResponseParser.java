/*
 * Turns a raw bridge reply object into parsed data, a success flag, an error message and an
 * HttpResponse, then passes them to a ResultHandler; a null reply is ignored and no callback
 * fires.
 */
package app.bridge.storage;

import app.json.JsonObject;
import d.m;
import d.p.b.b;
import d.p.b.e;
import d.p.c.i;

public final class ResponseParser extends i implements b {
    @Override
    public Object a(Object o) {
        JsonObject json = (JsonObject)o;
        if (json != null) {
            String dataString = json.optString("data", "");
            JsonObject data;
            try {
                data = new JsonObject(dataString);
            } catch (Throwable e) {
                // not a JSON object: wrap the raw text instead
                data = new JsonObject();
                data.put("data", (Object) dataString);
            }

            JsonObject headers = null;
            // Headers default to "{}"; if they fail to parse, this stays null and an empty object
            // is used below.
            try {
                headers = new JsonObject(json.optString("headers", "{}"));
            } catch (Throwable ignored) {

            }

            // Any nonzero success value counts as success.
            boolean success = json.getInt("success") != 0;
            String errorMsg = json.getString("errorMsg");
            Integer statusCode = null;
            // Checking first gives a reply without statusCode a null status instead of reading a
            // missing key.
            if (json.values.containsKey("statusCode")) {
                statusCode = json.getInt("statusCode");
            }

            HttpResponse response = new HttpResponse(
                    headers == null ? new JsonObject() : headers, statusCode
            );
            ((ResultHandler) this.callback).a(data, success, errorMsg, response);
        }
        return m.a;
    }

    public ResponseParser(e callback) {
        super(1);
        this.callback = callback;
    }

    public final e callback;
}
