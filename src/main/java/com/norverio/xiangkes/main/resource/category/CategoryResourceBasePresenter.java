/*
 * Base presenter for the category screens: subclasses fetch pages of resources, while this class
 * finds the device's city. locateCurrentCity starts a location request, and the first result stops
 * the client. When the located city name differs from the one passed in, a background task
 * searches a bundled city list for it and reports a match to the view through onCityLocated.
 * mCurrentPage holds paging state for subclasses, starting at page 1 with 20 items per page.
 */
package com.norverio.xiangkes.main.resource.category;

import android.content.Context;
import android.os.AsyncTask;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norverio.xiangkes.base.mvp.MvpBasePresenter;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.choosecity.City;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;

public abstract class CategoryResourceBasePresenter<V extends CategoryResourceBaseView>
    extends MvpBasePresenter<V> implements BDLocationListener {
  protected int mCurrentPage = DEFAULT_PAGE;
  protected static final int DEFAULT_PAGE = 1;
  protected static final int PAGE_SIZE = 20;
  private LocationClient mLocationClient;
  private String mCurrentCityName;

  /**
   * Saves the name to compare against and creates the client only once, on the application context
   * so it does not keep the caller alive; later calls reuse it. The listener is registered on each
   * call and removed again in stopLocate.
   */
  public void locateCurrentCity(Context context, String currentCityName) {
    mCurrentCityName = currentCityName;
    if (mLocationClient == null) {
      mLocationClient = new LocationClient(context.getApplicationContext());
      initLocationOptions();
    }
    mLocationClient.registerLocationListener(this);
    mLocationClient.start();
  }

  /**
   * Requests high accuracy with address info; the address supplies the city name read in
   * onReceiveLocation.
   */
  private void initLocationOptions() {
    LocationClientOption option = new LocationClientOption();
    option.setLocationMode(
        LocationClientOption.LocationMode.Hight_Accuracy
    );//设置定位模式为高精度
    option.setCoorType("bd09ll");//设置返回的定位结果坐标系
    option.setIsNeedAddress(true);//设置是否需要地址信息
    option.setOpenGps(true);//设置是否使用gps
    option.setLocationNotify(true);//设置是否当gps有效时按照1S1次频率输出GPS结果
    option.setIsNeedLocationDescribe(true);//设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
    option.setIsNeedLocationPoiList(true);//设置是否需要POI结果，可以在BDLocation.getPoiList里得到
    option.setIgnoreKillProcess(false);//设置stop时是否忽略杀死定位进程
    option.SetIgnoreCacheException(false);//设置是否收集CRASH信息
    option.setEnableSimulateGps(false);//设置是否需要过滤gps仿真结果
    mLocationClient.setLocOption(option);
  }

  /**
   * Needs locateCurrentCity to have run first, because the client is created there.
   */
  public void stopLocate() {
    mLocationClient.unRegisterLocationListener(this);
    mLocationClient.stop();
  }

  @Override public Class getViewInterfaceClass() {
    return CategoryResourceBaseView.class;
  }

  public abstract void getCategoryResource(HashMap<String, String> queryHashMap, boolean pullToRefresh);

  public abstract void getMoreCategoryResource(HashMap<String, String> queryHashMap);

  /**
   * Stops at once, so only the first result is used. Server, network and criteria errors end here
   * without notifying the view; any other result goes on to the city-name comparison.
   */
  @Override public void onReceiveLocation(BDLocation bdLocation) {
    stopLocate();
    if (bdLocation.getLocType() == BDLocation.TypeServerError
        || bdLocation.getLocType() == BDLocation.TypeNetWorkException
        || bdLocation.getLocType() == BDLocation.TypeCriteriaException) {
      return;
    }

    if (!mCurrentCityName.equals(bdLocation.getCity())) {
      startQueryCityAsyncTask(bdLocation.getCity());
    }
  }

  /**
   * The first parameter names the asset file to parse, and the second is the located city name to
   * search for.
   */
  private void startQueryCityAsyncTask(String locatedCityName) {
    new AsyncLoadCityList().execute("regionpy.json", locatedCityName);
  }

  private class AsyncLoadCityList extends AsyncTask<String, Void, City> {

    /**
     * Parses the asset as a list of top-level entries and searches only their nested items,
     * returning the first one whose text equals the located name exactly. Top-level entries
     * themselves are never matched. A missing file or no match returns null, so the view is not
     * told.
     */
    @Override protected City doInBackground(String... params) {
      final String fileName = params[0];
      final String locateCityName = params[1];
      InputStream inputStream = ContextUtils.getContextUtils().getAssetsFileInputStream(fileName);
      if (inputStream != null) {
        Gson gson = new Gson();
        List<City> originalCityList = gson.fromJson(new BufferedReader(
            new InputStreamReader(inputStream)), new TypeToken<List<City>>() {
        }.getType());
        for (City city : originalCityList) {
          if (city.getItems() != null && !city.getItems().isEmpty()) {
            for (City city1 : city.getItems()) {
              if (city1.getText().equals(locateCityName)) {
                return city1;
              }
            }
          }
        }
        return null;
      } else {
        return null;
      }
    }

    /**
     * Runs on the main thread, so the view can be called here; a null result is ignored.
     */
    @Override protected void onPostExecute(City city) {
      super.onPostExecute(city);
      if (city != null) {
        getView().onCityLocated(city.getText(), city.getId());
      }
    }
  }
}
