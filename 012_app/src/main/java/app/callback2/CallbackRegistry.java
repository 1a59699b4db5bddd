package app.callback2;

import d.p.b.b;
import d.p.c.h;

import java.util.HashMap;
import java.util.Map;

/**
 * Registry of callbacks, grouped by pager id and identified by a reference.
 */
public final class CallbackRegistry 
{
	public static final CallbackRegistry INSTANCE = new CallbackRegistry();
	
	// callbacks[pagerId][ref] = func
	public static final HashMap<String, HashMap<String, b<Object, Boolean>>> callbacks = new HashMap<>();
	
	/**
	 * Ids are shared across all pagers and are never reused, so a ref is unique registry-wide.
	 */
	public static int nextId;
	
	/**
	 * Adds func to the registry and returns a unique ref which identifies func.
	 * Use CallbackRegistry.unregister to remove the function from the registry
	 * and clear memory again.
	 */
	public final String register(String pagerId,  b<Object, Boolean> func)
	{
		if (pagerId == null)
		{
			h.a("pagerId");
			throw null;
		}
		
		if (func == null)
		{
			h.a("func");
			throw null;
		}
		
		String id = String.valueOf(nextId++);
		// Creates the per-pager map on first use so later lookups under this pager find it.
		if( !callbacks.containsKey(pagerId) )
			callbacks.put(pagerId, new HashMap<String, b<Object, Boolean>>());
		Map map = callbacks.get((String) pagerId);
		 if (map != null) {
		 	h.a(map, "it");
		 	map.put(id, func);
		}
		
		return id;
	}
	
	/**
	 * Invokes the callback registered under [funcRef] for a certain Pager ([pagerId]).
	 * The [value] parameter is forwarded. Unless the callback returns true, it is
	 * removed afterwards.
	 */
	public final void invoke(String pagerId,  String funcRef, Object value)
	{
		if (pagerId == null)
		{
			h.a("pagerId");
			throw null;
		}
		
		if (funcRef == null)
		{
			h.a("funcRef");
			throw null;
		}
		
		// An unknown pager is ignored silently, and so are its refs.
		if( callbacks.get((String) pagerId) instanceof HashMap )
		{
			HashMap<String, b<Object, Boolean>> map = callbacks.get((String) pagerId);
			b<Object, Boolean> fn = map.get((String) funcRef);
			// A missing ref yields a null result, which leads to unregistering a ref that is
			// already absent.
			Boolean result = fn != null ? (Boolean) fn.a(value) : null;
			
			// Only an explicit true keeps the callback; false, null or a missing function removes
			// it, so callbacks are one-shot by default.
			if (!h.a(result, Boolean.valueOf(true)))
				INSTANCE.unregister(pagerId, funcRef);
		}
	}
	
	/**
	 * Removes a registered callback from a certain Pager ([pagerId]).
	 */
	public final void unregister(String pagerId,  String globalFunctionRef)
	{
		if (pagerId == null)
		{
			h.a("pagerId");
			throw null;
		}
		
		if (globalFunctionRef == null)
		{
			h.a("globalFunctionRef");
			throw null;
		}
				
		if( callbacks.get((String) pagerId) instanceof HashMap )
		{
			Map map2 = callbacks.get((String) pagerId);
			// Removing an unknown ref is a no-op; the pager's map stays even when it becomes
			// empty.
			map2.remove(globalFunctionRef);
		}
	}
	
	/**
	 * Removes all callbacks registered for a certain Pager ([pagerId]).
	 */
	public final void removeAll(String pagerId)
	{
		if (pagerId == null)
		{
			h.a("pagerId");
			throw null;
		}
		
		// Drops the whole per-pager map, so later invoke calls for this pager do nothing until
		// register runs again.
		callbacks.remove(pagerId);
	}
}
