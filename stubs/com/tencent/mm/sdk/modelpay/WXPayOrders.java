// Stand-in for WeChat Pay's servers, not a rebuild: the merchant's server (the server stand-in)
// places an order with its out_trade_no and notify_url and gets the order's prepay id (WeChat Pay's
// unified order); when the stand-in client pays it, WeChat Pay notifies the order's notify_url, as
// WeChat Pay's servers notify the merchant's server.
package com.tencent.mm.sdk.modelpay;

import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WXPayOrders {
    /** prepay id -> {out_trade_no, notify_url} */
    private static final Map<String, String[]> sOrders = new ConcurrentHashMap<>();

    /** Places an order; returns its prepay id. */
    public static String unifiedOrder(String outTradeNo, String notifyUrl) {
        String prepayId = "wx" + outTradeNo;
        sOrders.put(prepayId, new String[]{outTradeNo, notifyUrl});
        return prepayId;
    }

    /** Posts out_trade_no and result_code=SUCCESS to the notify_url of the order paid. */
    public static void notifyPaid(String prepayId) {
        String[] order = prepayId == null ? null : sOrders.remove(prepayId);
        if (order == null) {
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(order[1]).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // WeChat Pay's notification is signed and carries more fields; this stub posts only
            // these two, unsigned.
            String body = "out_trade_no=" + URLEncoder.encode(order[0], "UTF-8") + "&result_code=SUCCESS";
            OutputStream out = connection.getOutputStream();
            out.write(body.getBytes("UTF-8"));
            out.close();
            connection.getResponseCode();
            connection.disconnect();
        } catch (Exception e) {
            Log.w("WXPayOrders", "notify failed: " + e);
        }
    }
}
