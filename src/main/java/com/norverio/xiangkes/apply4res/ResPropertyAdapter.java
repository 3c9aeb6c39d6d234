/*
 * Backs a grid of catalog buttons, drawn blue with white text when checked and gray with black
 * text otherwise. The adapter keeps its own copy of the catalog list plus a parallel list of
 * booleans, which is reset to all false whenever data is set. The type given to setButtonType
 * decides what a click does: three of the four types make the clicked item the single checked one
 * before notifying the listener, while WORKBUTTON only passes the position on. checkedCount is a
 * separate counter changed through its setters and by clearChecked.
 */
package com.norverio.xiangkes.apply4res;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.UiUtils;
import com.norverio.xiangkes.main.resource.category.filter.ResourceCatalogData;

import java.util.ArrayList;
import java.util.List;

public class ResPropertyAdapter extends BaseAdapter {
    /**
     * Values for setButtonType; each one selects a branch in the click handler and a listener
     * method.
     */
    public static final int RESBUTTON = 1;
    public static final int CONTENTBUTTON = 2;
    public static final int WORKBUTTON = 3;
    public static final int MEDIABUTTON = 4;

    List<ResourceCatalogData> mResourceCatelogData;
    /**
     * Lines up with mResourceCatelogData by index and must keep the same size, since getView and
     * isChecked read it by position.
     */
    List<Boolean>mResourceCateLogCheckedState;

    Context mContext;

    private OnButtonClickListener mOnButtonClickListener;
    private int mButtonType;
    /**
     * Not derived from the checked-state list; only the count methods and clearChecked change it.
     */
    private int checkedCount = 0;

    public ResPropertyAdapter(Context context, List<ResourceCatalogData> resourceCatalogDatas) {
        mResourceCatelogData = new ArrayList<>();
        mResourceCateLogCheckedState = new ArrayList<>();
        // Copies the entries into a new list, so later changes to the caller's list do not reach
        // the adapter.
        mResourceCatelogData.addAll(resourceCatalogDatas);
        mContext = context;
        setCheckedStateList(resourceCatalogDatas);
    }

    public void setButtonType(int type){
        mButtonType = type;
    }

    @Override
    public int getCount() {
        return mResourceCatelogData == null ? 0 : mResourceCatelogData.size();
    }

    @Override
    public Object getItem(int position) {
        return mResourceCatelogData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ResourceCatalogData resourceCatalogData = mResourceCatelogData.get(position);
        if(convertView==null){
            // Each cell is a bare Button sized 75dp by 30dp; the casts below rely on the layout
            // root being a Button.
            convertView = LayoutInflater.from(mContext).inflate(R.layout.grid_view_item,null,false);
            AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(UiUtils.dpToPx(75,mContext),UiUtils.dpToPx(30,mContext));
            convertView.setLayoutParams(layoutParams);
        }
        ((Button) convertView).setText(resourceCatalogData.getText());
        if (mResourceCateLogCheckedState.get(position)){
            convertView.setBackgroundResource(R.drawable.bg_button_blue);
            ((Button) convertView).setTextColor(Color.WHITE);
        }else {((Button) convertView).setTextColor(Color.BLACK);
            convertView.setBackgroundResource(R.drawable.bg_button_gray);
        }
        // A new listener is set on every bind, so a recycled view captures the current position
        // and item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mButtonType is read when the click happens, not when the view is bound. An unset
                // type (0) matches no case, and the click does nothing.
                switch (mButtonType){
                    case RESBUTTON:
                        setCheckedItem(position);
                        mOnButtonClickListener.onResButtClick(resourceCatalogData.getChildren());
                        break;
                    case CONTENTBUTTON:
                        setCheckedItem(position);
                        mOnButtonClickListener.onContentButtonClick();
                        break;
                    case WORKBUTTON:
                        mOnButtonClickListener.onWorkButtonClick(position);
                        break;
                    case MEDIABUTTON:
                        setCheckedItem(position);
                        mOnButtonClickListener.onMediaButtonClick();
                }
            }
        });
        return convertView;
    }

    public void updateData(List<ResourceCatalogData> resourceCatalogDatas){
        mResourceCatelogData.clear();
        mResourceCateLogCheckedState.clear();
        mResourceCatelogData.addAll(resourceCatalogDatas);
        // Every item becomes unchecked again and the old selection is dropped, but checkedCount
        // keeps its value.
        setCheckedStateList(resourceCatalogDatas);
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener){
        this.mOnButtonClickListener = onButtonClickListener;
    }

    public void setCheckedStateList(List<ResourceCatalogData>dataList){
        mResourceCateLogCheckedState.clear();
        for (int i = 0;i<dataList.size();i++){
            mResourceCateLogCheckedState.add(false);
        }
        // The constructor and updateData rely on this notify to redraw the grid.
        notifyDataSetChanged();
    }

    public ResourceCatalogData getCurrentCheckedItem(){
        // Returns the first checked entry, or null if none is checked. setChecked can leave
        // several checked, so the lowest index wins.
        for(int i = 0;i<mResourceCateLogCheckedState.size();i++){
            if (mResourceCateLogCheckedState.get(i)==true){
                return mResourceCatelogData.get(i);
            }
        }
        return null;
    }

    /**
     * Single choice: with 4 items and checkedItemNum 2 the states become false, false, true,
     * false. A number outside 0..size-1 unchecks all of them.
     */
    public void setCheckedItem(int checkedItemNum){
        for(int i = 0;i<mResourceCateLogCheckedState.size();i++){
            if (i==checkedItemNum){
                mResourceCateLogCheckedState.set(i,true);
            }else{
                mResourceCateLogCheckedState.set(i,false);
            }
        }
        notifyDataSetChanged();
    }

    public boolean isChecked(int position) {
        return mResourceCateLogCheckedState.get(position);
    }

    /**
     * Changes one entry and leaves the others, so several can be checked at once; checkedCount is
     * not touched.
     */
    public void setChecked(int position, boolean isChecked) {
        mResourceCateLogCheckedState.set(position, isChecked);
        notifyDataSetChanged();
    }

    public int getCheckedCount() {
        return checkedCount;
    }
    public void setCheckedCount(int count){
        this.checkedCount = count;
    }

    public void addCheckedCount(){
        checkedCount++;
    }

    /**
     * Lowers checkedCount by one for each entry that was checked, then unchecks it. For example, a
     * count of 3 with two checked entries ends at 1.
     */
    public void clearChecked(){
        for(int i = 0 ;i<mResourceCateLogCheckedState.size();i++){
            if(mResourceCateLogCheckedState.get(i)== true){
                checkedCount--;
            }
            mResourceCateLogCheckedState.set(i,false);
        }
        notifyDataSetChanged();
    }

    /**
     * onResButtClick receives the clicked item's children; only onWorkButtonClick receives a
     * position.
     */
    public interface OnButtonClickListener{
        void onResButtClick(List<ResourceCatalogData>children);
        void onMediaButtonClick();
        void onContentButtonClick();
        void onWorkButtonClick(int position);
    }
}
