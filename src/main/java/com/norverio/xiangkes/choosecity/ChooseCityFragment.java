/*
 * Loads the city list off the main thread and shows it. An AsyncTask, started once the view
 * exists, reads a JSON asset, splits its groups into hot cities (group id "HOT") and the rest, and
 * may prepend an all-cities entry to the hot list. On the main thread the rest are sorted and
 * handed, with the hot list, to a CityListAdapter. A tap notifies the host activity, which
 * onCreate casts to OnCitySelectedListener, and then pops the fragment.
 */
package com.norverio.xiangkes.choosecity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyFragment;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.base.vendor.listindex.IndexComparator;
import com.norverio.xiangkes.base.vendor.listindex.IndexView;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ChooseCityFragment extends MosbyFragment {

    /**
     * Set in onCreate from the host activity, which must implement OnCitySelectedListener or that
     * cast throws ClassCastException.
     */
    private OnCitySelectedListener mOnCitySelectedListener;

    private List<City> mHotCityList;
    private List<City> mCityList;

    private CityListAdapter mCityAdapter;

    public static final String KEY_ADD_ALL_CITY = "all_city";
    /**
     * Read from the arguments in onCreate and later from the background task; it stays false when
     * no arguments were set.
     */
    private boolean mShouldAddAllCity = false;

    @Bind(R.id.list_view_city) StickyListHeadersListView mStickyListHeaderListView;
    @Bind(R.id.text_view_select_index) TextView mTextViewSelectedIndex;
    @Bind(R.id.index_view) IndexView mIndexView;


    public interface OnCitySelectedListener {
        void onCitySelected(String cityId, String cityName);
    }

    public static ChooseCityFragment newInstance(boolean addAddAllCity) {
        ChooseCityFragment chooseCityFragment = new ChooseCityFragment();
        Bundle args = new Bundle();
        args.putBoolean(KEY_ADD_ALL_CITY, addAddAllCity);
        chooseCityFragment.setArguments(args);
        return chooseCityFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mOnCitySelectedListener = (OnCitySelectedListener) getBaseActivity();
        if(getArguments() != null) {
            mShouldAddAllCity = getArguments().getBoolean(KEY_ADD_ALL_CITY);
        }
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_choose_city;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setUpToolBar(R.string.title_choose_city, true);
        new AsyncLoadCityList().execute("regionpy.json");
    }

    /**
     * Inserts at index 0, so the entry shows first in the hot grid and the grid's click index 0
     * maps to it.
     */
    private void addNationalWideToHotCity(List<City> hotCity) {
        City nationalWide = new City();
        nationalWide.setPy("qg");
        nationalWide.setText("全国");
        hotCity.add(0, nationalWide);
    }

    private class AsyncLoadCityList extends AsyncTask<String, Void, List<List<City>>> {

        @Override
        protected List<List<City>> doInBackground(String... params) {
            String fileName = params[0];
            InputStream inputStream = ContextUtils.getContextUtils().getAssetsFileInputStream(fileName);
            List<List<City>> returnValue = null;
            int hotCityNumber = 0;
            int normalCityNumber = 0;
            if (inputStream != null) {
                Gson gson = new Gson();
                List<City> originalCityList = gson.fromJson(new BufferedReader(new InputStreamReader(inputStream)),
                        new TypeToken<List<City>>() {
                        }.getType());

                // The first pass only sums sizes for the list capacities, and groups with null
                // items count nowhere. E.g. groups HOT with 3 items, A with 2 and B with 4 give
                // hotCityNumber 3 and normalCityNumber 6.
                for (City City : originalCityList) {
                    if (City.getItems() != null && City.getId().equals("HOT")) {
                        hotCityNumber += City.getItems().size();
                    } else if (City.getItems() != null && !City.getId().equals("HOT")) {
                        normalCityNumber += City.getItems().size();
                    }
                }


                List<City> processCity = new ArrayList<>(normalCityNumber);
                List<City> hotCity = new ArrayList<>(hotCityNumber);

                for (City City : originalCityList) {
                    if (City.getItems() != null && City.getId().equals("HOT")) {
                        hotCity.addAll(City.getItems());
                    } else if (City.getItems() != null && !City.getId().equals("HOT")) {
                        processCity.addAll(City.getItems());
                    }
                }

                // Done here on the hot list, which is never sorted, so the inserted entry keeps
                // its first place; only the normal list is sorted later.
                if(mShouldAddAllCity) {
                    addNationalWideToHotCity(hotCity);
                }

                // Index 0 is the hot list and index 1 the normal list; onPostExecute reads them
                // back by those positions.
                returnValue = new ArrayList<>(2);
                returnValue.add(hotCity);
                returnValue.add(processCity);

            }
            return returnValue;
        }

        @Override
        protected void onPostExecute(List<List<City>> cities) {
            super.onPostExecute(cities);
            // A picker closed before the list loaded has no views left to fill.
            if (cities != null && getView() != null) {
                mHotCityList = cities.get(0);
                mCityList = cities.get(1);
                // CityListAdapter derives sticky header ids from each city's getFirstChar, so the
                // order this sort leaves decides how rows gather under headers.
                Collections.sort(mCityList, new IndexComparator());
                mCityAdapter = new CityListAdapter(getContext(), mCityList, mHotCityList);
                mCityAdapter.setOnCityItemClickListener(new CityListAdapter.OnCityItemClickListener() {
                    @Override
                    public void onCityItemClick(City city) {
                        // The activity is notified before the fragment is popped, so the result is
                        // set while the picker is still showing.
                        mOnCitySelectedListener.onCitySelected(city.getId(), city.getText());
                        getBaseActivity().popFragments();
                    }
                });
                mStickyListHeaderListView.setAdapter(mCityAdapter);
                // Called after setAdapter, so the index view is tied to a list that already has
                // its rows.
                mIndexView.init(mStickyListHeaderListView, mTextViewSelectedIndex);
            }
        }
    }


}
