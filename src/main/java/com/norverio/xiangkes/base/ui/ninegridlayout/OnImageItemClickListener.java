/*
 * Callback that receives the whole image info list and the tapped position.
 */
package com.norverio.xiangkes.base.ui.ninegridlayout;

import java.util.ArrayList;

public interface OnImageItemClickListener {
    void onImageItemClick(ArrayList<PhotoImageViewInfo> imageInfoList, int position);
}
