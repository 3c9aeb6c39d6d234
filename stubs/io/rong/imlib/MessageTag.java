// Stand-in for RongCloud's io.rong.imlib.MessageTag: names a message content class on the wire.
// Read at run time by RongIMClient.registerMessageType.
package io.rong.imlib;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MessageTag {
    /**
     * The object name sent with each message of this type.
     */
    String value();

    /**
     * Storage/count flags; the relay keeps no history, so it is carried but not acted on.
     */
    int flag() default 0;
}
