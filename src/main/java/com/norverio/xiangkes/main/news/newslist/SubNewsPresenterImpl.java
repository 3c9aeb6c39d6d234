/*
 * Presents one catalogue's news list, using a local DBFlow cache filtered by catalogue id and the
 * stored user's server id as the source of what is shown. A first load reads the newest cached
 * page and shows it if there is one; 1.5 s later it asks the server for fresh rows. A server reply
 * is merged into the cache by deleting stale rows, saving the new ones and re-reading the cache,
 * so the view is handed database contents rather than the raw reply. Paging uses the smallest
 * shown rowNum as a cursor, against the server when online or against the cache when offline.
 * mNews holds the shown list; a reload replaces it and paging extends it.
 */
package com.norverio.xiangkes.main.news.newslist;

import android.os.Handler;
import com.norverio.xiangkes.base.network.XKUrl;

import com.google.gson.reflect.TypeToken;
import com.norverio.xiangkes.base.bean.GsonInstance;
import com.norverio.xiangkes.base.bean.News;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.db.SelectEndAction;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.ui.ad.AdItem;
import com.norverio.xiangkes.base.ui.ad.AdTypeEnum;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.raizlabs.android.dbflow.runtime.TransactionManager;
import com.raizlabs.android.dbflow.runtime.transaction.SelectListTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.TransactionListenerAdapter;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelInfo;
import com.raizlabs.android.dbflow.runtime.transaction.process.ProcessModelTransaction;
import com.raizlabs.android.dbflow.runtime.transaction.process.SaveModelTransaction;
import com.raizlabs.android.dbflow.sql.builder.Condition;
import com.raizlabs.android.dbflow.sql.language.Delete;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable;

import java.util.ArrayList;
import java.util.List;

public class SubNewsPresenterImpl extends SubNewsPresenter {

    /**
     * Serves both as the LIMIT of every cache query and as the reply size below which paging is
     * switched off.
     */
    private static final int NEWS_PAGE_SIZE = 20;

    /**
     * Shown list, kept in descending rowNum order by the queries that fill it, so its last entry
     * carries the smallest rowNum and acts as the paging cursor.
     */
    private List<News> mNews = new ArrayList<>();
    /**
     * Cleared on every reload and filled only from the "silder" element of a server reply, so a
     * cache-only display has no banner ads.
     */
    private List<AdItem> mAdItems = new ArrayList<>();

    private String mCatalogueId;
    /**
     * Read once; its server id scopes every query, delete and save here, so a user row must
     * already be stored.
     */
    private User mUser;
    /**
     * Created without a Looper argument, so it posts to the thread that built the presenter; every
     * save callback is delivered through it.
     */
    private Handler mHandler = new Handler();

    public SubNewsPresenterImpl(String catalogueId) {
        this.mCatalogueId = catalogueId;
        mUser = (User) new Select().from(User.class).querySingle();
    }

