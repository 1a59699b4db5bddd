// Stand-in for the maker's page engine (Hippy): a script array handed across the bridge.
package com.tencent.mtt.hippy.common;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

public class HippyArray {
    private final List<Object> values = new ArrayList<>();

    public void pushString(String value) {
        values.add(value);
    }

    public void pushObject(Object value) {
        values.add(value);
    }

    public Object get(int index) {
        return values.get(index);
    }

    public String getString(int index) {
        Object v = values.get(index);
        return v == null ? null : v.toString();
    }

    public int size() {
        return values.size();
    }

    @Override
    public String toString() {
        return new JSONArray(values).toString();
    }
}
