/*
 * Wires the eleven views of one requirement row into a RequirementViewHolder. bind looks up each
 * id in the source row view and casts the result to the type of the matching holder field. unbind
 * nulls those same eleven fields, so the holder no longer refers to the row's views.
 */
package com.norverio.xiangkes.main.ask.askbase;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class AskBaseAdapter$RequirementViewHolder$$ViewBinder<T extends AskBaseAdapter.RequirementViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The single view variable is reused: each lookup result is cast and assigned before the next
    // lookup overwrites it.
    View view;
    // A missing id throws here, with the quoted field name in the message, instead of leaving a
    // null field that would fail later when the adapter binds data.
    view = finder.findRequiredView(source, R.id.relative_layout_ask_comment_person, "field 'relativeLayoutItem'");
    target.relativeLayoutItem = finder.castView(view, R.id.relative_layout_ask_comment_person, "field 'relativeLayoutItem'");
    view = finder.findRequiredView(source, R.id.image_view_ask_user_img, "field 'imageViewUserImg'");
    target.imageViewUserImg = finder.castView(view, R.id.image_view_ask_user_img, "field 'imageViewUserImg'");
    view = finder.findRequiredView(source, R.id.text_view_ask_user_money, "field 'textViewUserMoney'");
    target.textViewUserMoney = finder.castView(view, R.id.text_view_ask_user_money, "field 'textViewUserMoney'");
    view = finder.findRequiredView(source, R.id.text_view_ask_user_name, "field 'textViewUserName'");
    target.textViewUserName = finder.castView(view, R.id.text_view_ask_user_name, "field 'textViewUserName'");
    view = finder.findRequiredView(source, R.id.text_view_ask_post_time, "field 'textViewPostTime'");
    target.textViewPostTime = finder.castView(view, R.id.text_view_ask_post_time, "field 'textViewPostTime'");
    view = finder.findRequiredView(source, R.id.text_view_ask_user_title, "field 'textViewUserTitle'");
    target.textViewUserTitle = finder.castView(view, R.id.text_view_ask_user_title, "field 'textViewUserTitle'");
    view = finder.findRequiredView(source, R.id.text_view_ask_user_content, "field 'textViewUserContent'");
    target.textViewUserContent = finder.castView(view, R.id.text_view_ask_user_content, "field 'textViewUserContent'");
    view = finder.findRequiredView(source, R.id.text_view_ask_answer_num, "field 'textViewAnswerNum'");
    target.textViewAnswerNum = finder.castView(view, R.id.text_view_ask_answer_num, "field 'textViewAnswerNum'");
    view = finder.findRequiredView(source, R.id.image_view_ask_requirement_status, "field 'imageViewrequirementStatus'");
    target.imageViewrequirementStatus = finder.castView(view, R.id.image_view_ask_requirement_status, "field 'imageViewrequirementStatus'");
    // The status container and the status image are bound separately because the adapter switches
    // their visibility independently.
    view = finder.findRequiredView(source, R.id.relative_layout_requirement_status, "field 'mRelativeLayoutRequirementStatus'");
    target.mRelativeLayoutRequirementStatus = finder.castView(view, R.id.relative_layout_requirement_status, "field 'mRelativeLayoutRequirementStatus'");
    // castView casts to the declared field type, so this id must refer to a NineGridlayout in the
    // row layout or binding fails.
    view = finder.findRequiredView(source, R.id.nine_grid_layout, "field 'mNineGridLayout'");
    target.mNineGridLayout = finder.castView(view, R.id.nine_grid_layout, "field 'mNineGridLayout'");
  }

  @Override
  public void unbind(T target) {
    target.relativeLayoutItem = null;
    target.imageViewUserImg = null;
    target.textViewUserMoney = null;
    target.textViewUserName = null;
    target.textViewPostTime = null;
    target.textViewUserTitle = null;
    target.textViewUserContent = null;
    target.textViewAnswerNum = null;
    target.imageViewrequirementStatus = null;
    target.mRelativeLayoutRequirementStatus = null;
    target.mNineGridLayout = null;
  }
}
