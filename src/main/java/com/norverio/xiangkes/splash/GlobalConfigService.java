/*
 * Fetches the global configuration on each start command, saves it, adds its customer-service and
 * IP hotline numbers as contacts and, when the guide page is enabled, downloads the guide images
 * on a background thread. The network callback either stops the service itself or hands over to
 * DownloadTask, which reports back through handler with a success or failure message. handler
 * prunes the guide image directory on success and stops the service after any message. Each image
 * name is checked against the guide directory, and its .temp file is renamed only after the
 * downloaded size matches the expected length. onDestroy cancels the download the current task
 * holds.
 */
package com.norverio.xiangkes.splash;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.norverio.xiangkes.base.bean.GlobalConfig;
import com.norverio.xiangkes.base.downloader.FileDownloader;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.util.BitmapUtils;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.base.util.XKLog;

import java.io.File;
import java.io.IOException;
import java.net.URL;

/**
 * 获取配置文件的信息，可包括广告图片，联系人配置等
 */

public class GlobalConfigService extends Service {

    /**
     * Kept so onDestroy can reach the running task and stop its downloader.
     */
    private DownloadTask task;
    /**
     * Passed unchanged to every FileDownloader this service creates.
     */
    private int downloadThreads = 3;
    private static final int DOWNLOAD_IMAGE_SUCCESS = 111;
    private static final int DOWNLOAD_IMAGES_SUCCESS = 112;
    private static final int DOWNLOAD_FAILURE = 222;

    /**
     * Created without a Looper, so it binds to the thread that builds the service and runs these
     * cases there, even though DownloadTask posts from its own thread.
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case DOWNLOAD_IMAGE_SUCCESS://图片下载完成

                    XKLog.error("更新图片成功拉拉");
                    deleteImage((String) msg.obj);//只下载了单图

                    break;
                case DOWNLOAD_IMAGES_SUCCESS://图片下载完成

                    XKLog.error("更新图片成功拉拉");
                    deleteImage((String[]) msg.obj);//下载了多图

                    break;
                case DOWNLOAD_FAILURE://图片下载失败

                    XKLog.error("更新图片未完成");

                    break;
            }
            // Runs after every message, so success and failure both end the service once the
            // download thread has reported.
            stopSelf();
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start command sends a fresh request, even if an earlier one is still running.
        getGlobalConfig();
        return super.onStartCommand(intent, flags, startId);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means the service can only be started, not bound.
        return null;
    }


    /**
     * 获取引导页的配置信息
     */
    private void getGlobalConfig() {
        // The request is a GET sent without user data.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.GLOBAL_CONFIG_URL)
                .setXkNetworkMethod(XKNetworkMethod.GET).setNeedUserData(false).build();


        XKNetwork.getInstance().sendObjectRequest(xkRequest, new XKResponseListener<GlobalConfig>() {
            @Override
            public void onSuccess(XKResponse xkResponse, GlobalConfig entity) {
                // With a null entity nothing is saved and the service stops right away.
                if (entity != null) {
                    // 1.保存配置文件对象
                    SharedPreferencesManager.getInstance().saveConfig(entity);

                    // 2.保存客服信息到联系人
                    saveCustomerService(entity);

                    // 3.IP热线
                    saveIpPhone(entity);

                    // 4,如果需要广告，需要下载图片
                    if(entity.isGuideEnable()){
                        // 下载结束后由 handler 停止服务
                        updateGuideImage(entity);
                        // Returning here leaves stopSelf to handler, which calls it once
                        // DownloadTask posts its result.
                        return;
                    }
                }

                stopSelf();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // A failed request saves nothing and ends the service.
                stopSelf();
            }
        });
    }

    private void saveIpPhone(GlobalConfig entity) {
        if (!TextUtils.isEmpty(entity.getIpTelephone())) {
            // The field may hold several numbers separated by commas; each becomes its own contact
            // under the same name, so "111,222" inserts two contacts.
            String[] phones = entity.getIpTelephone().split(",");
            for (String phone : phones) {
                ContextUtils.getContextUtils().insertContact("示例商会", phone);
            }
        }
    }

    private void saveCustomerService(GlobalConfig entity) {
        //2.将联系人信息存入到联系人里
        if (!TextUtils.isEmpty(entity.getCustomerService())) {
            ContextUtils.getContextUtils().insertContact("示例商会客服", entity.getCustomerService());
        }

    }


