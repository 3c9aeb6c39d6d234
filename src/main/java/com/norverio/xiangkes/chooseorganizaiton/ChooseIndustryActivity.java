/*
 * Hosts the industry picker and hands its choice back to the caller. On creation it pushes a
 * ChooseIndustryFragment seeded with any industry id from the launching intent. When the fragment
 * reports a choice, the organization and industry ids and names go into a result intent marked
 * RESULT_OK.
 */
package com.norverio.xiangkes.chooseorganizaiton;

import android.content.Intent;
import android.os.Bundle;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity;

public class ChooseIndustryActivity extends MosbyActivity implements ChooseIndustryFragment.OnIndustrySelectedListener {

    /**
     * The same keys serve both directions: the industry id key is read from the incoming intent as
     * the preselection, and all four are written into the result.
     */
    public static final String KEY_SELECTED_ORGANIZATION_ID = "org_id";
    public static final String KEY_SELECTED_ORGANIZATION_NAME = "org_name";
    public static final String KEY_SELECTED_INDUSTRY_ID = "ind_id";
    public static final String KEY_SELECTED_INDUSTRY_NAME = "ind_name";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_organization);
        if (getIntent() != null) {
            // getStringExtra gives null when the extra is absent, and the fragment then falls back
            // to highlighting the first organization.
            String selectedId = getIntent().getStringExtra(KEY_SELECTED_INDUSTRY_ID);
            pushFragments(ChooseIndustryFragment.newInstance(selectedId), true);
        } else {
            pushFragments(new ChooseIndustryFragment(), true);
        }
    }

    @Override
    public void onIndustrySelected(String organizationId, String organizatioName, String industryId, String industryName) {
        Intent intent = new Intent();
        intent.putExtra(KEY_SELECTED_ORGANIZATION_ID, organizationId);
        intent.putExtra(KEY_SELECTED_ORGANIZATION_NAME, organizatioName);
        intent.putExtra(KEY_SELECTED_INDUSTRY_ID, industryId);
        intent.putExtra(KEY_SELECTED_INDUSTRY_NAME, industryName);
        // Setting the result is the whole of this callback; the fragment's save handler calls
        // popFragments right after it returns.
        setResult(RESULT_OK, intent);
    }
}
