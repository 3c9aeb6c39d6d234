/*
 * Screen for writing a message to one resource. It gets the Resource from the launching intent,
 * displays it, and on send records the contact locally before handing the text to the presenter.
 * When the presenter reports success, a dialog lets the user either close the screen or go on to a
 * chat with that resource.
 */
package com.norverio.xiangkes.sendmessage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.norverio.xiangkes.base.ui.ResourcePersonView;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.im.base.XkMessagePersonUtils;
import com.norverio.xiangkes.main.message.chat.ChatActivity;

/**
 * SendMessageActivity.java
 * 发送消息页面
 */
public class SendMessageActivity extends MvpActivity<SendMessageView, SendMessagePresenter>
        implements SendMessageView {

    /**
     * Intent extra key under which the caller must put a Serializable Resource.
     */
    public static final String RESOURCE = "resource";

    @Bind(R.id.resource_person_view)
    ResourcePersonView mResourcePersonView;

    @Bind(R.id.edit_text_message_content)
    CountEditTextView mEditTextMessageContent;
    private Resource mResource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_message);

        // Every later step, including the send and the chat jump, reads id and name from this
        // object, so the extra must be present.
        mResource = (Resource) getIntent().getSerializableExtra(RESOURCE);

        setUpToolBar(R.string.title_send_message, true);
        // The Resource is read before this line, and the layout is set before this call, so the
        // view exists and has data to show.
        mResourcePersonView.setResource(mResource);
    }

    @Override
    public SendMessagePresenter createPresenter() {
        return new SendMessagePresenterImpl();
    }

    @Override
    public void onSendMessageSuccess() {
        // Called only after the message is stored, as the presenter calls it from onAttachToDB.
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this)
                .setContent("您的消息已通过短信提醒对方，\n您可去消息页面查看详情。")
                .setRightButtonText("去看看")
                .setLefButtonText("暂时不")
                .setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button button) {
                        materialDialog.dismiss();
                        // Declining just closes this screen.
                        finish();
                    }
                })
                .setRightButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button button) {
                        materialDialog.dismiss();
                        // finish runs before startActivity, but the chat still opens, because the
                        // intent is sent from this activity before it is torn down.
                        finish();
                        Intent intent = new Intent(SendMessageActivity.this, ChatActivity.class);
                        intent.putExtra("target", mResource.getId());
                        intent.putExtra("name", mResource.getName());
                        startActivity(intent);
                    }
                })
                .build();

        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }

    @OnClick(R.id.button_send)
    public void sendMessage() {
        // The contact is saved locally on every tap, before the presenter checks the content, so
        // an empty message still records it.
        XkMessagePersonUtils.saveXkMessagePerson(mResource.getId(), mResource.getName(),
                mResource.getResourceImageUrl(), mResource.getOrganization(), 2);

        // The raw editor text is passed on, and the empty check happens in the presenter.
        getPresenter().sendMessage(mResource.getId(), mEditTextMessageContent.getText());
    }

}