    @Override
    public void getLatestLocalNews() {
        getView().showLoadingView();
        getRecentNewsFromDb(new SelectEndAction<News>() {
            @Override
            public void onSelectEnd(List<News> result) {
                mNews.clear();
                mNews.addAll(result);
                mAdItems.clear();
                // With cached rows, shows them at once and then refreshes in place. With none, it
                // fetches with refresh false, so an empty reply can show the no-data view.
                if (!mNews.isEmpty()) {
                    getView().showNewsWithBannerAd(mNews, mAdItems);
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getLatestNews(true);
                        }
                    }, 1500);
                } else {
                    getLatestNews(false);
                }
            }
        });
    }

    @Override
    public void getLatestNews(final boolean refresh) {
        if (refresh) {
            getView().showRefreshing();
            getView().enableLoadingMore();
        }

        XKRequest xkRequest;
        // This catalogue also asks the server for banner ads
        if (mCatalogueId.equals("1a43e6dd-702b-403c-9cce-94a9afa7127c")) {
            xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.GET_NEWS_LIST)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .setExpectKey("rows")
                    .addBody("cateuid", mCatalogueId)
                    .addBody("advLocation", AdTypeEnum.NEWS_INFO.getValue())
                    .build();
        } else {
            xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.GET_NEWS_LIST)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .setExpectKey("rows")
                    .addBody("cateuid", mCatalogueId)
                    .build();
        }

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<News>>() {
            @Override
            public void onSuccess(final XKResponse xkResponse, final List<News> entity) {
                if (refresh) {
                    getView().dismissRefreshing();
                    getView().enableLoadingMore();
                }
                // This delete runs synchronously, so stale rows are gone before the save
                // transaction is queued and before the later re-read.
                updateLocalCache(entity, true);

                // The list is re-read after saving instead of showing entity directly, so the view
                // gets the newest 20 cached rows with the reply merged in.
                saveNewsToDatabase(entity, new Runnable() {
                    @Override
                    public void run() {
                        getRecentNewsFromDb(new SelectEndAction<News>() {
                            @Override
                            public void onSelectEnd(List<News> result) {
                                mNews.clear();
                                mNews.addAll(result);
                                mAdItems.clear();
                                // The ad list is decoded only if the reply carries this element,
                                // which the ad-requesting catalogue above asks for.
                                if (xkResponse.getJsonElement("silder") != null) {
                                    List<AdItem> adItems = GsonInstance.getGson().fromJson(xkResponse.getJsonElement("silder"), new TypeToken<List<AdItem>>() {
                                    }.getType());
                                    mAdItems.addAll(adItems);
                                }
                                if (!mNews.isEmpty()) {
                                    getView().showNewsWithBannerAd(mNews, mAdItems);
                                } else if (!refresh) {
                                    getView().showNoDataView();
                                }
                            }
                        });
                    }
                });
            }

            @Override
            public void onError(final XKResponse xkResponse) {
                if (refresh) {
                    getView().dismissRefreshing();
                }
                getView().showToast(xkResponse.getMessage());
                // The error view replaces the list only when nothing is shown; otherwise the toast
                // alone reports the failure.
                if (mNews.isEmpty()) {
                    getView().showErrorView();
                }
            }
        });
    }

    private void saveNewsToDatabase(List<News> entity, final Runnable endAction) {
        // An empty list still gets its callback, posted through the handler so callers see the
        // same async delivery as after a real save.
        if (entity.isEmpty()) {
            mHandler.post(endAction);
            return;
        }
        SaveModelTransaction<News> saveModelTransaction = new SaveModelTransaction<News>(ProcessModelInfo.withModels(entity)) {
            @Override
            public void processModel(News model) {
                // Stamping the owner before the save is what lets the user-filtered queries and
                // deletes find these rows.
                model.setBelongUserId(mUser.getServerId());
                super.processModel(model);
            }
        };
        saveModelTransaction.setChangeListener(new ProcessModelTransaction.OnProcessProgressChangeListener<News>() {
            @Override
            public void onProcessProgressChange(long current, long maxProgress, News modifiedModel) {
                // Fires when progress reaches its maximum, meaning the last model has been
                // processed.
                if (current == maxProgress) {
                    mHandler.post(endAction);
                }
            }
        });
        TransactionManager.getInstance().addTransaction(saveModelTransaction);
    }

    @Override
    public void getMoreNews() {
        // Offline, paging falls back to cached rows older than the last shown one.
        if (!ContextUtils.getContextUtils().isNetworkAvailable()) {
            getView().dismissLoadingMore();
            showMoreNewsFromLocalDb();
        } else {
            // Requires at least one shown item: the smallest shown rowNum is sent as the cursor
            // for the next page.
            XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.GET_NEWS_LIST)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .setExpectKey("rows")
                    .addBody("rownum", mNews.get(mNews.size() - 1).getRowNum())
                    .addBody("cateuid", mCatalogueId)
                    .build();
            XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<News>>() {
                @Override
                public void onSuccess(XKResponse xkResponse, List<News> entity) {
                    getView().dismissLoadingMore();
                    // A short page marks the end. For example, a reply of 12 rows (below 20)
                    // disables load-more while still saving and showing those 12.
                    if (entity.size() < NEWS_PAGE_SIZE) {
                        getView().disableLoadingMore();
                    }
                    // An empty reply changes neither the cache nor the shown list.
                    if (entity.size() != 0) {
                        updateLocalCache(entity, false);
                        saveNewsToDatabase(entity, new Runnable() {
                            @Override
                            public void run() {
                                // Reads from the cache below the last shown rowNum, which now
                                // includes the rows just saved.
                                showMoreNewsFromLocalDb();
                            }
                        });
                    }
                }

                @Override
                public void onError(XKResponse xkResponse) {
                    getView().dismissLoadingMore();
                    getView().showToast(xkResponse.getMessage());
                }
            });
        }
    }

    private void showMoreNewsFromLocalDb() {
        // With nothing shown there is no cursor, so nothing is loaded.
        if (!mNews.isEmpty()) {
            getNewsFromDbBefore(mNews.get(mNews.size() - 1).getRowNum(), new SelectEndAction<News>() {
                @Override
                public void onSelectEnd(List<News> result) {
                    // Appends to the existing list and passes the whole list, not just the new
                    // page, to the view.
                    mNews.addAll(result);
                    getView().showMoreNews(mNews);
                }
            });
        }
    }

    private void getRecentNewsFromDb(final SelectEndAction<News> selectEndAction) {
        // Newest first: rowNum descending, limited to one page, for this catalogue and user only.
        // The result arrives asynchronously through the callback.
        ModelQueriable<News> selectNews = new Select().from(News.class)
                .where(Condition.column("cid").eq(mCatalogueId),
                        Condition.column("belongUserId").eq(mUser.getServerId()))
                .orderBy(false, "rowNum")
                .limit(NEWS_PAGE_SIZE);
        TransactionManager.getInstance().addTransaction(new SelectListTransaction<News>(selectNews,
                new TransactionListenerAdapter<List<News>>() {
                    @Override
                    public void onResultReceived(List<News> result) {
                        selectEndAction.onSelectEnd(result);
                    }
                }));
    }

    private void getNewsFromDbBefore(long rowNum, final SelectEndAction<News> selectEndAction) {
        // Same query as the recent one, but only rowNum values strictly below the cursor, so the
        // row already shown is not returned again.
        ModelQueriable<News> selectNews = new Select().from(News.class)
                .where(Condition.column("cid").eq(mCatalogueId),
                        Condition.column("belongUserId").eq(mUser.getServerId()),
                        Condition.column("rowNum").lessThan(rowNum))
                .orderBy(false, "rowNum")
                .limit(NEWS_PAGE_SIZE);
        TransactionManager.getInstance().addTransaction(new SelectListTransaction<News>(selectNews,
                new TransactionListenerAdapter<List<News>>() {
                    @Override
                    public void onResultReceived(List<News> result) {
                        selectEndAction.onSelectEnd(result);
                    }
                }));
    }

    /**
     * Removes cached rows of this user and catalogue that fall in the range the server reply now
     * covers but are not in the reply. A pull-down clears everything from the reply's smallest
     * rowNum upward. Paging clears only from the reply's smallest rowNum up to the last row shown,
     * which stays. The last entry is taken as the smallest rowNum, which assumes the reply is sorted in
     * descending order.
     */
    private void updateLocalCache(List<News> entity, boolean pullDown) {
        // An empty reply deletes nothing.
        if (!entity.isEmpty()) {
            ArrayList<Long> rows = new ArrayList<>(entity.size());
            for (int i = 0; i < entity.size(); i++) {
                rows.add(entity.get(i).getRowNum());
            }
            if (pullDown) {
                // Example: a reply with rowNum 50, 49, 45 deletes this user's catalogue rows 45
                // and up that are not 50, 49 or 45, such as 47 or 60.
                new Delete().from(News.class)
                        .where(Condition.column("rowNum").greaterThanOrEq(entity.get(entity.size() - 1).getRowNum()),
                                Condition.column("belongUserId").eq(mUser.getServerId()),
                                Condition.column("cid").eq(mCatalogueId),
                                Condition.column("rowNum").notIn(rows.toArray()))
                        .queryClose();
            } else {
                // Example: last shown rowNum 60 and a reply of 58, 55, 52 delete rows 52 through
                // 59 other than those three, such as 57 or 53, and keep 60.
                new Delete().from(News.class)
                        .where(Condition.column("rowNum").greaterThanOrEq(entity.get(entity.size() - 1).getRowNum()),
                                Condition.column("rowNum").lessThan(mNews.get(mNews.size() - 1).getRowNum()),
                                Condition.column("belongUserId").eq(mUser.getServerId()),
                                Condition.column("cid").eq(mCatalogueId),
                                Condition.column("rowNum").notIn(rows.toArray()))
                        .queryClose();
            }

        }
    }
}
