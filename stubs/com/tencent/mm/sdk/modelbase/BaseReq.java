// Stand-in for the WeChat SDK's BaseReq: a request WeChat sends to the app (none in this app).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
    public String openId;

    public abstract int getType();
}
