/*
 * Contact search screen that runs as a fragment and filters the host InviteActivity's contact list
 * by name, without asking the presenter for results. searchResult scans that list on a background
 * thread and posts the matches to the UI thread. There they replace mSearchResultList and lead to
 * either the no-data view or showData. No paging is done: load-more is disabled after each search,
 * and searchMoreResult is empty.
 */
package com.norverio.xiangkes.search.contact;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ContactPerson;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.ui.loadmore.LoadingMoreRecyclerViewAdapter;
import com.norverio.xiangkes.invite.InviteActivity;
import com.norverio.xiangkes.search.BaseSearchFragment;
import com.norverio.xiangkes.search.BaseSearchView;

import java.util.ArrayList;
import java.util.List;

public class ContactSearchFragment extends BaseSearchFragment<List<ContactPerson>, BaseSearchView<List<ContactPerson>>, ContactSearchPresenterImpl>
        implements ContactSearchResultAdapter.OnContactSearchResultClick {
    @Bind(R.id.left_touch_area)
    RelativeLayout mRelativeLayoutLeftTouchArea;

    /**
     * Holds the current matches; it is cleared and refilled on the UI thread for each search, so
     * it only reflects the latest one.
     */
    private List<ContactPerson> mSearchResultList = new ArrayList<>();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider).build();
        mLoadingMoreRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mLoadingMoreRecyclerView.addItemDecoration(dividerItemDecoration);
        // The left touch area is hidden; the right toolbar button closes the search instead.
        mRelativeLayoutLeftTouchArea.setVisibility(View.GONE);

        //自动弹出键盘
        showKeyBoard();
        // Focusable in touch mode plus requestFocus puts the cursor in the toolbar edit text, so
        // the keyboard shown above types into it.
        editTextToolBarCenter.setFocusable(true);
        editTextToolBarCenter.setFocusableInTouchMode(true);
        editTextToolBarCenter.requestFocus();
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The soft keyboard is hidden before the fragment is popped.
                getBaseActivity().hideSoftInput();
                getBaseActivity().popFragments();
            }
        });
    }

    @Override
    public void searchResult(final String content) {

        // Filtering runs off the UI thread; the results are posted back with runOnUiThread because
        // the views may only be changed on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final List<ContactPerson> resultList = new ArrayList<>();
                // The cast requires the host to be an InviteActivity; any other host throws
                // ClassCastException on this thread.
                List<ContactPerson> contactPersonList = ((InviteActivity) getBaseActivity()).getContactPersonList();
                for (ContactPerson contactPerson : contactPersonList) {
                    // Case-sensitive substring test: "an" matches "Zhang" but not "Anna", and
                    // empty content matches every contact.
                    if (contactPerson.getName().contains(content)) {
                        resultList.add(contactPerson);
                    }
                }
                getBaseActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A local search returns all matches at once, so load-more is always
                        // switched off.
                        disableLoadingMore();
                        mSearchResultList.clear();
                        mSearchResultList.addAll(resultList);
                        if (mSearchResultList.isEmpty()) {
                            showNoDataView();
                        } else {
                            showData(mSearchResultList);
                        }
                    }
                });

            }
        }).start();

    }

    /**
     * Local search has no further pages, and searchResult has already disabled load-more.
     */
    @Override
    public void searchMoreResult(String content) {

    }

    @Override
    public LoadingMoreRecyclerViewAdapter getResultAdapter(List<ContactPerson> requirementList) {
        ContactSearchResultAdapter contactSearchResultAdapter = new ContactSearchResultAdapter(getContext(), requirementList);
        contactSearchResultAdapter.setOnContactSearchResultClick(this);
        return contactSearchResultAdapter;
    }

    @Override
    public ContactSearchPresenterImpl createPresenter() {
        return new ContactSearchPresenterImpl();
    }

    /**
     * The adapter has already toggled the contact's check state before this is called; nothing
     * more is done here.
     */
    @Override
    public void onClick(ContactPerson contactPerson) {

    }
}
