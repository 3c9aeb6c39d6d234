/*
 * Shows full-screen ad images from the files in the XKUrl.GUIDE_IMAGE folder in a pager, with a
 * countdown label that doubles as a skip button. onCreate reads the global config and starts a
 * worker thread that posts the seconds left to mHandler once a second. It also posts a delayed
 * FINISH_ACTIVITY message that closes the screen once the configured delay is over. Skipping, the
 * timeout, an empty folder or an image that cannot be shown all end in gotoMainActivity plus
 * finish. Tapping an image parses the config's guide JSON and opens the matching detail screen
 * instead. The shared flags isGoToMain and isGoToNews decide whether MainActivity is actually
 * started.
 */
package com.norverio.xiangkes.splash;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.GlobalConfig;
import com.norverio.xiangkes.base.bean.GsonInstance;
import com.norverio.xiangkes.base.network.XKUrl;
import com.norverio.xiangkes.base.util.BitmapUtils;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.main.MainActivity;
import com.norverio.xiangkes.main.news.newsdetail.NewsDetailActivity;
import com.norverio.xiangkes.main.resource.businesscard.normal.NormalBusinessCardActivity;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;
import com.norverio.xiangkes.web.WebViewActivity;

import java.io.File;

/**
 * 广告页面 和提供 跳过按钮
 */
public class GuideActivity extends AppCompatActivity {

