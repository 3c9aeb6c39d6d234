/*
 * Volley's GET and POST method codes, exposed as ints for XKRequest.
 */
package com.norverio.xiangkes.base.network;

import com.android.volley.Request;

public class XKNetworkMethod {
    public static int GET = Request.Method.GET;
    public static int POST = Request.Method.POST;
}
