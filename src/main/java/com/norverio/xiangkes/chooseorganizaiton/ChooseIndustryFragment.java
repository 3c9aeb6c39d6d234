/*
 * Shows a two-list picker: one list of organizations and one of the industries that belong to the
 * highlighted organization. Both are filled from the organization.json asset, which Gson parses on
 * an AsyncTask. After loading, any industry id given at creation is searched for, so that its
 * industry and organization start out marked and remembered; otherwise the first organization is
 * highlighted. Tapping an organization re-marks the organizations and swaps its industries into
 * the second list, while tapping an industry marks it and records it along with its organization.
 * The toolbar save action passes the remembered pair to the host through
 * OnIndustrySelectedListener.
 */
package com.norverio.xiangkes.chooseorganizaiton;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Organization;
import com.norverio.xiangkes.base.mvp.MosbyFragment;
import com.norverio.xiangkes.base.ui.DividerItemDecoration;
import com.norverio.xiangkes.base.util.ContextUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

public class ChooseIndustryFragment extends MosbyFragment {

    /**
     * Argument key for the industry id to show as already chosen; the stored value may be null.
     */
    public static final String KEY_SELECTED_ID = "id";
    @Bind(R.id.recycler_view_position_parent)
    RecyclerView mRecyclerViewPositionParent;
    @Bind(R.id.recycler_view_position_sub)
    RecyclerView mRecyclerViewPositionSub;
    /**
     * The current choice: both stay null until a preselected id matches or an industry is tapped,
     * and save reports only when both are set.
     */
    private Organization.Business mSelectedIndustry;
    private Organization mSelectedOrganization;
    /**
     * Starts as the argument value, is overwritten by each industry tap, and is the id used to
     * clear every other industry mark.
     */
    private String mSelectedId;
    /**
     * The adapters and listeners share these same Organization objects, so the selection flags set
     * in this class are what the rows draw.
     */
    private List<Organization> mOrganizationList;
    private OrganizationAdapter mOrganizationAdapter;
    private OnOrganizationItemClickListener mOrganizationParentListener = new OrganizationParentSelectedListener();
    private IndustryAdapter mIndustryAdapter;
    private OnOrganizationItemClickListener mOrganizationSubListener = new OrganizationSubSelectedListener();
    private OnIndustrySelectedListener mOnIndustrySelectedListener;

