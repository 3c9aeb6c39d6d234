/*
 * Lets the user edit their profile intro and save it to the server. The UserDetail arrives as a
 * serializable intent extra, its intro pre-fills the text field, and the toolbar's save action
 * posts the whole profile with the new intro. On success the activity broadcasts the returned
 * completion percentage as an UpdateUserInfoEvent and finishes with the intro text as its result.
 * Leaving while the field holds text asks for confirmation first.
 */
package com.norverio.xiangkes.userinfo.edit;

import android.app.Activity;
import com.norverio.xiangkes.base.network.XKUrl;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.EditUserPostBean;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.bean.UserDetail;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateUserInfoEvent;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.norverio.xiangkes.base.util.XKLog;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

public class EditIntroActivity extends MosbyActivity {

    /**
     * The same key carries a UserDetail into the activity and the edited intro, as a String, back
     * out in the result intent.
     */
    public static final String KEY_USER_DETAIL= "intro";
    @Bind(R.id.edit_text_intro)
    EditText mEditTextIntro;

    private UserDetail mUserDetail;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_intro);
        setToolbarRightText(R.string.save);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveIntro();
            }
        });

        setToolbarBackClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goBack();
            }
        });

        // Reads every stored User row from the local database only to log the count at error
        // level.
        List<User> users = new Select().from(User.class).queryList();
        XKLog.error("edit intro: " + users.size());
        if (getIntent() != null) {
            // Callers must put a UserDetail under KEY_USER_DETAIL; without it mUserDetail is null
            // and the next line throws.
            mUserDetail = (UserDetail) getIntent().getSerializableExtra(KEY_USER_DETAIL);
            if (!TextUtils.isEmpty(mUserDetail.getIntro())) {
                mEditTextIntro.setText(mUserDetail.getIntro());
                // Places the cursor after the last character of the pre-filled intro.
                mEditTextIntro.setSelection(mUserDetail.getIntro().length());
            }
        }
    }

    private void saveIntro() {
        showLoadingDialog();

        // mUserDetail is updated before the request is sent, so it keeps the new text even when
        // the request fails.
        mUserDetail.setIntro(mEditTextIntro.getText().toString());
        EditUserPostBean editUserPostBean = EditUserPostBean.copyFromUserInfo(mUserDetail);
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.UPDATE_USER_BASIC_INFO)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .setExpectKey("message")
                .setNeedUserData(true)
                .addBody("profile", editUserPostBean)
                .build();

        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<String>() {
            @Override
            public void onSuccess(XKResponse xkResponse, String entity) {
                dismissLoadingDialog();
                // the response carries the profile completion percentage
                try {
                    // Example: an entity of "80" posts an event carrying 80. A non-numeric or null
                    // entity throws NumberFormatException, which is caught here, and the screen
                    // still returns its result below.
                    int completePercentage = Integer.valueOf(entity);
                    UpdateUserInfoEvent updateUserInfoEvent = new UpdateUserInfoEvent();
                    updateUserInfoEvent.setCompletePercentage(completePercentage);
                    EventBusManager.getEventBus().post(updateUserInfoEvent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent();
                intent.putExtra(KEY_USER_DETAIL, mEditTextIntro.getText().toString());
                setResult(Activity.RESULT_OK, intent);
                finish();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                dismissLoadingDialog();
                // On failure the screen stays open with the user's text, so the save can be tried
                // again.
                ToastUtils.show(getApplicationContext(), xkResponse.getMessage());
            }
        });
    }

    @Override
    public void onBackPressed() {
       goBack();
    }

    /**
     * The prompt appears whenever the field holds any text, changed or not, so an existing intro
     * pre-filled by onCreate also triggers it when left unedited. The right button closes the
     * screen and the left only closes the dialog. An empty field finishes at once, and neither
     * path saves.
     */
    private void goBack() {
        if (!TextUtils.isEmpty(mEditTextIntro.getText().toString())) {
            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(this)
                    .setContentRes(R.string.confirm_exit_edit_intro)
                    .setLeftButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog materialDialog, Button button) {
                            materialDialog.dismiss();
                        }
                    })
                    .setRightButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog materialDialog, Button button) {
                            materialDialog.dismiss();
                            finish();
                        }
                    })
                    .build();
            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
        } else {
            finish();
        }
    }
}
