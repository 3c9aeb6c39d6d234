/*
 * Lets the user pick a job from two lists: positions on the left, and on the right the jobs under
 * the highlighted position, both read from a bundled JSON asset. onCreate reads the preselected
 * job id and the organization id from the arguments and takes the hosting activity as the result
 * listener. onViewCreated sets up the toolbar and lists, then starts an AsyncTask that parses the
 * asset off the UI thread and builds both adapters in onPostExecute. Selection flags live on the
 * shared Organization.Position objects that the adapters render. The toolbar's save button reports
 * the chosen position and job to the activity and pops the fragment.
 */
package com.norverio.xiangkes.choosejob;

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
import com.norverio.xiangkes.chooseorganizaiton.OnOrganizationItemClickListener;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择职位的fragment
 *
 */
public class ChooseJobPositionFragment extends MosbyFragment {
    /**
     * Argument keys read back in onCreate; the selected id is a job id, matched against each job's
     * getId() in the right-hand lists.
     */
    public static final String KEY_SELECTED_ID = "id";
    public static final String KEY_ORGANIZATION_ID = "org_id";
    /**
     * Compared with each parsed organization's id in doInBackground; a null or unmatched value
     * makes the loader fall back to the first organization.
     */
    private String mOrganizaitonId;
    /**
     * Set only in onPostExecute; both click listeners index into it, which works because the
     * adapters that fire them are created in that same call.
     */
    private List<Organization.Position> mPositionList;
    /**
     * Parent entry that holds the chosen job; set by a preselected match or by a job tap, never by
     * a parent tap.
     */
    private Organization.Position mSelectedPosition;
    /**
     * Chosen entry of the right-hand list, whose id and text are saved as the department.
     */
    private Organization.Position mSelectedDepartment;
    /**
     * Starts as the argument value and is overwritten with the tapped job's id, so the sub
     * listener can clear every other job's flag.
     */
    private String mSelectedId;
    private OnJobPositionSelectedListener mOnJobPositionSelectedListener;
    /**
     * One listener instance per list, attached to each adapter when it is built.
     */
    private OnOrganizationItemClickListener mOrganizationParentListener = new OrganizationParentSelectedListener();
    private OnOrganizationItemClickListener mOrganizationSubListener = new OrganizationSubSelectedListener();

    @Bind(R.id.recycler_view_position_parent)
    RecyclerView mRecyclerViewPosition;
    @Bind(R.id.recycler_view_position_sub)
    RecyclerView mRecyclerViewDepartment;

    private JobPositionAdapter mJobPositionAdapter;
    private JobDepartmentAdapter mJobDepartmentAdapter;

