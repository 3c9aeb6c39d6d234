/*
 * Receives a clicked banner item and the Intent built for it.
 */
package com.norverio.xiangkes.base.ui.ad;

import android.content.Intent;

public interface OnAdItemClickListener {
    void onAdItemClick(AdItem adItem, Intent intent);
}
