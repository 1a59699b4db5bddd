/*
 * Rich text view that also serves as the measure function for its own layout node. Property writes
 * are split by key. Style keys, meaning anything except text, values, color and fontSize, go down
 * the superclass bridge path. Every key except transform, opacity, visibility and backgroundColor
 * goes to the rich text bridge, invalidates the measurement and marks the node dirty. prepareView
 * creates the text handle, setupEventCallback installs the measurer, and onDetach removes both and
 * detaches from the bridge.
 */
package app.jalderel.view2;

import app.context.ContextHolder;
import app.core.util2.Margins;
import app.core.util2.NativeEventBridge;
import app.core.util2.StateSink;
import app.events.PluginEventView;
import app.jalderel.view2.richtext.RichTextHandle;
import app.layout.MeasureFunction;
import app.layout.Node;
import kotlin.jvm.internal.Intrinsics;

/**
 * 富文本视图，自身充当布局节点的测量函数
 */
public class IdleState extends StateSink implements MeasureFunction {
    /**
     * Null before prepareView and after onDetach; property writes skip the rich text bridge while
     * it is null.
     */
    public RichTextHandle textRenderer;
    public boolean needsRefresh;

    public void setProperty(String propKey, Object propValue) {
        if (propKey == null) {
            throw null;
        } else if (propValue == null) {
            throw null;
        } else {
            // For example, "text" skips super but reaches the text bridge and dirties the node,
            // "opacity" only reaches super, and "width" does both.
            if (isStyleProperty(propKey)) {
                super.setProperty(propKey, propValue);
            }

            if (!Intrinsics.areEqual(propKey, "transform") &&
                    !Intrinsics.areEqual(propKey, "opacity") &&
                    !Intrinsics.areEqual(propKey, "visibility") &&
                    !Intrinsics.areEqual(propKey, "backgroundColor")) {
                RichTextHandle render = this.textRenderer;

                if (render != null) {
                    ContextHolder.RichTextBridge.applyProperty(render.viewId, render.pagerId, propKey, propValue);

                    // The measure cache is cleared only when the flag was false, so repeated
                    // changes before it is reset cost nothing extra.
                    if (!render.propsChanged) {
                        render.propsChanged = true;
                        render.measureCache = null;
                    }
                }

                Node node = this.node;

                // Marks the node dirty so layout measures again through measure on this object.
                node.markDirty();
            }
        }
    }

    /**
     * Only style keys are forwarded; text, values, color and fontSize are dropped on this path.
     */
    public void setAttribute(String propKey, Object propValue) {
        if (propKey == null) {
            throw null;
        } else if (propValue == null) {
            throw null;
        } else if (isStyleProperty(propKey)) {
            super.setAttribute(propKey, propValue);
        }
    }

    @Override
    public Margins createAttr() {
        return new StateReceiver();
    }

    @Override
    public PluginEventView createEvent() {
        return new PluginEventView();
    }

    @Override
    public String getViewName() {
        // Reading the flag builds the attributes if they do not exist yet. The gradient name is
        // chosen only when the flag is already true.
        return ((StateReceiver)getAttr2()).gradient ? "KRGradientRichTextView" : "KRRichTextView";
    }

    @Override
    public void prepareView() {
        // The handle takes the name at this moment, so changing gradient afterwards does not
        // change the created view's type.
        RichTextHandle view = new RichTextHandle(pagerId, viewId, getViewName());


        this.textRenderer = view;
    }

    /**
     * True for every key except the four text-content keys, which are handled only through the
     * rich text bridge.
     */
    public final boolean isStyleProperty(String key) {
        return (!Intrinsics.areEqual(key, "text") &&
                !Intrinsics.areEqual(key, "values") &&
                !Intrinsics.areEqual(key, "color") &&
                !Intrinsics.areEqual(key, "fontSize"));
    }

    @Override
    public void setupEventCallback() {
        super.setupEventCallback();
        Node node = this.node;

        // Points the node's measurement at this view, writing only when it differs.
        if (!Intrinsics.areEqual(node.measureFunction, this)) {
            node.measureFunction = this;
        }
    }

    @Override
    public void onLayoutFinished() {
        notifyLayout();

        // The bridge attach happens only when the refresh flag is set and a native bridge exists.
        if (needsRefresh) {
            NativeEventBridge view = this.renderView;

            if (view != null) {
                ContextHolder.RichTextBridge.attach(view.viewId, view.pagerId);
            }
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Node node = this.node;

        // Unhooks the measurer so a detached view is no longer asked to measure.
        if (!Intrinsics.areEqual((Object) node.measureFunction, (Object) null)) {
            node.measureFunction = null;
        }

        RichTextHandle render = this.textRenderer;
        if (render != null) {
            ContextHolder.RichTextBridge.detach(render.viewId, render.pagerId);
        }

        this.textRenderer = null;
    }
}