    public static ChooseIndustryFragment newInstance(String selectedId) {
        ChooseIndustryFragment chooseIndustryFragment = new ChooseIndustryFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_SELECTED_ID, selectedId);
        chooseIndustryFragment.setArguments(bundle);
        return chooseIndustryFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mSelectedId = getArguments().getString(KEY_SELECTED_ID);
        }
        // The host activity must implement OnIndustrySelectedListener; any other host fails with a
        // ClassCastException here.
        mOnIndustrySelectedListener = (OnIndustrySelectedListener) getBaseActivity();
    }


    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_choose_job_position;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolBar(R.string.title_choose_industry, true);
        setToolbarRightText(R.string.save);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnIndustrySelectedListener != null && mSelectedOrganization != null && mSelectedIndustry != null) {
                    // Both selections are only filled by a matching preselected id or by a click
                    // on an industry; without them nothing is reported.
                    mOnIndustrySelectedListener.onIndustrySelected(mSelectedOrganization.getId(), mSelectedOrganization.getText(), mSelectedIndustry.getId(), mSelectedIndustry.getText());
                }
                // popFragments runs whether or not a choice was reported.
                getBaseActivity().popFragments();
            }
        });
        mRecyclerViewPositionParent.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration orgDivider = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .setLeftMarginResource(R.dimen.dimen_10)
                .build();
        // The divider goes only on the industry list; organization rows show their selection
        // through their background shade instead.
        mRecyclerViewPositionSub.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewPositionSub.addItemDecoration(orgDivider);
        // Loading starts only once both lists exist, because the result is put straight into
        // adapters on them.
        new AsyncLoadJobPositionList().execute("organization.json");
    }

    private class OrganizationParentSelectedListener implements OnOrganizationItemClickListener {

        @Override
        public void onParentItemClick(int index) {
            // Selection is decided by id: each organization whose id equals the tapped one's is
            // marked, and every other one is unmarked. Industry marks and mSelectedIndustry are
            // left alone, so an earlier choice stays remembered while another organization's
            // industries are shown.
            String id = mOrganizationList.get(index).getId();
            for (Organization p : mOrganizationList) {
                if (p.getId().equals(id)) {
                    p.setSelected(true);
                } else {
                    p.setSelected(false);
                }
            }
            mOrganizationAdapter.notifyDataSetChanged();
            // update also redraws, and it stores index so that later industry taps report this
            // organization as their parent.
            mIndustryAdapter.update(index, mOrganizationList.get(index).getBusiness());
        }

        @Override
        public void onSubItemClick(int parentIndex, int index) {
        }
    }

    private class OrganizationSubSelectedListener implements OnOrganizationItemClickListener {
        @Override
        public void onParentItemClick(int index) {
        }

        @Override
        public void onSubItemClick(int parentIndex, int index) {
            // parentIndex is the organization whose industries are on screen, and index is the
            // tapped row within that list.
            mSelectedIndustry = mOrganizationList.get(parentIndex).getBusiness().get(index);
            mSelectedId = mSelectedIndustry.getId();
            mSelectedIndustry.setSelected(true);
            // Walks every organization's industries: each one whose id differs from the chosen id
            // is unmarked, and the organization holding a matching id becomes
            // mSelectedOrganization. For example, choosing id "7" in entry 1 unmarks all others
            // and sets the organization to entry 1. If several organizations hold that id, the
            // last in list order wins.
            for (int i = 0; i < mOrganizationList.size(); i++) {
                List<Organization.Business> businessList = mOrganizationList.get(i).getBusiness();
                for (int j = 0; j < businessList.size(); j++) {
                    if (!businessList.get(j).getId().equals(mSelectedId)) {
                        businessList.get(j).setSelected(false);
                    } else {
                        mSelectedOrganization = mOrganizationList.get(i);
                    }
                }
            }
            // Only the industry list is redrawn, since this tap changes no organization flags.
            mIndustryAdapter.notifyDataSetChanged();
        }
    }

    private class AsyncLoadJobPositionList extends AsyncTask<String, Void, List<Organization>> {

        @Override
        protected List<Organization> doInBackground(String... params) {
            // Stays null when no stream is returned for the asset, and onPostExecute treats that
            // as nothing to show.
            List<Organization> jobPositionList = null;
            String assertFileName = params[0];
            InputStream inputStream = ContextUtils.getContextUtils().getAssetsFileInputStream(assertFileName);
            if (inputStream != null) {
                Gson gson = new Gson();
                // A TypeToken is needed because List<Organization> loses its element type at
                // runtime. Gson fills each Organization together with its nested business list.
                jobPositionList = gson.fromJson(
                        new BufferedReader(new InputStreamReader(inputStream)),
                        new TypeToken<List<Organization>>() {
                        }.getType());
            }
            return jobPositionList;
        }

        @Override
        protected void onPostExecute(List<Organization> organizationList) {
            super.onPostExecute(organizationList);
            // A missing asset leaves the picker empty instead of crashing, and a picker closed
            // before the list loaded has no views left to fill.
            if (organizationList != null && getView() != null) {
                mOrganizationList = organizationList;
                // The organization whose industries appear first; it stays 0 unless the
                // preselected id is found.
                int selectedPostionIndex = 0;
                if (mSelectedId != null && !mSelectedId.isEmpty()) {
                    // The break ends only the inner loop, so the scan goes on through later
                    // organizations, and a later match overwrites the earlier one's index and
                    // references.
                    for (int i = 0; i < organizationList.size(); i++) {
                        List<Organization.Business> businessList = organizationList.get(i).getBusiness();
                        for (int j = 0; j < businessList.size(); j++) {
                            if (businessList.get(j).getId().equals(mSelectedId)) {
                                organizationList.get(i).setSelected(true);
                                businessList.get(j).setSelected(true);
                                mSelectedIndustry = businessList.get(j);
                                mSelectedOrganization = organizationList.get(i);
                                selectedPostionIndex = i;
                                break;
                            }
                        }
                    }
                    // Adapters are created only after loading, so the click listeners can rely on
                    // mOrganizationList being set.
                    mOrganizationAdapter = new OrganizationAdapter(getContext(), organizationList);
                    mRecyclerViewPositionParent.setAdapter(mOrganizationAdapter);
                    mOrganizationAdapter.setOnOrganizationItemClickListener(mOrganizationParentListener);

                    // The industry list starts on the matched organization, or on entry 0 when
                    // nothing matched. In that case this branch marks no organization.
                    mIndustryAdapter = new IndustryAdapter(getContext(), selectedPostionIndex, organizationList.get(selectedPostionIndex).getBusiness());
                    mRecyclerViewPositionSub.setAdapter(mIndustryAdapter);
                    mIndustryAdapter.setOnOrganizationItemClickListener(mOrganizationSubListener);
                } else {
                    // With no preselected id the first organization is marked and its industries
                    // are shown; this needs at least one entry in the list.
                    organizationList.get(0).setSelected(true);
                    mOrganizationAdapter = new OrganizationAdapter(getContext(), organizationList);
                    mRecyclerViewPositionParent.setAdapter(mOrganizationAdapter);
                    mOrganizationAdapter.setOnOrganizationItemClickListener(mOrganizationParentListener);

                    mIndustryAdapter = new IndustryAdapter(getContext(), 0, organizationList.get(0).getBusiness());
                    mRecyclerViewPositionSub.setAdapter(mIndustryAdapter);
                    mIndustryAdapter.setOnOrganizationItemClickListener(mOrganizationSubListener);
                }
            }
        }
    }

    /**
     * Implemented by the host activity, which receives the chosen organization's and industry's
     * ids and display texts.
     */
    public interface OnIndustrySelectedListener {
        void onIndustrySelected(String orgId, String orgName, String indId, String indName);
    }
}