    /**
     * Either id may be null; a null selected id shows the positions with the first one
     * highlighted, and a null organization id makes the loader use the first organization.
     */
    public static ChooseJobPositionFragment newInstance(String selectedPositionId, String organizationId) {

        Bundle args = new Bundle();
        args.putString(KEY_SELECTED_ID, selectedPositionId);
        args.putString(KEY_ORGANIZATION_ID, organizationId);
        ChooseJobPositionFragment fragment = new ChooseJobPositionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hosting activity must implement OnJobPositionSelectedListener, or this cast throws
        // ClassCastException when the fragment is created.
        mOnJobPositionSelectedListener = (ChooseJobPositionFragment.OnJobPositionSelectedListener) getBaseActivity();
        if (getArguments() != null) {
            mSelectedId = getArguments().getString(KEY_SELECTED_ID);
            mOrganizaitonId = getArguments().getString(KEY_ORGANIZATION_ID);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolBar(R.string.title_choose_job_position, true);
        setToolbarRightText(R.string.save);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnJobPositionSelectedListener != null
                        && mSelectedPosition != null && mSelectedDepartment != null) {
                    // Both selections are set here. They are only set when a preselected id
                    // matched or a job row was tapped, so saving before either does nothing.
                    mOnJobPositionSelectedListener.onJobPositionSelected(
                            mSelectedPosition.getId(),
                            mSelectedPosition.getText(),
                            mSelectedDepartment.getId(),
                            mSelectedDepartment.getText()
                    );
                    // The callback runs before the pop, so the activity sets its result while the
                    // picker is still on the stack.
                    getBaseActivity().popFragments();
                }
            }
        });

        mRecyclerViewPosition.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider, inset on the left by dimen_10, is added only to the job list; the position
        // list gets none.
        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration.DividerItemBuilder()
                .setContext(getContext())
                .setDrawableResource(R.drawable.common_recycler_view_line_divider)
                .setLeftMarginResource(R.dimen.dimen_10)
                .build();

        mRecyclerViewDepartment.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerViewDepartment.addItemDecoration(itemDecoration);

        AsyncLoadJobPositionList asyncLoadJobPositionList = new AsyncLoadJobPositionList();
        // Both lists have no adapter until onPostExecute attaches one.
        asyncLoadJobPositionList.execute("organization.json");
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_choose_job_position;
    }

    /**
     * 异步加载职位信息，并且在UI线程配置RecyclerView
     */
    private class AsyncLoadJobPositionList extends AsyncTask<String, Void, List<Organization.Position>> {
        @Override
        protected List<Organization.Position> doInBackground(String... params) {
            String organizationJsonFile = params[0];

            // A null stream, meaning the asset could not be opened, skips parsing and returns
            // null.
            InputStream inputStream = ContextUtils.getContextUtils().getAssetsFileInputStream(organizationJsonFile);
            List<Organization.Position> positionList = null;
            if (inputStream != null) {
                Gson gson = new Gson();
                // Gson reads the whole asset as a JSON array of Organization objects; the
                // TypeToken supplies the generic List type at runtime.
                List<Organization> organizationList = gson.fromJson(new BufferedReader(
                        new InputStreamReader(inputStream)), new TypeToken<List<Organization>>() {
                }.getType());
                positionList = new ArrayList<>();
                // Positions of every organization whose id matches are concatenated, so
                // organizations sharing an id merge their positions.
                for (Organization organization : organizationList) {
                    if (organization.getId().equals(mOrganizaitonId)) {
                        positionList.addAll(organization.getPosition());
                    }
                }
                // With no match the first organization is used, so the parsed array must hold at
                // least one entry or get(0) throws.
                if (positionList.isEmpty()) {
                    positionList.addAll(organizationList.get(0).getPosition());
                }
            }

            return positionList;
        }

        @Override
        protected void onPostExecute(List<Organization.Position> positionList) {
            super.onPostExecute(positionList);
            // A null list means the asset could not be opened, and a picker closed before the
            // list loaded has no views left to fill.
            if (positionList != null && getView() != null) {
                mPositionList = positionList;
                if (mSelectedId != null && !mSelectedId.isEmpty()) {
                    //构建选中的部门列表adapter
                    int parentIndex = 0;
                    // Example: if the selected id is the second job of the third position, both
                    // entries are flagged, the fields point at them and parentIndex becomes 2, so
                    // the right list opens on that position's jobs. The break leaves only the
                    // inner loop, so later positions are still scanned and a repeated id lets the
                    // last match win. With no match, parentIndex stays 0 and nothing is flagged.
                    for (int i = 0; i < positionList.size(); i++) {
                        List<Organization.Position> jobList = positionList.get(i).getJob();
                        for (int j = 0; j < jobList.size(); j++) {
                            if (jobList.get(j).getId().equals(mSelectedId)) {
                                positionList.get(i).setSelected(true);
                                jobList.get(j).setSelected(true);
                                mSelectedDepartment = jobList.get(j);
                                mSelectedPosition = positionList.get(i);
                                parentIndex = i;
                                break;
                            }
                        }
                    }

                    mJobPositionAdapter = new JobPositionAdapter(getContext(), positionList);
                    mRecyclerViewPosition.setAdapter(mJobPositionAdapter);
                    mJobPositionAdapter.setOnOrganizationItemClickListener(mOrganizationParentListener);

                    // The right adapter keeps the parent index so its taps can be mapped back into
                    // mPositionList.
                    mJobDepartmentAdapter = new JobDepartmentAdapter(getContext(), parentIndex, positionList.get(parentIndex).getJob());
                    mRecyclerViewDepartment.setAdapter(mJobDepartmentAdapter);
                    mJobDepartmentAdapter.setOnOrganizationItemClickListener(mOrganizationSubListener);

                } else {
                    //构建默认的部门列表adapter
                    positionList.get(0).setSelected(true);
                    // Here the first position is highlighted and its jobs shown, but both
                    // selection fields stay null; get(0) needs at least one position in the list.
                    mJobPositionAdapter = new JobPositionAdapter(getContext(), positionList);
                    mRecyclerViewPosition.setAdapter(mJobPositionAdapter);
                    mJobPositionAdapter.setOnOrganizationItemClickListener(mOrganizationParentListener);

                    mJobDepartmentAdapter = new JobDepartmentAdapter(getContext(), 0, positionList.get(0).getJob());
                    mRecyclerViewDepartment.setAdapter(mJobDepartmentAdapter);
                    mJobDepartmentAdapter.setOnOrganizationItemClickListener(mOrganizationSubListener);
                }
            }
        }
    }

    /**
     * Handles taps in the left list by highlighting the tapped position and showing its jobs,
     * without changing the chosen job or its parent.
     */
    private class OrganizationParentSelectedListener implements OnOrganizationItemClickListener {

        @Override
        public void onParentItemClick(int parentItemPosition) {
            // Flags are set by id rather than by index, so every position sharing the tapped id is
            // highlighted and all others are cleared.
            String positionId = mPositionList.get(parentItemPosition).getId();
            for (Organization.Position position : mPositionList) {
                if (position.getId().equals(positionId)) {
                    position.setSelected(true);
                } else {
                    position.setSelected(false);
                }
            }
            mJobPositionAdapter.notifyDataSetChanged();
            // update replaces the right list's data and parent index together, so later job taps
            // resolve against this position.
            mJobDepartmentAdapter.update(parentItemPosition, mPositionList.get(parentItemPosition).getJob());
        }

        /**
         * JobPositionAdapter only calls onParentItemClick, so this stays empty.
         */
        @Override
        public void onSubItemClick(int parentIndex, int position) {

        }
    }

    /**
     * Handles taps in the right list and records the chosen job and its parent.
     */
    private class OrganizationSubSelectedListener implements OnOrganizationItemClickListener {

        @Override
        public void onParentItemClick(int position) {

        }

        @Override
        public void onSubItemClick(int parentIndex, int position) {
            // parentIndex comes from the right adapter, so it names the position whose jobs are
            // showing.
            mSelectedDepartment = mPositionList.get(parentIndex).getJob().get(position);
            mSelectedId = mSelectedDepartment.getId();
            mSelectedDepartment.setSelected(true);
            // Every job with a different id, in every position, is unflagged, leaving a single
            // checkmark; the parent whose jobs hold the id becomes mSelectedPosition, the last one
            // if the id repeats. Parent highlight flags are left unchanged.
            for (int i = 0; i < mPositionList.size(); i++) {
                List<Organization.Position> jobList = mPositionList.get(i).getJob();
                for (int j = 0; j < jobList.size(); j++) {
                    if (!jobList.get(j).getId().equals(mSelectedId)) {
                        jobList.get(j).setSelected(false);
                    } else {
                        mSelectedPosition = mPositionList.get(i);
                    }
                }
            }
            // Only the right list is redrawn, since no parent flag changes here.
            mJobDepartmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 选中职位时的回调接口
     */
    public interface OnJobPositionSelectedListener {
        /**
         * Receives the chosen position's id and text, followed by the chosen job's id and text.
         */
        void onJobPositionSelected(String positionId, String positionName, String departmentId, String departmentName);
    }
}
