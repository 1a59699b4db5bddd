package com.rallaria.pandora.srp.event;

/**
 * 事件拦截器
 */
public interface EventInterceptor {

	/**
	 * @return true if the event is intercepted, false if not intercepted
	 */
	boolean intercept(Event event);
}
