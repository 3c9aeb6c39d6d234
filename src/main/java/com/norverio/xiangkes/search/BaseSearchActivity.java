/*
 * Shared search screen. Subclasses supply the result adapter and the first-page and next-page
 * searches, and the presenter feeds the view through the BaseSearchView callbacks. On creation it
 * asks the presenter for stored search history, which is shown as a list the user can tap, delete
 * from or clear. A search starts with the text in the toolbar box when the user presses the
 * keyboard's search key, retries from the error view or taps a history item. Scrolling to the end
 * asks for the next page with that same text. Results arrive through showData, and the presenter
 * toggles the loading-more state through the show, dismiss, enable and disable methods.
 */
package com.norverio.xiangkes.search;

import android.os.Bundle;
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
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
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
 * Project: Xiangkes
 * Package: com.norverio.xiangkes.search
 * <p>
 * 类名描述：继承该类 实现不同的搜索Adapter和Presenter即可
 */
public abstract class
    BaseSearchActivity<T, V extends BaseSearchView<T>, P extends BaseSearchPresenter<V>>
    extends MvpLceActivity<T, V, P>
    implements
    BaseSearchView<T>, PreviousSearchAdapter.OnPreviousSearchClickListener {

  @Bind(R.id.toolbar_center_text)
  protected EditText editTextToolBarCenter;
  @Bind(R.id.toolbar_right_text)
  protected TextView textViewToolBarRight;
  @Bind(R.id.recycler_view_previous_search)
  protected RecyclerView mRecyclerViewPreviousSearch;
  @Bind(R.id.lce_content)
  protected LoadingMoreRecyclerView mLoadingMoreRecyclerView;

  /**
   * Created from the first data shown, then only refreshed.
   */
  private LoadingMoreRecyclerViewAdapter mLoadingMoreRecyclerViewAdapter;
  /**
   * Created for the first non-empty history list, then only refreshed.
   */
  private PreviousSearchAdapter mPreviousSearchAdapter;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_base_search);
    setToolbarRightText("取消");
    setToolbarRightClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        finish();
      }
    });
    // One decoration with left and right margins is added to both lists so they look alike.
    DividerItemDecoration dividerItemDecoration =
        new DividerItemDecoration.DividerItemBuilder()
            .setContext(getApplicationContext())
            .setDrawableResource(R.drawable.common_recycler_view_line_divider)
            .setLeftMarginResource(R.dimen.common_margin_left_right)
            .setRightMarinResource(R.dimen.common_margin_left_right)
            .build();
    mRecyclerViewPreviousSearch.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    mRecyclerViewPreviousSearch.addItemDecoration(dividerItemDecoration);
    mLoadingMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
    mLoadingMoreRecyclerView.addItemDecoration(dividerItemDecoration);
    mLoadingMoreRecyclerView.setOnLoadingMoreListener(new OnLoadingMoreListener() {
      @Override
      public void onLoadingMore() {
        // The next page uses whatever text is in the box now, not the text of the last search.
        searchMoreResult(editTextToolBarCenter.getText().toString());
      }
    });
    mRecyclerViewPreviousSearch.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        hideKeyboard();
        // Returning false lets the list still scroll and handle clicks after the keyboard is
        // hidden.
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

    setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
      @Override
      public void onErrorViewClick() {
        searchResult(editTextToolBarCenter.getText().toString());
      }
    });

    editTextToolBarCenter.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search key is handled. Returning true consumes it even for empty input, where
        // only a toast is shown; other actions return false so the default handling runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
          if (TextUtils.isEmpty(editTextToolBarCenter.getText())) {
            ToastUtils.show(getApplicationContext(), "请输入搜索内容");
          } else {
            searchResult(editTextToolBarCenter.getText().toString());
          }
          return true;
        }
        return false;
      }
    });

    // History is loaded once at start, and the reply arrives through showPreviousSearch.
    getPresenter().showPreviousSearch();
  }

  @OnClick(R.id.image_view_clear)
  public void clearInput() {
    editTextToolBarCenter.setText("");
  }

  @Override
  public void showData(T data) {
    super.showData(data);
    // Later calls do not pass their data on; they only tell the existing adapter to refresh.
    if (mLoadingMoreRecyclerViewAdapter == null) {
      mLoadingMoreRecyclerViewAdapter = getResultAdapter(data);
      mLoadingMoreRecyclerView.setAdapter(mLoadingMoreRecyclerViewAdapter);
    } else {
      mLoadingMoreRecyclerViewAdapter.notifyOurDataSetChange();
    }

  }

  public abstract LoadingMoreRecyclerViewAdapter getResultAdapter(T data);

  public abstract void searchResult(String keyword);

  public abstract void searchMoreResult(String keyWord);

  @Override
  public void hideKeyboard() {
    hideSoftInput();
  }

  @Override
  public void showPreviousSearch(List<SearchLog> searchList) {
    // A null or empty list hides the history; for example, after all history is cleared the list
    // goes away. Later non-empty lists only refresh the existing adapter and are not handed to it.
    if (searchList != null && !searchList.isEmpty()) {
      mRecyclerViewPreviousSearch.setVisibility(View.VISIBLE);
      if (mPreviousSearchAdapter == null) {
        mPreviousSearchAdapter = new PreviousSearchAdapter(getApplicationContext(), searchList);
        mPreviousSearchAdapter.setOnPreviousSearchClickListener(this);
        mRecyclerViewPreviousSearch.setAdapter(mPreviousSearchAdapter);
      } else {
        mPreviousSearchAdapter.notifyDataSetChanged();
      }
    } else {
      mRecyclerViewPreviousSearch.setVisibility(View.GONE);
    }
  }

  @Override
  public void dismissPreviousSearch() {
    mRecyclerViewPreviousSearch.setVisibility(View.GONE);
  }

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

  @Override
  public void onSearchItemClick(String keyword, int position) {
    editTextToolBarCenter.setText(keyword);
    // Puts the cursor after the filled-in keyword before searching with it.
    editTextToolBarCenter.setSelection(editTextToolBarCenter.getText().length());
    searchResult(keyword);
  }

  @Override
  public void onSearchItemClear() {
    // The left button only dismisses the dialog; the right button dismisses it and asks the
    // presenter to clear all history.
    DialogContent dialogContent = new DialogContent.DialogContentBuilder()
        .setActivity(this)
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
        })
        .build();
    DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
  }

  @Override
  public void onSearchItemDelete(String keyword, int position) {
    // Deletes one history entry by its keyword; position is not used.
    getPresenter().deletePreviousSearch(keyword);
  }
}
