/*
 * Presents the picker as one sticky-header list: row 0 holds a grid of hot cities, and rows 1 to n
 * show mCityList[row - 1]. Headers group the normal rows by getFirstChar, and the hot row sits
 * under its own header id 0. Both row kinds report taps through the single
 * OnCityItemClickListener, using a grid index into mHotCityList or the row offset into mCityList.
 * Views are recycled by type and rebound each time.
 */
package com.norverio.xiangkes.choosecity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.CustomGridView;

import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

public class CityListAdapter extends BaseAdapter implements StickyListHeadersAdapter {

    private LayoutInflater mLayoutInflater;

    private List<City> mCityList;

    private List<City> mHotCityList;

    /**
     * Built once in the constructor over the same hot list, so a grid cell index is also an index
     * into mHotCityList.
     */
    private HotCityAdapter mHotCityAdapter;

    /**
     * These must stay 0 and 1, because getViewTypeCount returns 2 and the list expects view types
     * below that count.
     */
    private static final int VIEW_TYPE_HOT_CITY = 0;
    private static final int VIEW_TYPE_NORMAL_CITY = 1;

    private OnCityItemClickListener mOnCityItemClickListener;

    public interface OnCityItemClickListener {
        void onCityItemClick(City city);
    }

    public CityListAdapter(Context context, List<City> cityList, List<City> hotCityList) {
        mLayoutInflater = LayoutInflater.from(context);
        mCityList = cityList;
        mHotCityList = hotCityList;
        mHotCityAdapter = new HotCityAdapter(context, hotCityList);
    }

    public void setOnCityItemClickListener(OnCityItemClickListener onCityItemClickListener) {
        mOnCityItemClickListener = onCityItemClickListener;
    }

    class HeaderViewHolder {
        TextView text;
    }

    /**
     * Recycles the header view through its holder tag. The text is the fixed hot-cities label for
     * row 0; for other rows it is the city's getFirstChar as a string.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        HeaderViewHolder holder;
        if (convertView == null) {
            holder = new HeaderViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.city_sticky_header, parent, false);
            holder.text = (TextView) convertView.findViewById(R.id.text_view_header);
            convertView.setTag(holder);
        } else {
            holder = (HeaderViewHolder) convertView.getTag();
        }
        String headerCityName = "";
        if (position == 0) {
            headerCityName = "热门城市";
        } else {
            // position 0 is the hot city grid, so city rows are shifted by one
            headerCityName = "" + mCityList.get(position - 1).getFirstChar();
        }

        holder.text.setText(headerCityName);
        return convertView;
    }

    /**
     * Rows with equal ids share one header. E.g. with getFirstChar values 'A', 'A', 'B' for
     * mCityList[0..2], rows 1 and 2 share one header and row 3 starts another.
     */
    @Override
    public long getHeaderId(int position) {
        if (position == 0) {
            return 0;
        } else {
            return mCityList.get(position - 1).getFirstChar();
        }
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_HOT_CITY;
        } else {
            return VIEW_TYPE_NORMAL_CITY;
        }
    }


    /**
     * One more than the city count because of the hot grid row, so an empty city list still yields
     * one row.
     */
    @Override
    public int getCount() {
        return mCityList.size() + 1;
    }

    @Override
    public City getItem(int position) {
        // Shifted by one like getView: row 0 is the hot city grid.
        return position == 0 ? null : mCityList.get(position - 1);
    }

    /**
     * Every row reports id 0, so list code that relies on item ids cannot tell rows apart.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    class ViewHolder {
        TextView text;
    }

    class HotCityViewHolder {
        CustomGridView customGridView;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Because getItemViewType is overridden, a recycled convertView passed here was made for
        // this same type, so the tag casts below match.
        int viewType = getItemViewType(position);
        if (convertView == null) {
            switch (viewType) {
                case VIEW_TYPE_HOT_CITY:
                    HotCityViewHolder hotCityViewHolder = new HotCityViewHolder();
                    convertView = mLayoutInflater.inflate(R.layout.item_view_hot_city_grid_view, parent, false);
                    hotCityViewHolder.customGridView = (CustomGridView) convertView.findViewById(R.id.custom_grid_view_hot_city);
                    hotCityViewHolder.customGridView.setAdapter(mHotCityAdapter);
                    hotCityViewHolder.customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (mOnCityItemClickListener != null) {
                                mOnCityItemClickListener.onCityItemClick(mHotCityList.get(position));
                            }
                        }
                    });
                    convertView.setTag(hotCityViewHolder);
                    break;
                case VIEW_TYPE_NORMAL_CITY:
                    ViewHolder holder = new ViewHolder();
                    convertView = mLayoutInflater.inflate(R.layout.item_view_city, parent, false);
                    holder.text = (TextView) convertView.findViewById(R.id.text_view_city_name);
                    // Normal rows map to mCityList[position - 1], and the listener captures
                    // position, so a tap reports this row's city.
                    holder.text.setText(mCityList.get(position - 1).getText());
                    holder.text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnCityItemClickListener != null) {
                                mOnCityItemClickListener.onCityItemClick(mCityList.get(position - 1));
                            }
                        }
                    });
                    convertView.setTag(holder);
                    break;
                default:
                    break;
            }
        } else {
            // A recycled view keeps its old text and listener, so both are set again for the new
            // position.
            switch (viewType) {
                case VIEW_TYPE_HOT_CITY:
                    HotCityViewHolder hotCityViewHolder = (HotCityViewHolder) convertView.getTag();
                    // The adapter and grid listener are reattached on each rebind, even though
                    // both refer to the same lists as before.
                    hotCityViewHolder.customGridView.setAdapter(mHotCityAdapter);
                    hotCityViewHolder.customGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                            if (mOnCityItemClickListener != null) {
                                mOnCityItemClickListener.onCityItemClick(mHotCityList.get(position));
                            }
                        }
                    });
                    break;
                case VIEW_TYPE_NORMAL_CITY:
                    ViewHolder holder = (ViewHolder) convertView.getTag();
                    holder.text.setText(mCityList.get(position - 1).getText());
                    holder.text.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mOnCityItemClickListener != null) {
                                mOnCityItemClickListener.onCityItemClick(mCityList.get(position - 1));
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }
        return convertView;
    }
}
