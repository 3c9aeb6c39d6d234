/*
 * Hosts the job picker: it passes the preselected job id and the industry id from its launching
 * Intent into the fragment and, as the fragment's listener, turns a saved selection into a
 * RESULT_OK result Intent carrying both ids and names.
 */
package com.norverio.xiangkes.choosejob;

import android.content.Intent;
import android.os.Bundle;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity;

public class ChoosePositionActivity extends MosbyActivity implements ChooseJobPositionFragment.OnJobPositionSelectedListener {
    /**
     * Extra keys of the result Intent; KEY_SELECTED_DEPARTMENT_ID is also read from the launching
     * Intent as the preselected job.
     */
    public static final String KEY_SELECTED_POSITION_ID = "positionId";
    public static final String KEY_SELECTED_POSITION_NAME = "positionName";
    public static final String KEY_INDUSTRY_ID = "industry";
    public static final String KEY_SELECTED_DEPARTMENT_ID = "departmentId";
    public static final String KEY_SELECTED_DEPARTMENT_NAME = "departmentName";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_organization);
        if (getIntent() != null) {
            String selectedId = getIntent().getStringExtra(KEY_SELECTED_DEPARTMENT_ID);
            // The industry id is handed to the fragment as its organization id, which chooses the
            // organization in the asset.
            String industryId = getIntent().getStringExtra(KEY_INDUSTRY_ID);
            pushFragments(ChooseJobPositionFragment.newInstance(selectedId, industryId), true);
        } else {
            pushFragments(new ChooseJobPositionFragment(), true);
        }
    }

    @Override
    public void onJobPositionSelected(String positionId, String positionName, String departmentId, String departmentName) {
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECTED_POSITION_ID, positionId);
        intent.putExtra(KEY_SELECTED_POSITION_NAME, positionName);
        intent.putExtra(KEY_SELECTED_DEPARTMENT_ID, departmentId);
        intent.putExtra(KEY_SELECTED_DEPARTMENT_NAME, departmentName);
        // Only the result is set here; the fragment pops itself after calling back.
        setResult(RESULT_OK, intent);
    }
}
