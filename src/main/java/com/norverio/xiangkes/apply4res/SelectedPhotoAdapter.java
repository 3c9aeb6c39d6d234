/*
 * Shows the chosen photo paths in a RecyclerView, followed by one extra add-photo cell. Cells
 * below the path count load their image with Glide and show a delete control. The last cell shows
 * the add control with a "(count/max)" label, or nothing once the count reaches the maximum.
 * Clicks go to an OnSelectedPhotoClickListener set through setOnPhotoPreviewListener. The path
 * list is the caller's own list, so the caller changes it and must tell the adapter to redraw.
 */
package com.norverio.xiangkes.apply4res;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;

import java.util.ArrayList;

public class SelectedPhotoAdapter extends RecyclerView.Adapter<SelectedPhotoAdapter.PhotoViewHolder> {

    private ArrayList<String> mPhotoPaths = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;

    private int mMaxSelectedSize;

    private OnSelectedPhotoClickListener mOnSelectedPhotoClickListener;

    public SelectedPhotoAdapter(Context context,ArrayList<String>photoPaths,int maxSelectedSize) {
        // Stores the caller's list reference rather than a copy, so edits the caller makes appear
        // after a notify call.
        mPhotoPaths = photoPaths;
        mContext = context;
        inflater = LayoutInflater.from(context);
        mMaxSelectedSize = maxSelectedSize;
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = inflater.inflate(R.layout.item_selected_photo, parent, false);
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PhotoViewHolder holder, final int position) {
        // A position equal to the list size is the trailing cell that getItemCount adds.
        if (position == mPhotoPaths.size()) {
            // When the list is full (for example 9 paths with a maximum of 9), all three parts of
            // the cell are hidden.
            if(mPhotoPaths.size() == mMaxSelectedSize){
                holder.vSelected.setVisibility(View.GONE);
                holder.ivPhoto.setVisibility(View.GONE);
                holder.mRelativeLayoutAddPic.setVisibility(View.GONE);
            }
            else{
                holder.vSelected.setVisibility(View.GONE);
                holder.ivPhoto.setVisibility(View.GONE);
                holder.mRelativeLayoutAddPic.setVisibility(View.VISIBLE);
                // For example, 3 photos with a maximum of 9 shows "(3/9)".
                holder.mTextViewRemain.setText("("+mPhotoPaths.size()+"/"+mMaxSelectedSize+")");
                holder.mRelativeLayoutAddPic.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnSelectedPhotoClickListener != null) {
                            mOnSelectedPhotoClickListener.onMorePhotoClick();
                        }
                    }
                });
            }
        } else {
            // thumbnail(0.1f) first shows a tenth-size version while the full image loads; the
            // placeholder and error drawables cover loading and failure.
            Glide.with(mContext)
                    .load(mPhotoPaths.get(position))
                    .centerCrop()
                    .thumbnail(0.1f)
                    .placeholder(R.drawable.ic_photo_black_48dp)
                    .error(R.drawable.ic_broken_image_black_48dp)
                    .into(holder.ivPhoto);

            // Visibility is set on every bind because a recycled holder may last have shown the
            // add cell.
            holder.vSelected.setVisibility(View.VISIBLE);
            holder.ivPhoto.setVisibility(View.VISIBLE);
            holder.mRelativeLayoutAddPic.setVisibility(View.GONE);

            // Passes the bound position together with the whole list, so the listener knows which
            // photo was tapped among all of them.
            holder.ivPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnSelectedPhotoClickListener != null) {
                        mOnSelectedPhotoClickListener.onPhotoItemClick(position, mPhotoPaths);
                    }
                }
            });

            // Reports the position captured at bind time, so items must be rebound after a removal
            // for the index to match the list.
            holder.vSelected.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnSelectedPhotoClickListener.onDeletePhotoClick(position);
                }
            });
        }
    }

    public void setOnPhotoPreviewListener(OnSelectedPhotoClickListener onSelectedPhotoClickListener) {
        this.mOnSelectedPhotoClickListener = onSelectedPhotoClickListener;
    }

    @Override
    public int getItemCount() {
        // extra 1 for the trailing add-photo item
        return mPhotoPaths.size() + 1;
    }

    /**
     * Every cell inflates the same layout with photo, delete and add parts, and onBindViewHolder
     * picks which of them are visible.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivPhoto;
        private View vSelected;
        private RelativeLayout mRelativeLayoutAddPic;
        private TextView mTextViewRemain;

        public PhotoViewHolder(View itemView) {
            super(itemView);

            ivPhoto = (ImageView) itemView.findViewById(R.id.image_view_photo);
            vSelected = itemView.findViewById(R.id.image_view_delete);
            mRelativeLayoutAddPic = (RelativeLayout) itemView.findViewById(R.id.relative_layout_add_pic);
            mTextViewRemain = (TextView) itemView.findViewById(R.id.text_view_remain_pic);
        }
    }
}
