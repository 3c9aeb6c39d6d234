/*
 * Singleton that loads the resource catalog JSON the first time getInstance is called. It prefers
 * the file at the FileHelper path and uses the bundled asset resourceCatalog.json when that file
 * is missing, cannot be opened or fails to parse. Each top-level entry's children become one
 * FilterItem under that entry's id, with a "全部…" entry put first. Four asset files then append
 * more FilterItems to four known ids. getFilterItem reads the resulting map, and notifyUpdate
 * clears and rebuilds it.
 */
package com.norverio.xiangkes.main.resource.category.filter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.im.base.FileHelper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterItemFactory {

  private static final String LOCAL_JSON_FILE_NAME = "resourceCatalog.json";
  /**
   * These four ids choose the "全部…" title and also receive the extra filter lists from the asset
   * files.
   */
  private static final String JOURNALIST_FILTER_ID = "42ba1f32-6319-46c6-a1e3-42ef22a2bcfa"; /* 全部内容*/
  private static final String CREATIVE_FILTER_ID = "12ba1f32-6319-46c6-a1e3-42ef22a2bcfb"; /* 创意 */
  private static final String DATA_FILTER_ID = "22ba1f32-6319-46c6-a1e3-42ef22a2bcfb"; /* 数据 */
  private static final String MEDIUM_FILTER_ID = "42ba1f32-6319-46c6-a1e3-42ef22a2bcfb"; /* 全部媒体 */
  /**
   * Maps a top-level catalog id to its FilterItems in order: the catalog's own item first, then
   * the items from that id's asset file.
   */
  private HashMap<String, List<FilterItem>> mFilterItemHashMap = new HashMap<>();

  private static FilterItemFactory filterItemFactory;

  private FilterItemFactory() {
    init();
  }

  public static FilterItemFactory getInstance() {
    if (filterItemFactory == null) {
      filterItemFactory = new FilterItemFactory();
    }
    return filterItemFactory;
  }

  /**
   * 返回给定id的FilterItem列表
   */
  public List<FilterItem> getFilterItem(String id) {
    // Returns null for an id that the catalog did not contain.
    return mFilterItemHashMap.get(id);
  }

  /**
   * 初始化
   */
  public void init() {
    File file = new File(FileHelper.getInstance().getResourceCatralogJsonPath());
    InputStream inputStream = null;
    if (file.exists()) {
      try {
        inputStream = new FileInputStream(file);
      } catch (FileNotFoundException e) {
        e.printStackTrace();
        //从assets目录下取文件
        inputStream = ContextUtils.getContextUtils().getAssetsFileInputStream(
            LOCAL_JSON_FILE_NAME);
      }
    } else {
      //从assets目录下取文件
      inputStream = ContextUtils.getContextUtils().getAssetsFileInputStream(
          LOCAL_JSON_FILE_NAME);
    }

    // If parsing throws, partial results are dropped and the bundled asset is parsed instead. An
    // exception in that second parse is not caught here.
    try {
      initWithInputStream(inputStream);
    } catch (Exception e) {
      mFilterItemHashMap.clear();
      inputStream = ContextUtils.getContextUtils().getAssetsFileInputStream(
          LOCAL_JSON_FILE_NAME);
      initWithInputStream(inputStream);
    }
  }

  /**
   * 清空并重新加载资源目录
   */
  public void notifyUpdate() {
    mFilterItemHashMap.clear();
    init();
  }

  /**
   * 通过inputStream初始化数据
   */
  private void initWithInputStream(InputStream inputStream) {
    // With a null stream, the catalog parse is skipped, but the four extra lists are still
    // appended.
    if (inputStream != null) {
      Gson gson = new Gson();
      BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
      List<ResourceCatalogData>
          resourceCatalogDataList =
          gson.fromJson(r, new TypeToken<List<ResourceCatalogData>>() {
          }.getType());
      // Every child's type is set to 0, so datas.get(0).getType() is also 0 and the leading entry
      // gets type 0. An entry with no children throws here, which sends init to the asset
      // fallback. Example: the journalist entry with children [X, Y] becomes [全部内容, X, Y].
      for (ResourceCatalogData resourceCatalogData : resourceCatalogDataList) {
        List<ResourceCatalogData> datas = resourceCatalogData.getChildren();
        String id = resourceCatalogData.getId();
        String title = getFilterTitleById(id);
        for(ResourceCatalogData r1: datas) {
          r1.setType(0);
        }
        addDefaultAllCatelogData(id, datas, datas.get(0).getType());
        putFilterItemToHashMap(id, new FilterItem(title, datas));
      }
    }
    // Runs after the catalog loop, so each target list already holds the catalog's item and the
    // extra items follow it.
    initJournalistFilterList();
    initCreativeFilterList();
    initDataFilterList();
    initMediumFilterList();
    if (inputStream != null) {
      try {
        inputStream.close();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }

  private void initDataFilterList() {
    addFilterItemToList(mFilterItemHashMap.get(DATA_FILTER_ID), "dataResourceFilter.json");
  }

  private void initCreativeFilterList() {
    addFilterItemToList(mFilterItemHashMap.get(CREATIVE_FILTER_ID), "creativeResourceFilter.json");
  }

  private void initJournalistFilterList() {
    addFilterItemToList(mFilterItemHashMap.get(JOURNALIST_FILTER_ID), "journalistResourceFilter.json");
  }

  private void initMediumFilterList() {
    addFilterItemToList(mFilterItemHashMap.get(MEDIUM_FILTER_ID), "mediumResourceFilter.json");
  }

  /**
   * Adds one FilterItem per top-level entry of the asset file, titled by its text, with its
   * children kept as they are: types are not reset and no "全部" entry is added. filterItemList must
   * be non-null, so the main catalog must contain the target id.
   */
  private void addFilterItemToList(List<FilterItem> filterItemList, String localFileName) {
    InputStream
        inputStream =
        ContextUtils.getContextUtils()
            .getAssetsFileInputStream(localFileName);
    if (inputStream != null) {
      Gson gson = new Gson();
      BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));
      List<ResourceCatalogData>
          resourceCatalogDataList =
          gson.fromJson(r, new TypeToken<List<ResourceCatalogData>>() {
          }.getType());
      for (ResourceCatalogData resourceCatalogData : resourceCatalogDataList) {
        List<ResourceCatalogData> datas = resourceCatalogData.getChildren();
        String title = resourceCatalogData.getText();
        filterItemList.add(new FilterItem(title, datas));
      }
    }
  }

  /**
   * 在列表首位追加一个"全部xx"项
   */
  private void addDefaultAllCatelogData(String id, List<ResourceCatalogData> resourceCatalogDatas,
      int queryFilterType) {
    // The new entry's id is null and it goes in at index 0, which shifts every real entry down by
    // one.
    String title = getFilterTitleById(id);
    ResourceCatalogData defaultAllResourceData = new ResourceCatalogData();
    defaultAllResourceData.setText(title);
    defaultAllResourceData.setId(null);
    defaultAllResourceData.setType(queryFilterType);
    resourceCatalogDatas.add(0, defaultAllResourceData);
  }

  /**
   * The creative and data ids share "全部业务", and any other id gets "全部".
   */
  private String getFilterTitleById(String id) {
    String title = "全部";
    if (JOURNALIST_FILTER_ID.equals(id)) {
      title = "全部内容";
    } else if (CREATIVE_FILTER_ID.equals(id)) {
      title = "全部业务";
    } else if (DATA_FILTER_ID.equals(id)) {
      title = "全部业务";
    } else if (MEDIUM_FILTER_ID.equals(id)) {
      title = "全部媒体";
    }
    return title;
  }

  private void putFilterItemToHashMap(String id, FilterItem filterItem) {
    // The first FilterItem for an id creates its list and later ones are appended, so a repeated
    // id in the JSON gives several items under one key.
    if (mFilterItemHashMap.get(id) == null) {
      List<FilterItem> filterItemList = new ArrayList<>();
      filterItemList.add(filterItem);
      mFilterItemHashMap.put(id, filterItemList);
    } else {
      List<FilterItem> filterItemList = mFilterItemHashMap.get(id);
      filterItemList.add(filterItem);
    }
  }

  /**
   * Logs each id's item titles and entry texts at error level. Both marker lines read "start".
   */
  private void printAllFilter() {
    for(String id: mFilterItemHashMap.keySet()) {
      XKLog.error("filter: ==========start=========");
      List<FilterItem> filterItemList = mFilterItemHashMap.get(id);
      for(FilterItem filterItem: filterItemList) {
        XKLog.error("filter: title -->" + filterItem.getItemTitle());
        for(ResourceCatalogData resourceCatalogData: filterItem.getFilterItem()) {
          XKLog.error("filter: -- text -->" + resourceCatalogData.getText());
        }
      }
      XKLog.error("filter: ==========start=========\n");
    }
  }
}
