/*
 * Lets a user send feedback: they pick one of five categories, write a message and give a phone
 * number, then tap the toolbar's right-hand text to submit. onCreate wires that text to
 * postFeedback, fills the contact field from the locally stored User and colours part of the
 * bottom tip. postFeedback turns the checked radio button into a type code and checks the inputs
 * in a fixed order. It then posts them with the stored user's server id; on success the screen
 * closes, and on error the server's message is shown.
 */
package com.norverio.xiangkes.setting;

import android.graphics.Color;
import com.norverio.xiangkes.base.network.XKUrl;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.norverio.xiangkes.base.util.Utils;
import com.raizlabs.android.dbflow.sql.language.Select;

public class FeedbackActivity extends MosbyActivity {

    @Bind(R.id.edit_text_feedback_content)
    EditText mEditTextFeedbackContent;
    @Bind(R.id.edit_text_feedback_contact)
    EditText mEditTextFeedbackContact;
    @Bind(R.id.radio_group_feedback)
    RadioGroup mRadioGroupFeedback;
    @Bind(R.id.text_view_bottom_tip)
    TextView mTextViewTip;

    /**
     * Read once in onCreate from the local database; postFeedback sends its server id, so it must
     * be set before any submit.
     */
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        setUpToolBar(R.string.title_feedback, true);
        setToolbarRightText("提交");
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postFeedback();
            }
        });

        // querySingle returns the first stored User row; its phone number pre-fills the contact
        // field, which the user may overwrite.
        mUser = new Select().from(User.class).querySingle();
        mEditTextFeedbackContact.setText(mUser.getPhone());

        // Characters 15..24 hold the group number, shown highlighted
        String tipText = "您还可以加入示例会App用户群100000001，向产品经理直接反馈问题";
        SpannableStringBuilder style = new SpannableStringBuilder(tipText);
        // The offsets are hard-coded to the digits in tipText (end index 24 is exclusive), so
        // rewording the text means recounting them.
        style.setSpan(new ForegroundColorSpan(Color.parseColor("#00a2ff")), 15, 24, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        mTextViewTip.setText(style);
    }

    public void postFeedback() {
        // Stays -1 when no button is checked, because getCheckedRadioButtonId then returns -1 and
        // matches no case below; the five buttons map to codes 0 to 4 as listed.
        int feedbackType = -1;
        switch (mRadioGroupFeedback.getCheckedRadioButtonId()) {
            case R.id.radio_button_feedback_nonfluency:
                feedbackType = 0;
                break;
            case R.id.radio_button_feedback_function:
                feedbackType = 1;
                break;
            case R.id.radio_button_feedback_feel:
                feedbackType = 2;
                break;
            case R.id.radio_button_feedback_service:
                feedbackType = 3;
                break;
            case R.id.radio_button_feedback_other:
                feedbackType = 4;
                break;
        }

        // Checks run in order and only the first failure is shown: type, then non-blank content,
        // then non-blank contact, then phone format. The blank checks trim the text, while the
        // phone check and the request body use it untrimmed.
        if (feedbackType == -1) {
            showToast("请选择反馈类型");
        } else if (TextUtils.isEmpty(mEditTextFeedbackContent.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "反馈内容不能为空");
        } else if (TextUtils.isEmpty(mEditTextFeedbackContact.getText().toString().trim())) {
            ToastUtils.show(getApplicationContext(), "联系方式不能为空");
        } else if (!Utils.isPhoneNumber(mEditTextFeedbackContact.getText().toString())) {
            ToastUtils.show(getApplicationContext(), "联系方式需为手机号码");
        } else {
            // The loading dialog stays up until one of the two callbacks below dismisses it.
            showLoadingDialog();

            XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                    .setUrl(XKUrl.FEED_BACK)
                    .setXkNetworkMethod(XKNetworkMethod.POST)
                    .addBody("content", mEditTextFeedbackContent.getText().toString())
                    .addBody("tel", mEditTextFeedbackContact.getText().toString())
                    .addBody("userUid", mUser.getServerId())
                    .addBody("type", feedbackType)
                    .addBody("from", 1)
                    .build();
            XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
                @Override
                public void onSuccess(XKResponse xkResponse, Object entity) {
                    dismissLoadingDialog();
                    ToastUtils.show(getApplicationContext(), "感谢您的反馈，我们会尽快处理");
                    // The screen closes only on success; on error the user stays here with their
                    // input and can submit again.
                    finish();
                }

                @Override
                public void onError(XKResponse xkResponse) {
                    dismissLoadingDialog();

                    ToastUtils.show(getApplicationContext(), xkResponse.getMessage());
                }
            });
        }
    }
}
