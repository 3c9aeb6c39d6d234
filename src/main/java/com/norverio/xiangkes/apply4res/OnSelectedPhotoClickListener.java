package com.norverio.xiangkes.apply4res;

import java.util.ArrayList;

/**
 * Set on SelectedPhotoAdapter by ResExperienceActivity to preview, add and remove the selected
 * photos.
 */
public interface OnSelectedPhotoClickListener {

    /**
     * 已选择的图片列表点击事件
     *
     * @param position               点击第几张图片
     * @param thumbnailViewInfoList  所有的图片列表
     * */
    void onPhotoItemClick(int position, ArrayList<String> thumbnailViewInfoList);

    /**
     * 添加更多图片点击事件
     * */
    void onMorePhotoClick();

    /**
     * 删除图片
     * @param position 待删除的图片位置
     * */
    void onDeletePhotoClick(int position);
}
