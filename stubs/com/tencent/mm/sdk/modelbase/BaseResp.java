// Stand-in for the WeChat SDK's BaseResp: the answer WeChat returns to the app; errCode 0 ok,
// -1 error, -2 cancelled by the user.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;
    public String transaction;
    public String openId;

    public abstract int getType();
}
