/*
 * Connects InviteFragment's view fields and click handlers to its inflated layout. bind first lets
 * the superclass bind its own views, then looks up each view by id, casts it into the target's
 * field and attaches debounced click listeners that call onButtonClick and onSearchClick. unbind
 * clears the three view fields after the superclass unbinds.
 */
package com.norverio.xiangkes.invite;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyFragment$$ViewBinder;
import com.norverio.xiangkes.base.vendor.listindex.IndexView;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class InviteFragment$$ViewBinder<T extends InviteFragment> extends MosbyFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // A required view that is absent from the layout fails here, and the quoted field or
        // method name appears in the error message.
        view = (View) finder.findRequiredView(source, R.id.list_view_people, "field 'mStickyListHeaderListView'");
        target.mStickyListHeaderListView = (StickyListHeadersListView) finder.castView(view, R.id.list_view_people, "field 'mStickyListHeaderListView'");
        view = (View) finder.findRequiredView(source, R.id.text_view_select_index, "field 'mTextViewSelectedIndex'");
        target.mTextViewSelectedIndex = (TextView) finder.castView(view, R.id.text_view_select_index, "field 'mTextViewSelectedIndex'");
        view = (View) finder.findRequiredView(source, R.id.index_view, "field 'mIndexView'");
        target.mIndexView = (IndexView) finder.castView(view, R.id.index_view, "field 'mIndexView'");
        view = (View) finder.findRequiredView(source, R.id.button_upload, "method 'onButtonClick'");
        // DebouncingOnClickListener drops clicks that arrive before the previous click's reset
        // runs, so a rapid double tap calls the target only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onButtonClick();
            }
        });
        view = (View) finder.findRequiredView(source, R.id.relative_layout_search_area, "method 'onSearchClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSearchClick();
            }
        });
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        // Only the view fields are released here; the two click listeners stay attached to their
        // views.
        target.mStickyListHeaderListView = null;
        target.mTextViewSelectedIndex = null;
        target.mIndexView = null;
    }
}
