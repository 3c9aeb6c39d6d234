/*
 * Shows another user's published articles. It reads the user id and gender flag from the launching
 * intent, picks the her or his toolbar title, and pushes one published-articles fragment for that
 * id.
 */
package com.norverio.xiangkes.article;

import android.os.Bundle;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.article.published.PublishedArticleFragment;
import com.norverio.xiangkes.base.mvp.MosbyActivity;

/**
 * 他人的文章列表
 */
public class OtherArticleActivity extends MosbyActivity {

    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_IS_FEMALE = "is_female";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_article);

        String userId = getIntent().getStringExtra(KEY_USER_ID);
        // Without the extra the flag defaults to true, so the her title is used.
        boolean isFemale = getIntent().getBooleanExtra(KEY_IS_FEMALE, true);
        if (isFemale) {
            setUpToolBar(R.string.title_her_article, true);
        } else {
            setUpToolBar(R.string.title_his_article, true);
        }
        pushFragments(PublishedArticleFragment.newInstance(userId), true);
    }
}
