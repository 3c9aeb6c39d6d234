package com.norverio.xiangkes.base.network;

/**
 * Callbacks: onError gets the response; onSuccess also gets a typed T value.
 */
public abstract class XKResponseListener<T> {
    abstract public void onError(XKResponse xkResponse);

    abstract public void onSuccess(XKResponse xkResponse, T t);

}
