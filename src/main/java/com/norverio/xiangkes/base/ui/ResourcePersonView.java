package com.norverio.xiangkes.base.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.base.util.UiUtils;

/**
 * One resource person as a list row or a card header: avatar with the verify badge, name with
 * the gender icon, position, and company with the company-verified badge. Built in code, so it
 * can be created with just a Context as a RecyclerView row.
 */
public class ResourcePersonView extends LinearLayout {

    /**
     * The avatar is a square of this size.
     */
    private static final int AVATAR_SIZE_DP = 50;

    private VerifyImageView mImageViewAvatar;
    private GenderTextView mTextViewName;
    private TextView mTextViewPosition;
    private VerifyCompanyTextView mTextViewCompany;

    /**
     * Both constructors build the same tree; no custom attributes are read from attrs.
     */
    public ResourcePersonView(Context context) {
        super(context);
        init();
    }

    public ResourcePersonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        // Horizontal: the avatar on the left, the text column beside it.
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int horizontalPadding = UiUtils.dpToPx(15, getContext());
        int verticalPadding = UiUtils.dpToPx(12, getContext());
        setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        // A RecyclerView row needs its own width; as a layout child the layout's params win.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mImageViewAvatar = new VerifyImageView(getContext());
        mImageViewAvatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
        int avatarSize = UiUtils.dpToPx(AVATAR_SIZE_DP, getContext());
        // Square, so CENTER_CROP fills it without distortion.
        addView(mImageViewAvatar, new LayoutParams(avatarSize, avatarSize));

        LinearLayout textColumn = new LinearLayout(getContext());
        textColumn.setOrientation(VERTICAL);
        // Width 0 with weight 1 gives the column all the width left after the avatar and its 12dp
        // margin.
        LayoutParams columnParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        columnParams.leftMargin = UiUtils.dpToPx(12, getContext());
        addView(textColumn, columnParams);

        LinearLayout nameRow = new LinearLayout(getContext());
        nameRow.setOrientation(HORIZONTAL);
        nameRow.setGravity(Gravity.CENTER_VERTICAL);
        textColumn.addView(nameRow, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTextViewName = new GenderTextView(getContext());
        mTextViewName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        mTextViewName.setTextColor(0xFF333333);
        mTextViewName.setSingleLine(true);
        // The name keeps its full width; the position gets whatever is left of the row.
        nameRow.addView(mTextViewName, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        mTextViewPosition = new TextView(getContext());
        mTextViewPosition.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTextViewPosition.setTextColor(0xFF666666);
        mTextViewPosition.setSingleLine(true);
        // Weight 1 on a zero width lets the position shrink, cut to one line, when the name is
        // long.
        LayoutParams positionParams = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        positionParams.leftMargin = UiUtils.dpToPx(10, getContext());
        nameRow.addView(mTextViewPosition, positionParams);

        mTextViewCompany = new VerifyCompanyTextView(getContext());
        mTextViewCompany.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        mTextViewCompany.setTextColor(0xFF999999);
        mTextViewCompany.setSingleLine(true);
        // Wraps its text instead of filling the column, so the line is only as wide as the company
        // name.
        LayoutParams companyParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        companyParams.topMargin = UiUtils.dpToPx(6, getContext());
        textColumn.addView(mTextViewCompany, companyParams);

        // Rows are tapped as a whole; callers set the click listener on this view.
        setClickable(true);
    }

    /**
     * Fills every field from the resource, so a recycled row shows nothing of its previous one.
     */
    public void setResource(Resource resource) {
        // Resources are approved people, so the avatar always carries the verify badge.
        mImageViewAvatar.setIsVerify(true);
        // Glide cancels the earlier request on this view, and the placeholder covers a recycled
        // row's old avatar until the new one loads.
        Glide.with(getContext())
                .load(resource.getResourceImageUrl())
                .placeholder(R.drawable.ic_default_user_place_holder)
                .into(mImageViewAvatar);
        mTextViewName.setText(StringUtils.omitString(resource.getName()));
        mTextViewName.setGender(resource.getSex());
        mTextViewPosition.setText(StringUtils.omitString(resource.getPosition()));
        // The company text has an explicit limit of 32; the name and position use the one-argument
        // form.
        mTextViewCompany.setText(StringUtils.omitString(resource.getOrganization(), 32));
        // Any non-zero value counts as verified.
        mTextViewCompany.setVerify(resource.getOrganizationVerify() != 0);
    }

    /**
     * Hides the company line, for lists that already show the company above them.
     */
    public void setVerifyCompanyTextViewGone() {
        // setResource() never makes the line visible again, so a recycled row keeps it hidden.
        mTextViewCompany.setVisibility(GONE);
    }
}
