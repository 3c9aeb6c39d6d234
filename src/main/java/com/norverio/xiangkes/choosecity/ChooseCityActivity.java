/*
 * Shows a ChooseCityFragment and, as its OnCitySelectedListener, returns the chosen city's id and
 * name as a RESULT_OK result under KEY_CITY_ID and KEY_CITY_NAME.
 */
package com.norverio.xiangkes.choosecity;

import android.content.Intent;
import android.os.Bundle;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity;

public class ChooseCityActivity extends MosbyActivity implements ChooseCityFragment.OnCitySelectedListener {

    public static String KEY_CITY_ID = "city_id";
    public static String KEY_CITY_NAME = "city_name";
    public static String KEY_SHOULD_ADD_ALL_CITY = "all_city";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        // A caller that omits the extra gets true, so the extra all-cities entry is added unless
        // it is turned off explicitly.
        boolean shouldAddAllCity = getIntent().getBooleanExtra(KEY_SHOULD_ADD_ALL_CITY, true);
        pushFragments(ChooseCityFragment.newInstance(shouldAddAllCity), true);
    }

    @Override
    public void onCitySelected(String cityId, String cityName) {
        Intent result = new Intent();
        result.putExtra(KEY_CITY_ID, cityId);
        result.putExtra(KEY_CITY_NAME, cityName);
        setResult(RESULT_OK, result);
    }
}
