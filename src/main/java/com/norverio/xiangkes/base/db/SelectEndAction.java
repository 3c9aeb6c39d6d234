/*
 * Callback that receives the full list of items once a selection finishes.
 */
package com.norverio.xiangkes.base.db;

import java.util.List;

public interface SelectEndAction<T> {

    void onSelectEnd(List<T> items);
}
