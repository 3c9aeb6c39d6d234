/*
 * Provides the shared screen for search pages: an edit box in the toolbar, a list of previous
 * searches and a paged result list, with subclasses supplying how results are fetched and built.
 * onViewCreated sets up both lists, the toolbar and the keyboard search action, then asks the
 * presenter for stored searches, which come back through showPreviousSearch or
 * dismissPreviousSearch. A search starts from the keyboard search key, a tap on a history row or a
 * tap on the error view, and each calls the subclass's searchResult. Reaching the list's end calls
 * searchMoreResult with the current box text. Results arrive in showData, and actions on history
 * rows are forwarded to the presenter.
 */
package com.norverio.xiangkes.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.SearchLog;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceFragment;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.util.ToastUtils;

import java.util.List;

/**
 * T is the result type; the fragment is both the presenter's view and the listener for the history
 * adapter's clicks.
 */
public abstract class BaseSearchFragment<T, V extends BaseSearchView<T>, P extends BaseSearchPresenter<V>>
        extends MvpLceFragment<T, V, P> implements BaseSearchView<T>, PreviousSearchAdapter.OnPreviousSearchClickListener {

    @Bind(R.id.recycler_view_previous_search)
    protected RecyclerView mRecyclerViewPreviousSearch;

    @Bind(R.id.lce_content)
    protected LoadingMoreRecyclerView mLoadingMoreRecyclerView;

    @Bind(R.id.toolbar_right_text)
    protected TextView textViewToolBarRight;

    @Bind(R.id.toolbar_center_text)
    protected EditText editTextToolBarCenter;

    /**
     * Created on the first history load and then kept; it holds the list instance the presenter
     * passed in, so later loads only need a refresh.
     */
    private PreviousSearchAdapter mPreviousSearchAdapter;

    /**
     * Built once from the first result through getResultAdapter; later results never reach it
     * directly, only a refresh call.
     */
    private LoadingMoreRecyclerViewAdapter mLoadingMoreRecyclerViewAdapter;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The right toolbar label ('Cancel') finishes the whole activity, not just this fragment.
        setToolbarRightText("取消");
        setToolbarRightClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                getBaseActivity().finish();
            }
        });

        // One divider decoration, inset on both sides by the common left and right margin
        // dimension, is shared by both lists.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .setLeftMarginResource(R.dimen.common_margin_left_right)
                .setRightMarinResource(R.dimen.common_margin_left_right)
                .build();

        mRecyclerViewPreviousSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewPreviousSearch.addItemDecoration(dividerItemDecoration);

        mLoadingMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoadingMoreRecyclerView.addItemDecoration(dividerItemDecoration);
        // Paging reads the box text at the moment the end is reached, so text typed but not
        // submitted changes what the next page is fetched for.
        mLoadingMoreRecyclerView.setOnLoadingMoreListener(new OnLoadingMoreListener() {

            @Override
            public void onLoadingMore() {
                searchMoreResult(editTextToolBarCenter.getText().toString());
            }
        });

        // Touching either list hides the soft keyboard; returning false leaves the touch
        // unconsumed, so scrolling and item clicks still work.
        mRecyclerViewPreviousSearch.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        mLoadingMoreRecyclerView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                hideKeyboard();
                return false;
            }
        });

        // Retrying after an error repeats the search for whatever the box holds at that moment.
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {

            @Override
            public void onErrorViewClick() {
                searchResult(editTextToolBarCenter.getText().toString());
            }
        });

        // Only the IME search action is handled, and it is reported as consumed even when the box
        // is empty and just a toast ('please enter search content') is shown. Any other action
        // returns false and keeps its default handling.
        editTextToolBarCenter.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handle = false;
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (TextUtils.isEmpty(editTextToolBarCenter.getText())) {
                        ToastUtils.show(getContext(), "请输入搜索内容");
                    } else {
                        searchResult(editTextToolBarCenter.getText().toString());
                    }
                    handle = true;
                }
                return handle;
            }
        });

        // Runs last, after the history list has its layout manager, because the presenter answers
        // at once by calling back into this view.
        getPresenter().showPreviousSearch();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_base_search;
    }

    /**
     * Starts a new search for the text; it is called with the box text or with a chosen history
     * entry.
     */
    public abstract void searchResult(String search);

    /**
     * Fetches the next page for the text; it is called from the result list's loading-more
     * callback.
     */
    public abstract void searchMoreResult(String search);

    /**
     * Called only once, with the first result passed to showData, to build the result list's
     * adapter.
     */
    public abstract LoadingMoreRecyclerViewAdapter getResultAdapter(T result);

    /**
     * The first result creates and attaches the adapter. Later results re-attach it if the list
     * holds another adapter, then call the adapter's notifyOurDataSetChange. The new data itself
     * is not handed to the adapter.
     */
    @Override
    public void showData(T data) {
        super.showData(data);
        if (mLoadingMoreRecyclerViewAdapter == null) {
            mLoadingMoreRecyclerViewAdapter = getResultAdapter(data);
            mLoadingMoreRecyclerView.setAdapter(mLoadingMoreRecyclerViewAdapter);
        } else {
            if (mLoadingMoreRecyclerView.getAdapter() != mLoadingMoreRecyclerViewAdapter) {
                mLoadingMoreRecyclerView.setAdapter(mLoadingMoreRecyclerViewAdapter);
            }
            mLoadingMoreRecyclerViewAdapter.notifyOurDataSetChange();
        }
    }

    @Override
    public void hideKeyboard() {
        getBaseActivity().hideSoftInput();
    }

    /**
     * Unlike hideKeyboard, this is not declared in BaseSearchView.
     */
    public void showKeyBoard() {
        getBaseActivity().showSoftInput();
    }

    /**
     * The list argument is used only on the first call; later calls just re-attach and refresh.
     * This works because the presenter passes the same list instance every time and changes it in
     * place.
     */
    @Override
    public void showPreviousSearch(List<SearchLog> searchList) {
        if (mPreviousSearchAdapter == null) {
            mPreviousSearchAdapter = new PreviousSearchAdapter(getContext(), searchList);
            mPreviousSearchAdapter.setOnPreviousSearchClickListener(this);
            mRecyclerViewPreviousSearch.setAdapter(mPreviousSearchAdapter);
        } else {
            if (mRecyclerViewPreviousSearch.getAdapter() != mPreviousSearchAdapter) {
                mRecyclerViewPreviousSearch.setAdapter(mPreviousSearchAdapter);
            }
            mPreviousSearchAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called by the presenter when the stored history is empty or has just been cleared.
     */
    @Override
    public void dismissPreviousSearch() {
        mRecyclerViewPreviousSearch.setVisibility(View.GONE);
    }

    /**
     * These four let the presenter drive paging on the result list: the first two toggle its
     * loading state, the last two whether loading more is enabled.
     */
    @Override
    public void showLoadingMore() {
        mLoadingMoreRecyclerView.setLoading(true);
    }

    @Override
    public void dismissLoadingMore() {
        mLoadingMoreRecyclerView.setLoading(false);
    }

    @Override
    public void enableLoadingMore() {
        mLoadingMoreRecyclerView.setLoadingMoreEnable(true);
    }

    @Override
    public void disableLoadingMore() {
        mLoadingMoreRecyclerView.setLoadingMoreEnable(false);
    }

    /**
     * Puts the chosen text in the box and moves the cursor to its end before searching, so a later
     * page load or retry reads the same text.
     */
    @Override
    public void onSearchItemClick(String text, int position) {
        editTextToolBarCenter.setText(text);
        editTextToolBarCenter.setSelection(editTextToolBarCenter.getText().length());
        searchResult(text);
    }

    /**
     * Asks for confirmation before deleting all history. The left button only dismisses. The right
     * button dismisses and has the presenter clear both memory and storage, which then hides the
     * history list.
     */
    @Override
    public void onSearchItemClear() {
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(getBaseActivity())
                .setContent("确认删除全部历史记录?")
                .setLeftButtonClickListener(new DialogConfirmCallback() {

                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button button) {
                        materialDialog.dismiss();
                    }
                })
                .setRightButtonClickListener(new DialogConfirmCallback() {

                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button button) {
                        materialDialog.dismiss();
                        getPresenter().clearPreviousSearchResult();
                    }
                }).build();
        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }

    /**
     * The position is ignored; the presenter removes the entry by matching its text.
     */
    @Override
    public void onSearchItemDelete(String text, int position) {
        getPresenter().deletePreviousSearch(text);
    }

    /**
     * Bound to the clear icon through the view binder; it empties only the box and leaves any
     * shown results in place.
     */
    @OnClick(R.id.image_view_clear)
    public void clearInput() {
        editTextToolBarCenter.setText("");
    }
}
