// Stand-in for the page framework's rich text attributes (com.tencent.kuikly core): the text is made
// of spans, sent to the host as the whole text and as the list of spans.
package com.tencent.kuikly.core.views;

import app.json.model.JsonArray;

import com.tencent.kuikly.core.nvi.serialization.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class RichTextAttr extends TextAttr {
    public final List<TextSpan> spans = new ArrayList<>();

    public void addSpan(TextSpan span) {
        spans.add(span);
        StringBuilder text = new StringBuilder();
        JsonArray values = new JsonArray();
        for (TextSpan s : spans) {
            text.append(s.text);
            JSONObject value = new JSONObject();
            value.put("text", s.text);
            if (s.color != null) {
                value.put("color", s.color.toString());
            }
            values.values.add(value);
        }
        setProp("values", values.toString());
        text(text.toString());
    }
}
