/*
 * Holds the news category tabs as a process-wide singleton. Construction fills the list with two
 * built-in tabs. If a catalog file from an earlier run exists, its contents replace them.
 * updateRemoteTabContent fetches the catalog with Volley and writes the raw response to that same
 * file for the next start. If the parsed list differs from the current one, it refills the list in
 * place and runs the caller's callback. Because getNewsTabContent returns the list itself, every
 * holder sees the new tabs without being handed a new list.
 */
package com.norverio.xiangkes.main.news.newslist;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.norverio.xiangkes.base.bean.GsonInstance;
import com.norverio.xiangkes.base.bean.NewsTabContent;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.im.base.FileHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class NewsTabContentFactory {

    /**
     * Created eagerly when the class is initialized, so the file read in the constructor runs on
     * whichever thread first touches this class.
     */
    public static NewsTabContentFactory sNewsTabContentFactory = new NewsTabContentFactory();

    public static final String CATE_ID_INFO_NEWS = "1a43e6dd-702b-403c-9cce-94a9afa7127c";    //资讯
    public static final String CATE_ID_CASE_NEWS = "1a43e6dd-702b-403c-9cce-94a9afa7128c";
    public static final String CATE_ID_PEOPLE_NEWS = "1a43e6dd-702b-403c-9cce-94a9afa7229c";
    public static final String CATE_ID_ACTIVITY_NEWS = "1a43e6dd-702b-403c-9cce-94a9afa7a31c";

    /**
     * Only ever changed in place with clear and addAll, never reassigned, so references handed out
     * keep tracking it.
     */
    private List<NewsTabContent> mNewsTabContent = new ArrayList<>();

    private NewsTabContentFactory() {
        // Defaults are added first; a saved catalog, when present, replaces them entirely.
        initDefaultTabContent();
        initRemoteTabContent();
    }

    private void initRemoteTabContent() {
        File file = new File(FileHelper.getInstance().getNewsCatalogJsonPath());
        if (file.exists()) {
            try {
                InputStream inputStream = new FileInputStream(file);
                // Read with the shared Gson as a list of NewsTabContent via a TypeToken, the same
                // shape the download below parses and saves.
                List<NewsTabContent> newsTabContents = GsonInstance.getGson().fromJson(new BufferedReader(new InputStreamReader(inputStream)), new TypeToken<List<NewsTabContent>>() {
                }.getType());
                mNewsTabContent.clear();
                mNewsTabContent.addAll(newsTabContents);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    private void initDefaultTabContent() {
        NewsTabContent newsTabCase = new NewsTabContent();
        newsTabCase.setId(CATE_ID_CASE_NEWS);
        newsTabCase.setText("案例");
        mNewsTabContent.add(newsTabCase);

        NewsTabContent newsTabPerson = new NewsTabContent();
        newsTabPerson.setId(CATE_ID_PEOPLE_NEWS);
        newsTabPerson.setText("人物");
        mNewsTabContent.add(newsTabPerson);
    }

    /**
     * 下载云端的资讯目录，保存到本地供下次启动读取；目录有变化时替换当前的标签并执行 endAction。
     * 下载失败或目录为空时保留现有标签（本地文件或内置的默认标签）
     */
    public void updateRemoteTabContent(final Runnable endAction) {
        StringRequest request = new StringRequest(XKUrl.NEWS_CATALOG_CONFIG_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<NewsTabContent> newsTabContents;
                try {
                    // A malformed body is logged and the method returns, leaving the current tabs
                    // and the saved file untouched.
                    newsTabContents = GsonInstance.getGson().fromJson(response, new TypeToken<List<NewsTabContent>>() {
                    }.getType());
                } catch (JsonParseException e) {
                    XKLog.error("资讯目录格式错误");
                    return;
                }
                if (newsTabContents == null || newsTabContents.isEmpty()) {
                    return;
                }
                try {
                    // The raw response text is written rather than a re-serialized list. A write
                    // failure is only logged, and the in-memory update below still runs.
                    FileOutputStream outputStream = new FileOutputStream(new File(FileHelper.getInstance().getNewsCatalogJsonPath()));
                    outputStream.write(response.getBytes("UTF-8"));
                    outputStream.close();
                } catch (IOException e) {
                    XKLog.error("保存资讯目录失败");
                }
                // Both lists are serialized to JSON and compared as strings, so the check is field
                // by field and order-sensitive. The same tabs in a new order count as a change and
                // run endAction; an identical catalog does not.
                if (!GsonInstance.getGson().toJson(newsTabContents).equals(GsonInstance.getGson().toJson(mNewsTabContent))) {
                    mNewsTabContent.clear();
                    mNewsTabContent.addAll(newsTabContents);
                    // endAction runs only after the list already holds the new tabs.
                    endAction.run();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                XKLog.error("更新资讯目录失败");
            }
        });
        XKNetwork.getInstance().addRequestToVolleyQueue(request);
    }

    public static NewsTabContentFactory getInstance() {
        return sNewsTabContentFactory;
    }

    public List<NewsTabContent> getNewsTabContent() {
        return mNewsTabContent;
    }
}
