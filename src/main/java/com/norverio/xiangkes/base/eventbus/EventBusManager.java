/*
 * Gives callers the EventBus library's shared default instance through one static method.
 */
package com.norverio.xiangkes.base.eventbus;

import de.greenrobot.event.EventBus;

public class EventBusManager {

    public static EventBus getEventBus() {
        return EventBus.getDefault();
    }
}
