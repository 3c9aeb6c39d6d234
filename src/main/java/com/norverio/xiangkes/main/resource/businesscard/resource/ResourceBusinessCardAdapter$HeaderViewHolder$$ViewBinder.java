/*
 * Binds the header row of the business card: the tab radio group, company block, name, avatar,
 * position, location, two tag groups, three rating views, two info items and the tag area. Each
 * view is found by resource id in the inflated header and cast to the type declared on the
 * holder's field. Every one is required, so a header layout missing any id makes bind fail with
 * the quoted field name rather than leave a null field. The adapter reads these fields when it
 * binds the header and attaches click and check listeners, so bind has to complete first.
 */
package com.norverio.xiangkes.main.resource.businesscard.resource;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class ResourceBusinessCardAdapter$HeaderViewHolder$$ViewBinder<T extends ResourceBusinessCardAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The holder declares this field as a RadioGroup even though the id is named like a radio
    // button, so the element carrying the id has to be the group; the adapter listens on it for
    // tab changes.
    view = finder.findRequiredView(source, R.id.radio_button_resource_business_card, "field 'mRadioGroupBusinessCard'");
    target.mRadioGroupBusinessCard = finder.castView(view, R.id.radio_button_resource_business_card, "field 'mRadioGroupBusinessCard'");
    view = finder.findRequiredView(source, R.id.relative_layout_company, "field 'mRelativeLayoutCompany'");
    target.mRelativeLayoutCompany = finder.castView(view, R.id.relative_layout_company, "field 'mRelativeLayoutCompany'");
    view = finder.findRequiredView(source, R.id.text_view_user_company, "field 'mTextViewCompany'");
    target.mTextViewCompany = finder.castView(view, R.id.text_view_user_company, "field 'mTextViewCompany'");
    // The comment row also uses text_view_user_name, but there it is a plain TextView; here the
    // cast target is GenderTextView, so the header layout has to supply that type for this id.
    view = finder.findRequiredView(source, R.id.text_view_user_name, "field 'mTextViewUserName'");
    target.mTextViewUserName = finder.castView(view, R.id.text_view_user_name, "field 'mTextViewUserName'");
    view = finder.findRequiredView(source, R.id.image_view_user_img, "field 'mImageViewUserImage'");
    target.mImageViewUserImage = finder.castView(view, R.id.image_view_user_img, "field 'mImageViewUserImage'");
    view = finder.findRequiredView(source, R.id.text_view_user_position, "field 'mTextViewUserPosition'");
    target.mTextViewUserPosition = finder.castView(view, R.id.text_view_user_position, "field 'mTextViewUserPosition'");
    view = finder.findRequiredView(source, R.id.text_view_user_location, "field 'mTextViewUserLocation'");
    target.mTextViewUserLocation = finder.castView(view, R.id.text_view_user_location, "field 'mTextViewUserLocation'");
    view = finder.findRequiredView(source, R.id.tag_group_resource_ability, "field 'mTagGroupResourceAbility'");
    target.mTagGroupResourceAbility = finder.castView(view, R.id.tag_group_resource_ability, "field 'mTagGroupResourceAbility'");
    view = finder.findRequiredView(source, R.id.tag_group_resource_category, "field 'mTagGroupResourceCategory'");
    target.mTagGroupResourceCategory = finder.castView(view, R.id.tag_group_resource_category, "field 'mTagGroupResourceCategory'");
    view = finder.findRequiredView(source, R.id.rating_view_service, "field 'mRatingViewService'");
    target.mRatingViewService = finder.castView(view, R.id.rating_view_service, "field 'mRatingViewService'");
    // The rating_bar_speed and rating_bar_truth ids are cast to StarRatingView fields, the same
    // type as the service rating, despite their names.
    view = finder.findRequiredView(source, R.id.rating_bar_speed, "field 'mRatingViewSpeed'");
    target.mRatingViewSpeed = finder.castView(view, R.id.rating_bar_speed, "field 'mRatingViewSpeed'");
    view = finder.findRequiredView(source, R.id.rating_bar_truth, "field 'mRatingViewTruth'");
    target.mRatingViewTruth = finder.castView(view, R.id.rating_bar_truth, "field 'mRatingViewTruth'");
    view = finder.findRequiredView(source, R.id.custom_info_item_experience, "field 'mCustomInfoViewExperience'");
    target.mCustomInfoViewExperience = finder.castView(view, R.id.custom_info_item_experience, "field 'mCustomInfoViewExperience'");
    view = finder.findRequiredView(source, R.id.custom_info_item_activity, "field 'mCustomInfoViewActivity'");
    target.mCustomInfoViewActivity = finder.castView(view, R.id.custom_info_item_activity, "field 'mCustomInfoViewActivity'");
    // The adapter hides or shows this container depending on whether the resource has any ability
    // entries.
    view = finder.findRequiredView(source, R.id.linear_layout_tag_area, "field 'mLinearLayoutTagArea'");
    target.mLinearLayoutTagArea = finder.castView(view, R.id.linear_layout_tag_area, "field 'mLinearLayoutTagArea'");
  }

  /**
   * Nulls all fifteen bound fields so the holder stops referring to the header's views.
   */
  @Override public void unbind(T target) {
    target.mRadioGroupBusinessCard = null;
    target.mRelativeLayoutCompany = null;
    target.mTextViewCompany = null;
    target.mTextViewUserName = null;
    target.mImageViewUserImage = null;
    target.mTextViewUserPosition = null;
    target.mTextViewUserLocation = null;
    target.mTagGroupResourceAbility = null;
    target.mTagGroupResourceCategory = null;
    target.mRatingViewService = null;
    target.mRatingViewSpeed = null;
    target.mRatingViewTruth = null;
    target.mCustomInfoViewExperience = null;
    target.mCustomInfoViewActivity = null;
    target.mLinearLayoutTagArea = null;
  }
}
