/*
 * A two-column linked picker: it inflates a layout with two RecyclerViews, where the left one
 * lists TestBean groups and the right one lists the children of the chosen group. The view owns
 * the childrenItem list and hands it to the right adapter once. Choosing a left row clears and
 * refills that same list, then notifies the adapter. Tapping a right row passes its position,
 * childId and childName to the listener from setOnItemClickListener, which must be set before any
 * right row is tapped. setDefaultItem and setWeight adjust the view after construction.
 */
package com.norverio.xiangkes.main.resource.category.doublecolumn;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.norverio.xiangkes.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/** 类似省份-地市一样的二级联动简单实现方式 */
public class CascadingMenu extends LinearLayout {

  private OnItemClickListener mOnItemClickListener;
  private RecyclerView regionListView, plateListView;
  private RecyclerDropDownAdapter earaListViewAdapter;
  private RecyclerChildDropDownAdapter plateListViewAdapter;
  // 用于存放第一级的数据
  private ArrayList<String> groups;
  //用于存放第二级的数据
  private SparseArray<LinkedList<String>> children;
  /**
   * Both indexes stay 0, so init preloads the first group's children and takes the first child's
   * name.
   */
  private int tEaraPosition = 0;
  private int tBlockPosition = 0;
  /**
   * Stays "不限" unless init finds at least one child in the first group.
   */
  private String showString = "不限";
  private List<TestBean> testBeanList = new ArrayList<TestBean>();
  /**
   * The right adapter reads this list, and it is changed in place. Replacing the reference would
   * leave the adapter showing the old list.
   */
  private List<TestBean.ChildrenBean> childrenItem;

  /**
   * This constructor leaves testBeanList empty, so both lists start empty.
   */
  public CascadingMenu(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
  }

  /**
   * groups and children are stored but never read; init still reads testBeanList, which this path
   * leaves empty.
   */
  public CascadingMenu(Context context, ArrayList<String> groups,
      SparseArray<LinkedList<String>> children) {
    super(context);
    this.groups = groups;
    this.children = children;
    init(context);
  }

  public CascadingMenu(Context context, List<TestBean> testBeanList) {
    super(context);
    this.testBeanList = testBeanList;
    init(context);
  }

  private void init(Context context) {
    // Created before the adapters because the right adapter is built on this exact instance.
    childrenItem = new ArrayList<TestBean.ChildrenBean>();
    LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    inflater.inflate(R.layout.view_region, this, true);

    regionListView = (RecyclerView) findViewById(R.id.listView1);
    plateListView = (RecyclerView) findViewById(R.id.listView2);

    regionListView.setLayoutManager(new LinearLayoutManager(getContext()));
    plateListView.setLayoutManager(new LinearLayoutManager(getContext()));

    earaListViewAdapter = new RecyclerDropDownAdapter(getContext(), testBeanList);
    plateListViewAdapter = new RecyclerChildDropDownAdapter(getContext(), childrenItem);

    regionListView.setAdapter(earaListViewAdapter);
    // Guards the empty case: with no groups, nothing is preloaded and the right column starts
    // empty.
    if (tEaraPosition < testBeanList.size()) {
      childrenItem.addAll(testBeanList.get(tEaraPosition).childrenBeanList);
    }
    plateListView.setAdapter(plateListViewAdapter);
    // Example: if the first group has children [A, B], showString becomes A's childName; if it has
    // none, showString keeps "不限".
    if (tBlockPosition < childrenItem.size()) {
      showString = childrenItem.get(tBlockPosition).childName;
    }

    earaListViewAdapter.setOnItemClickListener(new RecyclerDropDownAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        // Positions outside the group list are ignored. Clearing before addAll stops the previous
        // group's children from staying in the right column.
        if (position < testBeanList.size()) {
          childrenItem.clear();
          childrenItem.addAll(testBeanList.get(position).childrenBeanList);
          plateListViewAdapter.notifyDataSetChanged();
        }
      }
    });

    plateListViewAdapter.setOnItemClickListener(new RecyclerChildDropDownAdapter.OnItemClickListener() {
      @Override public void onItemClick(View view, int position) {
        // No bounds or null check is done here. mOnItemClickListener must already be set, or the
        // tap throws.
        String
            id =
            childrenItem.get(position).childId;
        mOnItemClickListener.onItemClick(position, id,
            childrenItem.get(position).childName);
      }
    });
  }

  /**
   * The argument is matched against both group ids and child ids. A group match only checks that
   * group on the left, and continue skips its children. A child match checks its parentId on the
   * left, refills the right list with that group's children and marks the child. The loop does not
   * stop at a match, so a later match overrides an earlier one. Each testBean.id and the argument
   * must be non-null.
   */
  public void setDefaultItem(String checkedPosition) {
    for(TestBean testBean : testBeanList) {
      if(testBean.id.equals(checkedPosition)) {
        earaListViewAdapter.setCheckItem(checkedPosition);
        continue;
      }
      for(TestBean.ChildrenBean childrenBean : testBean.childrenBeanList) {
        if(checkedPosition.equals(childrenBean.childId)) {
          earaListViewAdapter.setCheckItem(childrenBean.parentId);
          childrenItem.clear();
          childrenItem.addAll(testBean.childrenBeanList);
          plateListViewAdapter.setDefaultPostion(childrenBean.childId);
        }
      }
    }
  }

  public void setOnItemClickListener(OnItemClickListener OnItemClickListener) {
    mOnItemClickListener = OnItemClickListener;
  }

  /**
   * 选择回调接口
   */
  public interface OnItemClickListener {
    /**
     * The second argument carries the child's childId and the third its childName.
     */
    void onItemClick(int postion, String showString,String title);
  }

  /**
   * A width of 0 with a weight lets the parent LinearLayout share out the width by ratio. For
   * example, weights 1 and 2 give the left list one third.
   */
  public void setWeight(int leftWeight, int rightWeight) {
    regionListView.setLayoutParams(new LinearLayout.LayoutParams(
        0, LayoutParams.MATCH_PARENT, leftWeight));
    plateListView.setLayoutParams(new LinearLayout.LayoutParams(
        0, LayoutParams.MATCH_PARENT, rightWeight));
  }

}
