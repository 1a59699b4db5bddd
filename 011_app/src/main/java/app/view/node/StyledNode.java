/*
 * Keeps a node's props in an insertion-ordered map and forwards each changed prop to the node the
 * root bridge registers under this node's own nodeId. That node is only looked up once both
 * rootTag and nodeId are set, so earlier props stay stored locally. ViewNode.attach later replays
 * them.
 */
package app.view.node;

import app.view.bridge.Bridge;
import app.view.bridge.RootBridge;
import app.view.runtime.registry.BridgeRegistry;
import app.view.util.tasks.ViewTasks;
import h.p.c.i;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class StyledNode extends Node implements PropsHolder
{
  public final Map<String, Object> props = new LinkedHashMap<>();
  public int nodeId;
  public String rootTag = "";


  public final void setProp(String propKey, Object propValue) {
    if (propKey == null) {
      i.a("propKey");
      throw null;
    }
    if (propValue == null) {
      i.a("propValue");
      throw null;
    }
    if (i.a(props.get(propKey), propValue))
      return;
    // The value is stored before it is forwarded, so the map keeps every prop even when no bridge
    // node exists yet.
    props.put(propKey, propValue);
    BaseNode<?, ?> parentNode = getParentNode();
    if (parentNode != null) {
      parentNode.setProp(propKey, propValue);
    }
  }

  public final void updateProp(String key, Object propsValue) {
    if (key == null) {
      i.a("receiver$0");
      throw null;
    }
    if (propsValue == null) {
      i.a("propsValue");
      throw null;
    }
    // Values of this type are deferred as a PropUpdate task run through ViewTasks for this node,
    // and all others are set at once.
    if (propsValue instanceof h.a) {
      ViewTasks.runTask(this, new PropUpdate(this, propsValue, key));
    } else {
      this.setProp(key, propsValue);
    }
  }

  public final Bridge getRootBridge() {
    return BridgeRegistry.bridgeFor(rootTag);
  }

  public final BaseNode<?, ?> getParentNode() {
    // Both an empty rootTag and a zero nodeId give null, so no bridge lookup happens before
    // registration.
    return rootTag.length() > 0 && nodeId != 0 ? ((RootBridge) getRootBridge()).getNode(nodeId) : null;
  }
}
