/*
 * Attaches the views of one answer row to the fields of AskDetailAdapter.NormalViewHolder by
 * resource id, and detaches them again. bind looks up each id inside source through the
 * ButterKnife finder, which throws when a required view is absent, then casts the view to the
 * field's declared type. unbind nulls the same eleven fields so the holder stops referencing its
 * views.
 */
package com.norverio.xiangkes.main.ask.askdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.norverio.xiangkes.R;

public class AskDetailAdapter$NormalViewHolder$$ViewBinder<T extends AskDetailAdapter.NormalViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view holds each looked-up view only until castView assigns it to its field; the quoted
        // string names that field in the error raised when the id is missing or the view has the
        // wrong type.
        View view;
        // relattiveLayoutRootView is the area of the row that the adapter makes clickable to open
        // the answer.
        view = finder.findRequiredView(source, R.id.relative_layout_ask_detail_comment_person, "field 'relattiveLayoutRootView'");
        target.relattiveLayoutRootView = finder.castView(view, R.id.relative_layout_ask_detail_comment_person, "field 'relattiveLayoutRootView'");
        view = finder.findRequiredView(source, R.id.image_view_ask_detail_answer_img, "field 'imageViewUserImg'");
        target.imageViewUserImg = finder.castView(view, R.id.image_view_ask_detail_answer_img, "field 'imageViewUserImg'");
        view = finder.findRequiredView(source, R.id.text_view_ask_detail_answer_name, "field 'textViewUserName'");
        target.textViewUserName = finder.castView(view, R.id.text_view_ask_detail_answer_name, "field 'textViewUserName'");
        view = finder.findRequiredView(source, R.id.text_view_ask_detail_answer_company, "field 'textViewUserCompany'");
        target.textViewUserCompany = finder.castView(view, R.id.text_view_ask_detail_answer_company, "field 'textViewUserCompany'");
        view = finder.findRequiredView(source, R.id.text_view_ask_detail_post_time, "field 'textViewPostTime'");
        target.textViewPostTime = finder.castView(view, R.id.text_view_ask_detail_post_time, "field 'textViewPostTime'");
        view = finder.findRequiredView(source, R.id.text_view_ask_detail_answer_position, "field 'textViewPosition'");
        target.textViewPosition = finder.castView(view, R.id.text_view_ask_detail_answer_position, "field 'textViewPosition'");
        view = finder.findRequiredView(source, R.id.image_view_ask_detail_response_status, "field 'imageViewResponseStatus'");
        target.imageViewResponseStatus = finder.castView(view, R.id.image_view_ask_detail_response_status, "field 'imageViewResponseStatus'");
        // castView returns the type of the target field, here the ExpandableTextView that shows
        // the answer text.
        view = finder.findRequiredView(source, R.id.all_text_view_ask_answer, "field 'mAllTextView'");
        target.mAllTextView = finder.castView(view, R.id.all_text_view_ask_answer, "field 'mAllTextView'");
        view = finder.findRequiredView(source, R.id.button_view_ask_detail_adopt, "field 'buttonAdopt'");
        target.buttonAdopt = finder.castView(view, R.id.button_view_ask_detail_adopt, "field 'buttonAdopt'");
        view = finder.findRequiredView(source, R.id.button_view_ask_detail_contact, "field 'buttonContact'");
        target.buttonContact = finder.castView(view, R.id.button_view_ask_detail_contact, "field 'buttonContact'");
        // relativeLayoutCommentArea is the area whose top padding the adapter changes to make room
        // for the adopted badge.
        view = finder.findRequiredView(source, R.id.relative_layout_comment_area, "field 'relativeLayoutCommentArea'");
        target.relativeLayoutCommentArea = finder.castView(view, R.id.relative_layout_comment_area, "field 'relativeLayoutCommentArea'");
    }

    @Override
    public void unbind(T target) {
        // unbind clears exactly the fields bind set, so a field added to the holder needs a line
        // in both methods.
        target.relattiveLayoutRootView = null;
        target.imageViewUserImg = null;
        target.textViewUserName = null;
        target.textViewUserCompany = null;
        target.textViewPostTime = null;
        target.textViewPosition = null;
        target.imageViewResponseStatus = null;
        target.mAllTextView = null;
        target.buttonAdopt = null;
        target.buttonContact = null;
        target.relativeLayoutCommentArea = null;
    }
}