    /**
     * 更新广告页面
     */
    private void updateGuideImage(final GlobalConfig entity) {

        // Images are written only when external storage is mounted.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            download(entity.getGuidePictures());
        } else {
            XKLog.error("SDcard不存在");
        }

    }

    /**
     * 下载图片
     *
     * @param pictures 传进来的图片，可能是多图，也可能是一个图
     */
    private void download(String pictures) {
        // The task field is replaced on each call, so only the newest task can be stopped from
        // onDestroy.
        task = new DownloadTask(pictures);
        new Thread(task).start();
    }

    /**
     * 判断图片名及其临时文件是否都直接位于广告图片目录下
     *
     * @param name 图片名
     * @return 位于目录下返回 true 否则返回 false
     */
    private boolean isInGuideDir(String name) {
        try {
            // Canonical forms resolve ".." and links, so the parent check below compares real
            // locations.
            File base = new File(XKUrl.GUIDE_IMAGE).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            File temp = new File(base, name + ".temp").getCanonicalFile();
            // True only when both the image and its .temp file sit directly in the guide
            // directory; "a.jpg" passes, while "../a.jpg" or "sub/a.jpg" has a different parent
            // and fails, and an IOException also counts as outside.
            return base.equals(target.getParentFile()) && base.equals(temp.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * 删除图片时操作
     *
     * @param pictures 多张图片
     */
    private void deleteImage(String[] pictures) {
        // Every file whose name is not in the list is deleted, including leftover .temp files and
        // images from earlier configurations.
        File[] files = new File(XKUrl.GUIDE_IMAGE).listFiles();
        for (File file : files) {
            // 不在图片列表中的文件才删除
            boolean keep = false;
            for (String pic : pictures) {
                if (file.getName().equals(pic)) {
                    keep = true;
                    break;
                }
            }
            if (!keep) {
                file.delete();
            }
        }
    }

    /**
     * 删除图片时候操作
     *
     * @param imageUrl 单个图片
     */
    private void deleteImage(String imageUrl) {


        // Keeps only the file named exactly imageUrl; all other entries in the directory are
        // deleted.
        File[] files = new File(XKUrl.GUIDE_IMAGE).listFiles();
        if (files != null) {
            for (File file : files) {
                if (!file.getName().equals(imageUrl)) {
                    file.delete();
                }
            }
        }
    }


    class DownloadTask implements Runnable {
        /**
         * Replaced for each image in the multi-image loop, so stopDownloading only reaches the
         * current one.
         */
        private FileDownloader downloader;
        private String pictures;

        public DownloadTask(String path) {
            pictures = path;
        }

        public void stopDownloading() {
            if (downloader != null) {
                downloader.stopDownloading();
            }
        }

        @Override
        public void run() {
            File saveDir = new File(XKUrl.GUIDE_IMAGE);
            // A comma selects the multi-image path; "a.jpg,b.jpg" splits into two names that are
            // checked and fetched in order, and the first failure ends the run.
            if (pictures.indexOf(",") != -1) {
                /**
                 * 如果服务器配置文件那里有多张图片的话，就会有多张图片都需要下载，
                 * 那么要判断如果是多张图片就需要分别下载每张图片
                 */
                String pic[] = pictures.split(",");
                for (String p : pic) {
                    // An empty name, as from "a.jpg,,b.jpg", resolves to the directory itself,
                    // whose parent is not the directory, so it fails here too.
                    if (!isInGuideDir(p)) {
                        handler.sendEmptyMessage(DOWNLOAD_FAILURE);
                        return;
                    }
                    String path = XKUrl.APPGUIDE_IMAGE_URL + p;
                    File file = new File(XKUrl.GUIDE_IMAGE, p);
                    if (!file.exists()) {
                        try {
                            downloader = new FileDownloader(getApplicationContext(), path, saveDir, downloadThreads);
                            // The expected length comes from a separate connection to the same URL
                            // and is compared with the byte count download returns.
                            int currentThreadSize = new URL(path).openConnection().getContentLength();//现在的大小
                            int size = downloader.download(null);
                            if (currentThreadSize != size) {
                                handler.sendEmptyMessage(DOWNLOAD_FAILURE);
                                return;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            handler.sendEmptyMessage(DOWNLOAD_FAILURE);
                            return;
                        }
                        // The download is only accepted once the .temp file is renamed to its
                        // final name, so a partial file never carries the real name.
                        BitmapUtils.renameFile(XKUrl.GUIDE_IMAGE, p + ".temp", p);
                    }
                }
                // The whole name array goes to handler, which keeps exactly these files.
                Message msg = Message.obtain();
                msg.what = DOWNLOAD_IMAGES_SUCCESS;
                msg.obj = pic;
                handler.sendMessage(msg);
            } else {
                if (!isInGuideDir(pictures)) {
                    handler.sendEmptyMessage(DOWNLOAD_FAILURE);
                    return;
                }
                String path = XKUrl.APPGUIDE_IMAGE_URL + pictures;
                File file = new File(XKUrl.GUIDE_IMAGE, pictures);
                if (!file.exists()) {
                    try {
                        downloader = new FileDownloader(getApplicationContext(), path, saveDir, downloadThreads);
                        // Here the expected size comes from the downloader rather than a separate
                        // connection.
                        int currentThreadSize = downloader.getFileSize();//现在的大小
                        int size = downloader.download(null);
                        if (currentThreadSize != size) {
                            handler.sendEmptyMessage(DOWNLOAD_FAILURE);
                        } else {
                            // Rename happens before the success message so the kept file already
                            // has its final name when handler prunes the directory.
                            BitmapUtils.renameFile(XKUrl.GUIDE_IMAGE, pictures + ".temp", pictures);
                            Message msg = Message.obtain();
                            msg.what = DOWNLOAD_IMAGE_SUCCESS;
                            msg.obj = pictures;
                            handler.sendMessage(msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        XKLog.error(e.getMessage());
                        handler.sendEmptyMessage(DOWNLOAD_FAILURE);
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops any transfer still running once the service is destroyed.
        stopDownloading();
    }

    /**
     * service销毁，停止下载
     */
    private void stopDownloading() {
        // Does nothing when no download was ever started.
        if (task != null) {
            task.stopDownloading();
        }
    }
}
