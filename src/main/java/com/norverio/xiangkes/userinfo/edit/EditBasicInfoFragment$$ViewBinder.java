/*
 * Wires the edit-basic-info layout to its fragment. bind looks up each required view in source
 * through the ButterKnife Finder and casts it into the matching field on target. For each
 * clickable row it also attaches a listener that calls the fragment's matching click method. The
 * avatar image gets a field but no listener, and the avatar edit layout gets a listener but no
 * field. unbind clears the nine fields. Both methods call the parent binder first, so views
 * declared for the base fragment are handled before these.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyFragment$$ViewBinder;

/**
 * T is EditBasicInfoFragment or a subclass of it, and the parent binder handles the fields the
 * base fragment declares.
 */
public class EditBasicInfoFragment$$ViewBinder<T extends EditBasicInfoFragment> extends MosbyFragment$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Runs first so base-class views are bound before this screen's fields, and a missing base
        // view fails before any field here is set.
        super.bind(finder, target, source);
        View view;
        // findRequiredView throws when the id is absent from source, and the quoted description
        // names the field and method in that error; castView fails with the same description when
        // the view does not match the field's type.
        view = finder.findRequiredView(source, R.id.image_view_user_avatar, "field 'mImageViewAvatar'");
        target.mImageViewAvatar = finder.castView(view, R.id.image_view_user_avatar, "field 'mImageViewAvatar'");
        view = finder.findRequiredView(source, R.id.custom_info_item_real_name, "field 'mItemViewRealName' and method 'clickEditRealName'");
        target.mItemViewRealName = finder.castView(view, R.id.custom_info_item_real_name, "field 'mItemViewRealName'");
        // The listener keeps the final target. DebouncingOnClickListener drops further clicks
        // until its reset is posted back on the main thread, so a quick double tap calls
        // clickEditRealName once. Each row below repeats this pattern.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEditRealName();
            }
        });
        view = finder.findRequiredView(source, R.id.custom_info_item_gender, "field 'mItemVIewGender' and method 'clickEditGender'");
        target.mItemVIewGender = finder.castView(view, R.id.custom_info_item_gender, "field 'mItemVIewGender'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEditGender();
            }
        });
        view = finder.findRequiredView(source, R.id.custom_info_item_birth_date, "field 'mItemViewBirthDate' and method 'clickEditBirthDate'");
        target.mItemViewBirthDate = finder.castView(view, R.id.custom_info_item_birth_date, "field 'mItemViewBirthDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEditBirthDate();
            }
        });
        view = finder.findRequiredView(source, R.id.custom_info_item_location, "field 'mItemViewLocation' and method 'clickEditLocation'");
        target.mItemViewLocation = finder.castView(view, R.id.custom_info_item_location, "field 'mItemViewLocation'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEditLocation();
            }
        });
        view = finder.findRequiredView(source, R.id.custom_info_item_company, "field 'mItemViewCompany' and method 'clickEditCompany'");
        target.mItemViewCompany = finder.castView(view, R.id.custom_info_item_company, "field 'mItemViewCompany'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEditCompany();
            }
        });
        view = finder.findRequiredView(source, R.id.custom_info_item_position, "field 'mItemViewPosition' and method 'clickEditPosition'");
        target.mItemViewPosition = finder.castView(view, R.id.custom_info_item_position, "field 'mItemViewPosition'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEditPosition();
            }
        });
        view = finder.findRequiredView(source, R.id.custom_info_item_phone, "field 'mItemViewPhone' and method 'clickEditPhone'");
        target.mItemViewPhone = finder.castView(view, R.id.custom_info_item_phone, "field 'mItemViewPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEditPhone();
            }
        });
        view = finder.findRequiredView(source, R.id.custom_info_item_email, "field 'mItemViewEmail' and method 'clickEditEmail'");
        target.mItemViewEmail = finder.castView(view, R.id.custom_info_item_email, "field 'mItemViewEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEditEmail();
            }
        });
        // This layout is looked up only to attach the avatar click handler, so it has no field and
        // unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.relative_layout_edit_avatar, "method 'clickEditAvatar'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.clickEditAvatar();
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled after super.unbind; the click listeners stay on the views and
        // still reference target.
        super.unbind(target);
        target.mImageViewAvatar = null;
        target.mItemViewRealName = null;
        target.mItemVIewGender = null;
        target.mItemViewBirthDate = null;
        target.mItemViewLocation = null;
        target.mItemViewCompany = null;
        target.mItemViewPosition = null;
        target.mItemViewPhone = null;
        target.mItemViewEmail = null;
    }
}
