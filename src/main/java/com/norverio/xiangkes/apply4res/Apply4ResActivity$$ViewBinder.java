/*
 * Connects an Apply4ResActivity to its layout: bind lets the parent binder run first, then looks
 * up each required view by id in the source and casts it into the matching activity field. For
 * seven ids it also attaches a debouncing click listener that forwards the tap to one of the
 * activity's handler methods, and one of those ids has no field at all. unbind is meant to follow
 * bind; it clears the same ten fields the binding filled.
 */
package com.norverio.xiangkes.apply4res;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity$$ViewBinder;

public class Apply4ResActivity$$ViewBinder<T extends Apply4ResActivity> extends MvpLceActivity$$ViewBinder<T> {
    /**
     * Calling super.bind first means the views owned by the parent MvpLceActivity binder are in
     * place before these fields are set. Each description string names the field or method that
     * needs the view, so a layout lacking one of these ids fails the binding with a message saying
     * what was missing instead of leaving a null field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = (View) finder.findRequiredView(source, R.id.linear_layout_res_property, "field 'mLinearLayoutResProp'");
        target.mLinearLayoutResProp = finder.castView(view, R.id.linear_layout_res_property, "field 'mLinearLayoutResProp'");
        view = (View) finder.findRequiredView(source, R.id.linear_layout_res_experience, "field 'mLinearLayoutResExperience'");
        target.mLinearLayoutResExperience = finder.castView(view, R.id.linear_layout_res_experience, "field 'mLinearLayoutResExperience'");
        view = (View) finder.findRequiredView(source, R.id.relative_layout_tag_area, "field 'mRelativeLayoutTagArea'");
        target.mRelativeLayoutTagArea = finder.castView(view, R.id.relative_layout_tag_area, "field 'mRelativeLayoutTagArea'");
        view = (View) finder.findRequiredView(source, R.id.tag_group, "field 'mTagGroup'");
        target.mTagGroup = finder.castView(view, R.id.tag_group, "field 'mTagGroup'");
        // This view serves both as a field and as a click target, so it is looked up once and the
        // same reference is reused for the cast and for the listener.
        view = (View) finder.findRequiredView(source, R.id.custom_info_item_call_time, "field 'mCustomInfoItemCallTime' and method 'clickEditCallTime'");
        target.mCustomInfoItemCallTime = finder.castView(view, R.id.custom_info_item_call_time, "field 'mCustomInfoItemCallTime'");
        // DebouncingOnClickListener drops a click that arrives before the previous one has been
        // handled, so a quick double tap runs clickEditCallTime once rather than opening two
        // screens.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.clickEditCallTime();
                }
            });
        view = (View) finder.findRequiredView(source, R.id.custom_info_item_msg_time, "field 'mCustomInfoItemMsgTime' and method 'clickEditMsgTime'");
        target.mCustomInfoItemMsgTime = finder.castView(view, R.id.custom_info_item_msg_time, "field 'mCustomInfoItemMsgTime'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.clickEditMsgTime();
                }
            });
        view = (View) finder.findRequiredView(source, R.id.button_apply4res_add_res_property, "field 'mButtonAddResProp' and method 'addResProperty'");
        target.mButtonAddResProp = finder.castView(view, R.id.button_apply4res_add_res_property, "field 'mButtonAddResProp'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.addResProperty();
                }
            });
        view = (View) finder.findRequiredView(source, R.id.button_apply4res_add_res_experience, "field 'mButtonAddResExp' and method 'addResExperience'");
        target.mButtonAddResExp = finder.castView(view, R.id.button_apply4res_add_res_experience, "field 'mButtonAddResExp'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.addResExperience();
                }
            });
        view = (View) finder.findRequiredView(source, R.id.button_apply4res_add_tag_property, "field 'mButtonAddTag' and method 'addTagProperty'");
        target.mButtonAddTag = finder.castView(view, R.id.button_apply4res_add_tag_property, "field 'mButtonAddTag'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.addTagProperty();
                }
            });
        // The submit button is bound like the others even though the activity may later hide it;
        // hiding does not affect the binding.
        view = (View) finder.findRequiredView(source, R.id.button_apply4res, "field 'mButtonApply4res' and method 'apply4Res'");
        target.mButtonApply4res = finder.castView(view, R.id.button_apply4res, "field 'mButtonApply4res'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.apply4Res();
                }
            });
        // The other-property area only needs a click handler, so it is found and wired but never
        // stored, which is why unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.relative_layout_other_property, "method 'clickEditTagProp'");
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View view) {
                    target.clickEditTagProp();
                }
            });
    }

    /**
     * super.unbind runs first, then every field filled in bind is set to null so the activity
     * stops referencing its views; the click listeners remain attached to the views themselves.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.mLinearLayoutResProp = null;
        target.mLinearLayoutResExperience = null;
        target.mRelativeLayoutTagArea = null;
        target.mTagGroup = null;
        target.mCustomInfoItemCallTime = null;
        target.mCustomInfoItemMsgTime = null;
        target.mButtonAddResProp = null;
        target.mButtonAddResExp = null;
        target.mButtonAddTag = null;
        target.mButtonApply4res = null;
    }
}
