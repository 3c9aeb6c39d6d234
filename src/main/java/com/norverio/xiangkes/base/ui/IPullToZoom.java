/*
 * Contract for pull-to-zoom views: it exposes the header, zoom and root views, applies styled
 * attributes, and reports the header, parallax, enabled and zooming states.
 */
package com.norverio.xiangkes.base.ui;

import android.content.res.TypedArray;
import android.view.View;

public interface IPullToZoom<T extends View> {

    View getHeaderView();

    abstract T getPullRootView();

    View getZoomView();

    abstract void handleStyledAttributes(TypedArray typedArray);

    boolean isHideHeader();

    boolean isParallax();

    boolean isPullToZoomEnabled();

    boolean isZooming();


}
