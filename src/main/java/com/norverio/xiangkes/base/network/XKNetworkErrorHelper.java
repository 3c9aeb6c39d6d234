/*
 * Turns a Volley error into a short user-facing message. getMessage tests the error type in a
 * fixed order (timeout, server or auth failure, network or no-connection, parse) and falls back to
 * a generic text. Server failures get their HTTP status appended when Volley recorded a response.
 */
package com.norverio.xiangkes.base.network;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;

public class XKNetworkErrorHelper {


    private static final String GENERIC_SERVER_DOWN = "连接服务器失败";
    private static final String NO_INTERNET = "网络不给力，请检查您的网络设置";
    private static final String GENERIC_ERROR = "网络异常,请稍后再试";
    private static final String CAN_NOT_PARSE = "无法解析服务器数据";

    /**
     * The first match wins: a ServerError with status 500 yields the generic text plus "
     * code:500", while an unrecognised VolleyError subtype ends at GENERIC_ERROR.
     */
    public static String getMessage(VolleyError error) {
        return error instanceof TimeoutError
                ? GENERIC_SERVER_DOWN
                : isServerProblem(error)
                ? handleServerError(error)
                : isNetworkProblem(error)
                ? NO_INTERNET
                : error instanceof ParseError ? CAN_NOT_PARSE : GENERIC_ERROR;
    }

    private static boolean isNetworkProblem(Object error) {

        return (error instanceof NetworkError) || (error instanceof NoConnectionError);

    }

    private static boolean isServerProblem(Object error) {

        return (error instanceof ServerError) || (error instanceof AuthFailureError);

    }

    private static String handleServerError(VolleyError error) {

        NetworkResponse response = error.networkResponse;

        return response != null ? "网络异常,请稍后再试 code:" + String.valueOf(response.statusCode) : GENERIC_ERROR;

    }

}
