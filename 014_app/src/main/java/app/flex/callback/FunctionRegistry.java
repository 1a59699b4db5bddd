package app.flex.callback;

import b.p.b.b_2;
import b.p.c.h;

import java.util.HashMap;

/**
 * Maps pager ID to function ref to callback function.
 */
public final class FunctionRegistry {
  /**
   * Shared across all pagers and never reset, so references stay unique per process; not
   * synchronized, so concurrent registers may repeat an id.
   */
  public static int nextId;

  /**
   * Outer key is the pager ID, inner key is the functionRef; both maps are plain HashMaps with no
   * locking.
   */
  public static final HashMap<String, HashMap<String, b_2<Object, Boolean>>> callbacksByPager;

  /**
   * Use this to create a new functionRef, register it in the registry, and get it back again.
   *
   * @return A functionRef that should be passed in the message.
   */
  public final String register(String pagerId, b_2<Object, Boolean> func) {
    if (pagerId == null) {
      h.a("pagerId");
      throw null;
    }
    if (func == null) {
      h.a("func");
      throw null;
    }
    // References are decimal strings of the counter, for example the third registration returns
    // "2"; the post-increment means the first is "0".
    String functionRef = String.valueOf(nextId++);
    // Creates the pager's map lazily on its first registration, so pagers that never register have
    // no entry.
    if (!callbacksByPager.containsKey(pagerId)) {
      callbacksByPager.put(pagerId, new HashMap<>());
    }
    HashMap<String, b_2<Object, Boolean>> callbacks = callbacksByPager.get(pagerId);
    if (callbacks != null) {
      callbacks.put(functionRef, func);
    }

    return functionRef;
  }

  /**
   * Call the given callback function.
   *
   * This will call the given funcRef, passing any data to it.
   * Unless the callback returns true, the funcRef is unregistered afterwards;
   * a funcRef with no registered callback is unregistered as well.
   *
   * @param pagerId  This Pager's ID.
   * @param funcRef  The funcRef of the function to call.
   * @param data     Data to send with the message.
   */
  public final void invoke(String pagerId, String funcRef, Object data) {
    if (pagerId == null) {
      h.a("pagerId");
      throw null;
    }
    if (funcRef == null) {
      h.a("funcRef");
      throw null;
    }
    HashMap<String, b_2<Object, Boolean>> callbacks;
    // An unknown pager is silently ignored; nothing is invoked or removed.
    if ((callbacks = callbacksByPager.get(pagerId)) != null) {
      b_2<Object, Boolean> callback;
      if ((callback = callbacks.get(funcRef)) != null) {
        // Only a result exactly equal to true keeps the callback; false, null or any other value
        // falls through to unregistering it.
        boolean keep = h.a(callback.a(data), true);
        if (keep) {
          return;
        }
      }

      // Reached both after a non-keeping call and when funcRef has no callback, so a one-shot
      // callback is removed after its first invocation.
      instance.unregister(pagerId, funcRef);
    }
  }

  /**
   * Unregister the callback function.
   *
   * @param pagerId     This Pager's ID.
   * @param globalFunctionRef   The funcRef of the function to unregister.
   */
  public final void unregister(String pagerId, String globalFunctionRef) {
    if (pagerId == null) {
      h.a("pagerId");
      throw null;
    }
    if (globalFunctionRef == null) {
      h.a("globalFunctionRef");
      throw null;
    }
    HashMap<String, b_2<Object, Boolean>> callbacks;
    if ((callbacks = callbacksByPager.get(pagerId)) != null) {
      // Removing an unknown reference is a no-op; the pager's map stays even when it becomes
      // empty.
      callbacks.remove(globalFunctionRef);
    }

  }

  /**
   * Clear the all the callbacks for the given pager.
   *
   * @param pagerId This Pager's ID.
   */
  public final void clearPager(String pagerId) {
    if (pagerId == null) {
      h.a("pagerId");
      throw null;
    }
    // Drops every callback of the pager at once; later invocations for it do nothing until it
    // registers again.
    callbacksByPager.remove(pagerId);
  }

  static {
    // instance is assigned before callbacksByPager, so the constructor must not touch the map.
    FunctionRegistry registry = new FunctionRegistry();
    instance = registry;
    callbacksByPager = new HashMap<>();
  }

  public static final FunctionRegistry instance;
}
