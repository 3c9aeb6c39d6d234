package com.norverio.xiangkes.main.news.newslist;

import com.google.gson.reflect.TypeToken;
import com.norverio.xiangkes.base.bean.GsonInstance;
import com.norverio.xiangkes.base.bean.NewsTabContent;
import com.norverio.xiangkes.im.base.FileHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class NewsTabContentFactory {

    public static NewsTabContentFactory sNewsTabContentFactory = new NewsTabContentFactory();

    public static final String CATE_ID_INFO_NEWS = "1a43e6dd-702b-403c-9cce-94a9afa7127c";    //资讯
    public static final String CATE_ID_CASE_NEWS = "1a43e6dd-702b-403c-9cce-94a9afa7128c";
    public static final String CATE_ID_PEOPLE_NEWS = "1a43e6dd-702b-403c-9cce-94a9afa7229c";
    public static final String CATE_ID_ACTIVITY_NEWS = "1a43e6dd-702b-403c-9cce-94a9afa7a31c";

    private List<NewsTabContent> mNewsTabContent = new ArrayList<>();

    private NewsTabContentFactory() {
        initDefaultTabContent();
        initRemoteTabContent();
    }

    private void initRemoteTabContent() {
        File file = new File(FileHelper.getInstance().getNewsCatalogJsonPath());
        if (file.exists()) {
            try {
                InputStream inputStream = new FileInputStream(file);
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

    public static NewsTabContentFactory getInstance() {
        return sNewsTabContentFactory;
    }

    public List<NewsTabContent> getNewsTabContent() {
        return mNewsTabContent;
    }
}