    /**
     * Message code that closes the screen; countdown ticks use the seconds left as their code, and
     * any other code is treated as a tick.
     */
    private static final int FINISH_ACTIVITY = 111;
    private static final long TIMER_SLEEP = 1000L;
    /**
     * Taken from the gotomain extra, defaulting to true; when false, every exit path only closes
     * this screen.
     */
    private boolean isGoToMain = true;
    private ViewPager mViewPagerGuide;
    private TextView mTextViewTimer;
    private GlobalConfig mGlobalConfig;
    /**
     * Set true when an image tap opens a news or resource page, which makes any later
     * gotoMainActivity call start nothing.
     */
    private boolean isGoToNews = false;

    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Ticks carry the seconds left in msg.what: with a delay of 3 the label reads 3 跳过, 2
            // 跳过, then 1 跳过, and FINISH_ACTIVITY arrives at 3000 ms.
            if (msg.what == FINISH_ACTIVITY) {
                gotoMainActivity();
                GuideActivity.this.finish();
            } else {
                mTextViewTimer.setText(msg.what + " 跳过");
            }
        }
    };

    private void gotoMainActivity() {
        // Both flags must allow it; otherwise the caller only finishes this screen.
        if (isGoToMain && !isGoToNews) {
            Intent intent = new Intent();
            intent.setClass(this, MainActivity.class);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_guide);

        if (getIntent() != null) {
            isGoToMain = getIntent().getBooleanExtra("gotomain", true);
        }

        // 1.获取配置文件
        mGlobalConfig = SharedPreferencesManager.getInstance().getGlobalConfig();

        mViewPagerGuide = (ViewPager) findViewById(R.id.view_pager_guide);
        mTextViewTimer = (TextView) findViewById(R.id.text_view_timer);

        // 2,获取图片的路径，然后进行加载
        mTextViewTimer.setText(mGlobalConfig.getGuideDelay() + " 跳过");

        // listFiles returns null when the folder is missing or not a directory, so null and an
        // empty folder both skip straight to the main screen.
        File[] list = new File(XKUrl.GUIDE_IMAGE).listFiles();
        if (list == null || list.length == 0) {
            gotoMainActivity();
            GuideActivity.this.finish();
        } else {

            new Thread(new Runnable() {
                @Override
                public void run() {

                    // Counts down on a worker thread, while the label updates run on the main
                    // thread through mHandler.
                    int time = mGlobalConfig.getGuideDelay();

                    while (time > 0) {
                        mHandler.sendEmptyMessage(time--);
                        SystemClock.sleep(TIMER_SLEEP);
                    }

                }
            }).start();

            mTextViewTimer.setClickable(true);
            mTextViewTimer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 1.跳转到主页面
                    mHandler.removeMessages(FINISH_ACTIVITY);
                    // The pending timeout is removed first so the handler cannot start
                    // MainActivity a second time after this tap.
                    GuideActivity.this.finish();
                    gotoMainActivity();
                }
            });


            MyAdapter myAdapter = new MyAdapter(list);
            mViewPagerGuide.setAdapter(myAdapter);
            // getGuideDelay is in seconds and is scaled to milliseconds, so the close lands one
            // second after the thread's last tick.
            mHandler.sendEmptyMessageDelayed(FINISH_ACTIVITY, mGlobalConfig.getGuideDelay() * 1000);
        }
    }


    /**
     * 跳转到具体资源详情页面
     *
     * @param userId 用户ID
     * @param userType 获得用户类型
     */
    public void gotoBusinessCard(String userId, int userType) {
        // Only user types 0 and 1 open a card; any other type does nothing.
        if (userType == 1 || userType == 0) {
            Intent intent = new Intent(this, NormalBusinessCardActivity.class);
            intent.putExtra("user_id", userId);
            intent.putExtra("fromGuide", true);
            startActivity(intent);
        }
    }


    /**
     * Pages one ImageView per guide file, in the order listFiles returned them.
     */
    class MyAdapter extends PagerAdapter {

        File[] mFiles = null;

        public MyAdapter(File[] list) {
            mFiles = list;
        }

        @Override
        public int getCount() {
            return mFiles == null ? 0 : mFiles.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the view itself as the page key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {


            ImageView imageView = new ImageView(getBaseContext());
            // A missing file or a name ending in .temp closes the guide instead of showing a page.
            if (mFiles[position].exists() && !mFiles[position].getName().endsWith(".temp")) {

                Bitmap bitmap = BitmapUtils.getimage(mFiles[position].getAbsolutePath());
                // A failed decode also closes the guide and moves on to the main screen when the
                // flags allow it.
                if (bitmap == null) {
                    GuideActivity.this.finish();
                    gotoMainActivity();
                    return null;
                }
                imageView.setBackgroundDrawable(new BitmapDrawable(bitmap));
                container.addView(imageView);


                // 1,点击整个 viewpager 都能跳转到详情姐面，这里获取的信息都是从配置文件获取得到的
                imageView.setClickable(true);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 跳转到详情页

                        Intent intent = new Intent();
                        intent.putExtra("fromGuide", true);

                        // The target is read from the config's guide JSON at tap time, not when
                        // the page was built.
                        String guideJson = mGlobalConfig.getGuideJson();
                        GlobalConfig.GuideJson guide = GsonInstance.getGson().fromJson(guideJson, GlobalConfig.GuideJson.class);


                        // Each case picks the screen and its extras. News and Resource set
                        // isGoToNews so a later gotoMainActivity starts nothing, while None and
                        // ExternalLink leave it false.
                        switch (guide.getBiztype()) {
                            // 1.首页
                            case None:
                                intent.setClass(GuideActivity.this, MainActivity.class);
                                isGoToNews = false;
                                break;
                            // 2.新闻
                            case News:
                                intent.setClass(GuideActivity.this, NewsDetailActivity.class);
                                intent.putExtra("news", guide.getBizid());
                                isGoToNews = true;
                                break;
                            case Resource:
                                intent.setClass(GuideActivity.this, ResourceBusinessCardActivity.class);
                                intent.putExtra("fromGuide", true);
                                intent.putExtra("resource_id", guide.getBizid());
                                isGoToNews = true;
                                break;
                            case ExternalLink:
                                intent.setClass(GuideActivity.this, WebViewActivity.class);
                                intent.putExtra("url", guide.getBizid());
                                intent.putExtra("title", "链接");
                                isGoToNews = false;
                                break;
                        }

                        // Cancels the timeout before leaving so the handler cannot also start
                        // MainActivity.
                        mHandler.removeMessages(FINISH_ACTIVITY);
                        GuideActivity.this.startActivity(intent);
                        GuideActivity.this.finish();
                    }
                });

            } else {
                gotoMainActivity();
                GuideActivity.this.finish();
                return null;
            }

            return imageView;
        }
    }
}
