/*
 * Grid adapter that shows the selected photo paths as thumbnails, followed by an add-photo cell
 * while the list size differs from the maximum. Taps on a thumbnail, on its delete marker or on
 * the add cell are forwarded to an optional listener, and nothing happens when no listener is set.
 * The adapter holds the caller's list object rather than a copy, so the caller's changes appear
 * once the grid is refreshed.
 */
package com.norverio.xiangkes.main.ask.askcreate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.apply4res.OnSelectedPhotoClickListener;

import java.util.ArrayList;

//**
// * Description:the adapter of selected photo gridView
// */
public class SelectedPhotoGridViewAdapter extends BaseAdapter {

    /**
     * The initial empty list is replaced by the constructor argument, and the adapter keeps that
     * same reference.
     */
    private ArrayList<String> mPhotoPaths = new ArrayList<>();
    private LayoutInflater inflater;
    private Context mContext;
    private OnSelectedPhotoClickListener mOnSelectedPhotoClickListener;
    /**
     * Upper bound on photos; when the list size equals it, the add cell is dropped.
     */
    private int mMaxSelectedSize;

    public SelectedPhotoGridViewAdapter(Context context, ArrayList<String> photoPaths, int maxSelectedSize) {
        mPhotoPaths = photoPaths;
        mContext = context;
        inflater = LayoutInflater.from(context);
        mMaxSelectedSize = maxSelectedSize;
    }

    public void setOnPhotoPreviewListener(OnSelectedPhotoClickListener onSelectedPhotoClickListener) {
        mOnSelectedPhotoClickListener = onSelectedPhotoClickListener;
    }

    /**
     * Adds one slot for the add cell unless the size equals the max: with max 9 and 3 paths the
     * count is 4, and with 9 paths it is 9.
     */
    @Override
    public int getCount() {
        return mMaxSelectedSize == mPhotoPaths.size() ? mPhotoPaths.size() : mPhotoPaths.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return mPhotoPaths.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Inflates a new cell on every call without reusing convertView, then picks the branch by
     * position, where the index equal to the list size is the add cell.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        convertView = inflater.inflate(R.layout.item_selected_photo, parent, false);
        PhotoViewHolder viewHolder = new PhotoViewHolder(convertView);
        if (position == mPhotoPaths.size()) {
            viewHolder.vSelected.setVisibility(View.GONE);
            viewHolder.ivPhoto.setVisibility(View.GONE);
            viewHolder.mRelativeLayoutAddPic.setVisibility(View.VISIBLE);
            // Shows how many photos are chosen out of the maximum, for example "(3/9)".
            viewHolder.mTextViewRemain.setText("(" + mPhotoPaths.size() + "/" + mMaxSelectedSize + ")");
            viewHolder.mRelativeLayoutAddPic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSelectedPhotoClickListener != null) {
                        mOnSelectedPhotoClickListener.onMorePhotoClick();
                    }
                }
            });
        } else {
            // Centre-crops the image and first shows a one-tenth-size thumbnail, with a
            // placeholder drawable while loading and a broken-image drawable if loading fails.
            Glide.with(mContext)
                    .load(mPhotoPaths.get(position))
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.ic_photo_black_48dp)
                    .error(R.drawable.ic_broken_image_black_48dp)
                    .into(viewHolder.ivPhoto);
            viewHolder.vSelected.setVisibility(View.VISIBLE);
            viewHolder.ivPhoto.setVisibility(View.VISIBLE);
            viewHolder.mRelativeLayoutAddPic.setVisibility(View.GONE);
            //set Listener to respond the photo in close
            viewHolder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSelectedPhotoClickListener != null) {
                        // Passes the tapped index together with the whole path list to the
                        // listener.
                        mOnSelectedPhotoClickListener.onPhotoItemClick(position, mPhotoPaths);
                    }
                }
            });

            viewHolder.vSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSelectedPhotoClickListener != null) {
                        // Only the position is passed; removing the path and refreshing the grid
                        // are left to the listener.
                        mOnSelectedPhotoClickListener.onDeletePhotoClick(position);
                    }
                }
            });

        }
        return convertView;
    }

    /**
     * Looks up the four child views of one inflated cell; because getView makes a new holder each
     * time, a holder is never reused across cells.
     */
    class PhotoViewHolder {
        private ImageView ivPhoto;
        private View vSelected;
        private RelativeLayout mRelativeLayoutAddPic;
        private TextView mTextViewRemain;

        public PhotoViewHolder(View view) {

            ivPhoto = (ImageView) view.findViewById(R.id.image_view_photo);
            vSelected = view.findViewById(R.id.image_view_delete);
            mRelativeLayoutAddPic = (RelativeLayout) view.findViewById(R.id.relative_layout_add_pic);
            mTextViewRemain = (TextView) view.findViewById(R.id.text_view_remain_pic);
        }
    }
}
