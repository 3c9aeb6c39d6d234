/*
 * Screen for writing a new answer to a requirement, or editing an existing one when a "response"
 * extra is present. onCreate reads the stored user through DBFlow and the "requirement" and
 * "response" extras, fills the editor in edit mode, and prepares a ReplyData for the create case.
 * The toolbar's right button checks the text and then calls updateAnswer or createAnswer. Both
 * send a POST through XKNetwork and, on success, set result REQULT_OK and finish; createAnswer
 * also shows any server toast and posts an UpdateRequirementEvent. On failure the dialog closes
 * and the screen stays open.
 */
package com.norverio.xiangkes.main.ask.askdetail;

import android.content.Intent;
import com.norverio.xiangkes.base.network.XKUrl;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ReplyData;
import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.bean.Response;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateRequirementEvent;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.raizlabs.android.dbflow.sql.language.Select;

public class AskReplyActivity extends MosbyActivity{

    /**
     * Result code returned to the calling screen after a successful save.
     */
    private static final int REQULT_OK = 200;
    @Bind(R.id.edit_text_ask_reply) CountEditTextView mEditTextReply;
    @Bind(R.id.toggle_button_ask_reply) ToggleButton mToggleButtonReply;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_reply);
        // First User row in the local database; its server id becomes the answer's author id.
        User user = new Select().from(User.class).querySingle();

        Intent intent = getIntent();
        final Response response = (Response) intent.getSerializableExtra("response");
        final Requirement requirement = (Requirement) intent.getSerializableExtra("requirement");

        // In edit mode the old text is shown with the cursor placed at its end, and the toggle
        // reflects the answer's current public flag.
        if(response != null) {
            mEditTextReply.setText(response.getContent());
            mEditTextReply.getEditText().setSelection(response.getContent().length());
            mToggleButtonReply.setChecked(response.isRealpublic());
        }

        setUpToolBar("回答内容", true);
        setToolbarRightText("提交");
        // The ReplyData is built once here, while content and the public flag are filled in at
        // click time; the anonymity value is fixed at 0.
        final ReplyData replyData = new ReplyData();
        replyData.setRequirementId(requirement.getId());
        replyData.setUserId(user.getServerId());
        replyData.setRequirementUserId(requirement.getUid());
        replyData.setAnony(0);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                // The text is trimmed, so whitespace-only input counts as empty and is rejected
                // with a toast.
                String content = mEditTextReply.getText().toString().trim();
                if(TextUtils.isEmpty(content)) {
                    ToastUtils.show(getBaseContext(), "回复内容不能为空");
                } else {
                    showLoadingDialog();
                    // This value is used only on the create path; updateAnswer reads the toggle
                    // itself.
                    final boolean ispublic = mToggleButtonReply.isChecked();
                    // The presence of the "response" extra decides between editing and creating.
                    if(response != null) {
                        updateAnswer(content, response);
                    } else {
                        replyData.setContent(content);
                        replyData.setIspublic(ispublic);
                        createAnswer(replyData);
                    }
                }
            }
        });

        showSoftInput();
    }

    private void updateAnswer(String content, Response response) {
        showLoadingDialog();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.UPDATE_ANSWER)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("answerUid", response.getId())
                .addBody("content", content)
                .addBody("anymous", response.isAnony())
                .addBody("ispublic", mToggleButtonReply.isChecked())
                .build();
        XKNetwork
                .getInstance()
                .sendRequest(xkRequest, new XKResponseListener<Object>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, Object entity) {
                        dismissLoadingDialog();
                        setResult(REQULT_OK);
                        finish();

                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        // On failure only the dialog is closed, so the typed text stays in place
                        // for another try.
                        dismissLoadingDialog();
                    }
                });
    }

    private void createAnswer(ReplyData replyData) {
        showLoadingDialog();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.CREATE_ANSWER)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setNeedUserData(true)
                .addBody("answerData", replyData)
                .build();
        XKNetwork
                .getInstance()
                .sendRequest(xkRequest, new XKResponseListener<Object>() {
                    @Override
                    public void onSuccess(XKResponse xkResponse, Object entity) {
                        dismissLoadingDialog();
                        setResult(REQULT_OK);
                        // The server's toast is shown only when it is non-empty.
                        if(!TextUtils.isEmpty(xkResponse.getToast()))
                            showToast(xkResponse.getToast());
                        // Notifies event-bus subscribers of UpdateRequirementEvent before
                        // finishing; the update path does not post this event.
                        EventBusManager.getEventBus().post(new UpdateRequirementEvent());
                        finish();

                    }

                    @Override
                    public void onError(XKResponse xkResponse) {
                        dismissLoadingDialog();
                    }
                });
    }
}
