/*
 * Attaches the sixteen views of the question header row to the fields of
 * AskDetailAdapter.TopViewHolder, and detaches them again. bind finds each id inside source
 * through the ButterKnife finder, which throws when a required view is missing, and casts it to
 * the field's declared type. unbind nulls the same fields in the same order so the holder stops
 * referencing its views.
 */
package com.norverio.xiangkes.main.ask.askdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class AskDetailAdapter$TopViewHolder$$ViewBinder<T extends AskDetailAdapter.TopViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup; each lookup is immediately cast and stored, so nothing
        // else reads it.
        View view;
        view = finder.findRequiredView(source, R.id.image_view_ask_detail_user_img, "field 'imageViewUserImg'");
        target.imageViewUserImg = finder.castView(view, R.id.image_view_ask_detail_user_img, "field 'imageViewUserImg'");
        view = finder.findRequiredView(source, R.id.text_view_ask_detail_user_name, "field 'textViewUserName'");
        target.textViewUserName = finder.castView(view, R.id.text_view_ask_detail_user_name, "field 'textViewUserName'");
        view = finder.findRequiredView(source, R.id.text_view_ask_detail_user_position, "field 'textViewUserPosition'");
        target.textViewUserPosition = finder.castView(view, R.id.text_view_ask_detail_user_position, "field 'textViewUserPosition'");
        view = finder.findRequiredView(source, R.id.text_view_ask_detail_user_company, "field 'textViewUserCompany'");
        target.textViewUserCompany = finder.castView(view, R.id.text_view_ask_detail_user_company, "field 'textViewUserCompany'");
        view = finder.findRequiredView(source, R.id.text_view_ask_detail_user_money, "field 'textViewUserMoney'");
        target.textViewUserMoney = finder.castView(view, R.id.text_view_ask_detail_user_money, "field 'textViewUserMoney'");
        // The post-time id is also bound by the answer-row binder; lookups are scoped to this
        // row's own source, so sharing the id across the two layouts does not mix them up.
        view = finder.findRequiredView(source, R.id.text_view_ask_detail_post_time, "field 'textViewPostTime'");
        target.textViewPostTime = finder.castView(view, R.id.text_view_ask_detail_post_time, "field 'textViewPostTime'");
        view = finder.findRequiredView(source, R.id.text_view_ask_detail_user_title, "field 'textViewUserTitle'");
        target.textViewUserTitle = finder.castView(view, R.id.text_view_ask_detail_user_title, "field 'textViewUserTitle'");
        // The question body goes into an ExpandableTextView, the type castView takes from the
        // target field.
        view = finder.findRequiredView(source, R.id.all_text_view_ask_head, "field 'mAllTextView'");
        target.mAllTextView = finder.castView(view, R.id.all_text_view_ask_head, "field 'mAllTextView'");
        view = finder.findRequiredView(source, R.id.text_view_ask_detail_answer_num, "field 'textViewAnswerNum'");
        target.textViewAnswerNum = finder.castView(view, R.id.text_view_ask_detail_answer_num, "field 'textViewAnswerNum'");
        view = finder.findRequiredView(source, R.id.image_view_ask_detail_requirement_status, "field 'imageViewRequirementStatus'");
        target.imageViewRequirementStatus = finder.castView(view, R.id.image_view_ask_detail_requirement_status, "field 'imageViewRequirementStatus'");
        // Field names do not always mirror ids: relative_layout_response_step_tip fills
        // relativeLayoutResponseStep, shown to the asker when there are no answers yet.
        view = finder.findRequiredView(source, R.id.relative_layout_response_step_tip, "field 'relativeLayoutResponseStep'");
        target.relativeLayoutResponseStep = finder.castView(view, R.id.relative_layout_response_step_tip, "field 'relativeLayoutResponseStep'");
        view = finder.findRequiredView(source, R.id.relative_layout_response_tip, "field 'relativeLayoutResponseTip'");
        target.relativeLayoutResponseTip = finder.castView(view, R.id.relative_layout_response_tip, "field 'relativeLayoutResponseTip'");
        view = finder.findRequiredView(source, R.id.text_view_tip1, "field 'textViewTip1'");
        target.textViewTip1 = finder.castView(view, R.id.text_view_tip1, "field 'textViewTip1'");
        view = finder.findRequiredView(source, R.id.text_view_tip2, "field 'textViewTip2'");
        target.textViewTip2 = finder.castView(view, R.id.text_view_tip2, "field 'textViewTip2'");
        // relative_layout_requirement_status fills relativeLayoutRequirementMoney, the reward
        // panel the adapter shows only for rewarded questions.
        view = finder.findRequiredView(source, R.id.relative_layout_requirement_status, "field 'relativeLayoutRequirementMoney'");
        target.relativeLayoutRequirementMoney = finder.castView(view, R.id.relative_layout_requirement_status, "field 'relativeLayoutRequirementMoney'");
        // The nine-grid layout holds the question's attached images.
        view = finder.findRequiredView(source, R.id.nine_grid_layout, "field 'mNineGridLayout'");
        target.mNineGridLayout = finder.castView(view, R.id.nine_grid_layout, "field 'mNineGridLayout'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is cleared here; a field added to the holder needs a line in
        // both methods or it keeps the old view after unbind.
        target.imageViewUserImg = null;
        target.textViewUserName = null;
        target.textViewUserPosition = null;
        target.textViewUserCompany = null;
        target.textViewUserMoney = null;
        target.textViewPostTime = null;
        target.textViewUserTitle = null;
        target.mAllTextView = null;
        target.textViewAnswerNum = null;
        target.imageViewRequirementStatus = null;
        target.relativeLayoutResponseStep = null;
        target.relativeLayoutResponseTip = null;
        target.textViewTip1 = null;
        target.textViewTip2 = null;
        target.relativeLayoutRequirementMoney = null;
        target.mNineGridLayout = null;
    }
}
