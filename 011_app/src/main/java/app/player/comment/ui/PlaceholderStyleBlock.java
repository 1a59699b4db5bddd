/*
 * Configures a comment InputAttr by setting properties one at a time through setProp. In order,
 * these are 6-unit padding on every side, a placeholder color, font size 10, the default text
 * color, a fixed placeholder prompt, the current input text and a maxTextLength of 100.
 */
package app.player.comment.ui;

import app.view.node.Color;
import app.view.widgets.InputAttr;

public final class PlaceholderStyleBlock extends h.p.c.j implements h.p.b.b {
    public final CommentContainerBuilder owner;

    @Override // h.p.b.b
    public Object a(Object obj) {
        InputAttr input = (InputAttr) obj;
        if (input != null) {
            input.padding(6.0f, 6.0f, 6.0f, 6.0f);
            // The placeholder color is passed as the string form of a Color, as is the text color
            // below.
            input.setProp("placeholderColor", new Color(4286414981L).toString());
            Float fontSize = Float.valueOf(10.0f);
            if (fontSize != null) {
                input.setProp("fontSize", fontSize);
                Color color = Color.Companion.defaultColor();
                if (color != null) {
                    input.setProp("color", color.toString());
                    input.setProp("placeholder", "请输入评论");
                    // The text is whatever PlayerRatingDetailPage.getInputText returns, at the
                    // time this block runs, for the outer object six owner links up.
                    String text = PlayerRatingDetailPage.getInputText(this.owner.owner.owner.owner.owner.owner.outer);
                    if (text != null) {
                        input.setProp("text", text);
                        input.setProp("maxTextLength", 100);
                        return h.m.a;
                    }
                    // A null text throws after padding, colors, font size and placeholder are
                    // already applied, leaving the input without text or maxTextLength.
                    h.p.c.i.a("text");
                    throw null;
                }
                h.p.c.i.a("color");
                throw null;
            }
            h.p.c.i.a("size");
            throw null;
        }
        h.p.c.i.a("receiver$0");
        throw null;
    }

    public PlaceholderStyleBlock(CommentContainerBuilder commentContainerBuilder) {
        super(1);
        this.owner = commentContainerBuilder;
    }
}
