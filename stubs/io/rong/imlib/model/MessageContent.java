// Stand-in for RongCloud's io.rong.imlib.model.MessageContent: the body of a message. Subclasses
// carry @MessageTag and a (byte[]) constructor that reverses encode().
package io.rong.imlib.model;

import android.os.Parcelable;

public abstract class MessageContent implements Parcelable {

    /**
     * The bytes sent over the wire; null when the content cannot be encoded.
     */
    public abstract byte[] encode();
}
