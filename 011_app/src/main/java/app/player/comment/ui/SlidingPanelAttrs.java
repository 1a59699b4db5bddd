/*
 * Sets the sliding panel's layout from RatingCommentStore state and registers one animation for
 * it. Layout values come from the store's panelTop, panelOffset and page height. The animation,
 * built from the store's duration property, is filed in a group inside the node's collection v,
 * under the current animation key and this view's ref.
 */
package app.player.comment.ui;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SlidingPanelAttrs extends Lambda implements Function1 {
    public final SlidingPanelView owner;

    public SlidingPanelAttrs(SlidingPanelView owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Object invoke(Object o) {
        g.b.a.a.m.d attr = (g.b.a.a.m.d) o;
        if (attr != null) {
            attr.a(g.b.a.a.f.b.ROW);
            attr.e(0.0f);
            attr.k(0.0f);
            attr.j(RatingCommentStore.panelTop(this.owner.owner.owner.owner.this$0));
            attr.l(this.owner.owner.owner.owner.this$0.pageInfo.height);
            attr.c(9.0f, 80.0f, 8.0f, 80.0f);
            attr.a(new g.b.a.a.a.m(4283323488L));
            boolean keyEmpty = true;
            // b receives true exactly when the offset is positive, the same test that chooses the
            // l value below.
            attr.b(RatingCommentStore.panelOffset(this.owner.owner.owner.owner.this$0) > 0);
            if (RatingCommentStore.panelOffset(this.owner.owner.owner.owner.this$0) > 0) {
                RatingCommentStore store = this.owner.owner.owner.owner.this$0;
                // Example: height 800, offset 300 and top 100 give l = 400; an offset of 0 or less
                // keeps the full height.
                attr.l(store.pageInfo.height - RatingCommentStore.panelOffset(store) - RatingCommentStore.panelTop(this.owner.owner.owner.owner.this$0));
            } else {
                attr.l(this.owner.owner.owner.owner.this$0.pageInfo.height);
            }
            g.b.a.a.a.c.a animationFactory = g.b.a.a.a.c.i_2;
            RatingCommentStore store2 = this.owner.owner.owner.owner.this$0;
            // The duration is read through the sixth delegated property and passed as a float,
            // with an empty second argument.
            g.b.a.a.a.c animation = animationFactory.a(((Number) store2.panelDurationDelegate.getValue(store2, RatingCommentStore.$$delegatedProperties[5])).floatValue(), "");
            Float value = RatingCommentStore.panelOffset(this.owner.owner.owner.owner.this$0);
            if (animation == null) {
                h.p.c.i.a("animation");
                throw null;
            } else if (value != null) {
                // A null key is treated as empty, and an empty key skips registration, so the
                // block just returns.
                String animationKey = g.b.a.a.g.b.d.b().h_3;
                if (animationKey == null) {
                    animationKey = "";
                }
                if (animationKey.length() != 0) {
                    keyEmpty = false;
                }
                if (!keyEmpty) {
                    HashMap<String, g.b.a.a.a.c> animationMap = attr.g_3;
                    // If attr.g_3 already stores an animation under this key, the call fails with
                    // the library's message and throw null.
                    if ((animationMap != null ? animationMap.get(animationKey) : null) == null) {
                        // v is created on first use, so only the first registration on a node
                        // allocates it.
                        if (((g.b.a.a.j.t) attr.g()).v == null) {
                            ((g.b.a.a.j.t) attr.g()).v = new g.b.a.a.a.d();
                        }
                        g.b.a.a.a.d animations = ((g.b.a.a.j.t) attr.g()).v;
                        if (animations != null) {
                            int viewRef = attr.c_2;
                            g.b.a.a.f.i flexNode = attr.d_2;
                            boolean pending = flexNode != null ? flexNode.i_2 : false;
                            // The group is looked up by the pair returned for this key and view
                            // ref, and is created and stored if absent.
                            Pair<String, Integer> key = animations.a(animationKey, viewRef);
                            Map map = animations.a();
                            Object entry = map.get(key);
                            if (entry == null) {
                                entry = new g.b.a.a.a.e();
                                map.put(key, entry);
                            }
                            g.b.a.a.a.e group = (g.b.a.a.a.e) entry;
                            // The set in c() for this view ref collects each pair the view has
                            // used; LinkedHashSet keeps first-seen order and ignores repeats.
                            Map keysByView = animations.c();
                            Integer viewKey = viewRef;
                            Object keys = keysByView.get(viewKey);
                            if (keys == null) {
                                keys = new LinkedHashSet<>();
                                keysByView.put(viewKey, keys);
                            }
                            ((Set) keys).add(key);
                            group.a_3.add(animation);
                            // c_2 is set only once, to the count before this add, at the first add
                            // made while the flex node's i_2 is true; b counts every add. Example:
                            // an add with i_2 false leaves c_2 null and b at 1, then an add with
                            // it true sets c_2 to 1 and b to 2.
                            if (group.c_2 == null && pending) {
                                group.c_2 = group.b;
                            }
                            group.b++;
                            // A listener e, if set, receives a() right after the add, unless a()
                            // returns null.
                            Function1 listener = group.e;
                            if (listener != null) {
                                g.b.a.a.a.c current = group.a();
                                if (current != null) {
                                    listener.invoke(current);
                                }
                            }
                        }
                    } else {
                        g.b.a.a.a.j.a("不支持新旧动画接口同时存在（animation、animate），请统一切换到新的动画接口");
                        throw null;
                    }
                }
                return Unit.INSTANCE;
            } else {
                h.p.c.i.a("value");
                throw null;
            }
        } else {
            h.p.c.i.a("receiver$0");
            throw null;
        }
    }
}
