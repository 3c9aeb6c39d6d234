/*
 * Lets the user pick or type an organisation name and returns it to the caller as an activity
 * result. Typing starts a fresh search through the presenter, and reaching the end of the list
 * asks for the next page. The presenter pushes results back through showData and the load-more
 * toggles. Tapping a listed company or saving the typed text both finish with RESULT_OK and the
 * extras companyName and companyId.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.CompanyInfo;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerView;
import com.norverio.xiangkes.base.ui.loadmore.OnLoadingMoreListener;
import com.norverio.xiangkes.base.ui.pullrefresh.PullRefreshLayout;
import com.norverio.xiangkes.base.ui.pullrefresh.XKRefreshListener;
import com.norverio.xiangkes.base.util.StringUtils;

import java.util.List;

public class ChooseCompanyActivity extends MvpLceActivity<List<CompanyInfo>, ChooseCompanyView, ChooseCompanyPresenter>
        implements ChooseCompanyView, CompanyAdapter.OnCompanyClickListener {

    @Bind(R.id.lce_content)
    PullRefreshLayout mPullRefreshLayout;
    @Bind(R.id.recycler_view_loading_more)
    LoadingMoreRecyclerView mRecyclerViewList;
    @Bind(R.id.edit_text_company_name)
    EditText mEditTextCompanyName;

    /**
     * Built on the first showData and reused for every later result.
     */
    private CompanyAdapter mCompanyAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_company);
        setUpToolBar("所在机构", true);
        setToolbarRightText(R.string.save);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is refused with a toast when the trimmed name is empty, so a blank name
                // is never returned.
                if (TextUtils.isEmpty(mEditTextCompanyName.getText().toString().trim())) {
                    showToast("机构名称不能为空");
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("companyName", mEditTextCompanyName.getText().toString().trim());
                    // A typed name carries no id from the search results; only onCompanyClick
                    // passes one.
                    intent.putExtra("companyId", "");
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });

        // Pre-filling happens before the text watcher is attached further down, so the initial
        // text does not start a search. The cursor is placed at the end of the text.
        if (getIntent() != null && !TextUtils.isEmpty(getIntent().getStringExtra("companyName"))) {
            mEditTextCompanyName.setText(getIntent().getStringExtra("companyName"));
            mEditTextCompanyName.setSelection(mEditTextCompanyName.getText().toString().length());
        }

        mRecyclerViewList.setLayoutManager(new LinearLayoutManager(getBaseContext()));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getBaseContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .build();
        mRecyclerViewList.addItemDecoration(dividerItemDecoration);

        mPullRefreshLayout.setRefreshListener(new XKRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh only hides the spinner at once; no data is reloaded.
                mPullRefreshLayout.setRefreshing(false);
            }
        });

        mRecyclerViewList.setOnLoadingMoreListener(new OnLoadingMoreListener() {
            @Override
            public void onLoadingMore() {
                // The next page is requested with the trimmed current text as the search term.
                getPresenter().getMoreCompanyList(mEditTextCompanyName.getText().toString().trim());
            }
        });

        mEditTextCompanyName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // On each change the field and a limit of 50 are passed to
                // StringUtils.limitInputText.
                StringUtils.limitInputText(mEditTextCompanyName, 50);
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input starts no search; any other change restarts the search
                // from page one.
                if (!TextUtils.isEmpty(mEditTextCompanyName.getText().toString().trim())) {
                    getPresenter().getCompanyList(mEditTextCompanyName.getText().toString());
                }
            }
        });

    }

    @Override
    public ChooseCompanyPresenter createPresenter() {
        return new ChooseCompanyPresenterImpl();
    }

    @Override
    public void showData(List<CompanyInfo> companyInfos) {
        super.showData(companyInfos);
        // Later calls only notify the adapter and never hand it the new list. This works because
        // the presenter always passes the same list instance, filled in place.
        if (mCompanyAdapter == null) {
            mCompanyAdapter = new CompanyAdapter(getBaseContext(), companyInfos);
            mCompanyAdapter.setOnCompanyClickListener(this);
            mRecyclerViewList.setAdapter(mCompanyAdapter);
        } else {
            mCompanyAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showRefreshing() {
        // do nothing
    }

    @Override
    public void dismissRefreshing() {
        // do nothing
    }

    @Override
    public void onCompanyClick(String companyName, String companyId) {
        Intent intent = new Intent();
        intent.putExtra("companyName", companyName);
        intent.putExtra("companyId", companyId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void showLoadingMore() {
        // The four load-more callbacks map the presenter's paging state onto the list's loading
        // indicator and its load-more switch.
        mRecyclerViewList.setLoading(true);
    }

    @Override
    public void dismissLoadingMore() {
        mRecyclerViewList.setLoading(false);
    }

    @Override
    public void enableLoadingMore() {
        mRecyclerViewList.setLoadingMoreEnable(true);
    }

    @Override
    public void disableLoadingMore() {
        mRecyclerViewList.setLoadingMoreEnable(false);
    }
}
