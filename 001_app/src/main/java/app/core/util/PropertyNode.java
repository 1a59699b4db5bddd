package app.core.util;

import app.flex.style.ViewManagerProvider;
import app.core.ui.kit.page.ModuleRegistry;
import app.core.ui.kit.page.PageContext;
import app.core.ui.kit.tools.view.ViewUtils2;
import b.r.c.h;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class PropertyNode extends CommonUtilsKt implements Propertied {

    public final Map<String, Object> props = (Map) (new LinkedHashMap());

    /**
     * 所属视图 Id
     */
    public int viewId;

    /**
     * 所属页面 Id
     */
    public String pagerId = "";

    /**
     * 设置属性值，值有变化时同步到所属视图节点
     */
    public final void setProp(String propKey, Object propValue) {
        if (propKey == null) {
            h.a("propKey");
            throw null;
        } else if (propValue == null) {
            h.a("propValue");
            throw null;
        } else if (!h.a(this.props.get(propKey), propValue)) {
            this.props.put(propKey, propValue);
            ContainerNode<?, ?> parent = this.getParentNode();
            if (parent != null) {
                parent.updateProp(propKey, propValue);
            }

        }
    }

    /**
     * 按 viewId 取得所属的视图节点
     */
    public final ContainerNode<?, ?> getParentNode() {
        boolean hasPager;
        if (this.pagerId.length() > 0) {
            hasPager = true;
        } else {
            hasPager = false;
        }

        // Without a pagerId or with viewId 0, the node has no owner and changes stay local.
        if (hasPager && this.viewId != 0) {
            PageContext bridge = (ModuleRegistry) this.getBridge();
            int id = this.viewId;
            ModuleRegistry registry = (ModuleRegistry) bridge;
            return registry.findView(id);
        } else {
            return null;
        }
    }

    /**
     * 设置属性值，b.a_2 类型的值交给 ViewUtils2 调度
     */
    public final void setPropValue(String receiver, final Object propsValue) {
        if (receiver == null) {
            h.a("receiver$0");
            throw null;
        } else if (propsValue == null) {
            h.a("propsValue");
            throw null;
        } else {
            // Values of type b.a_2 are set through ViewUtils2 scheduling, not at once.
            if (propsValue instanceof b.a_2) {
                ViewUtils2.schedule(this, new PropValueSetter(this, propsValue, receiver));
            } else {
                this.setProp(receiver, propsValue);
            }
        }
    }

    /**
     * 获取页面上下文
     */
    public final PageContext getBridge() {
        return ViewManagerProvider.getPageContext(this.pagerId);
    }

}
