/*
 * Runs as a started service that makes one Volley request for the resource catalog JSON. A
 * successful response overwrites the local catalog file as UTF-8 bytes. Only after the file is
 * written does it ask FilterItemFactory to reload. The service stops itself after either a
 * response or an error, so each start triggers one download.
 */
package com.norverio.xiangkes.main.resource.category.filter;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.im.base.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 更新本地的资源目录：下载云端目录文件保存到本地，再通知筛选项重新加载
 */
public class ResourceCatalogInitService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        updateResourceCatalog();
        // The base Service implementation returns START_STICKY. The real work happens
        // asynchronously in the Volley callbacks, not in this method.
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void updateResourceCatalog() {
        StringRequest request = new StringRequest(XKUrl.RESOURCE_CATALOG_CONFIG_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // FileOutputStream without append truncates the file, so the new catalog fully
                    // replaces the old one.
                    FileOutputStream outputStream = new FileOutputStream(new File(FileHelper.getInstance().getResourceCatralogJsonPath()));
                    outputStream.write(response.getBytes("UTF-8"));
                    outputStream.close();
                    // Reached only when the write and close succeeded. A failed write logs and
                    // skips the reload, so the filters keep the data they already have.
                    FilterItemFactory.getInstance().notifyUpdate();
                } catch (IOException e) {
                    XKLog.error("保存资源目录失败");
                }
                // Called after both success and a write failure, so the service never stays
                // running after a response.
                stopSelf();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                XKLog.error("更新资源目录失败");
                // On a network error the local catalog is left untouched and the service still
                // ends.
                stopSelf();
            }
        });
        XKNetwork.getInstance().addRequestToVolleyQueue(request);
    }
}
