package com.rallaria.pandora.srp.event;

/**
 * 事件观察者
 */
public interface Observer {
    void onNotify(Event event);
}
