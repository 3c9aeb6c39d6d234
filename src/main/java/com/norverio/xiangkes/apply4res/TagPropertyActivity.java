/*
 * Lets the user edit a comma-separated list of skill tags passed in through the intent, then posts
 * the result to the server. onCreate splits the incoming string into the TagGroup and sets up the
 * toolbar. The right button toggles delete mode. The left button compares the original string with
 * the current tags and either finishes or asks whether to save. addTag opens an input dialog that
 * appends a tag, and onSave joins the group's tags and sends them. The add button is hidden or
 * shown around a limit of five tags.
 */
package com.norverio.xiangkes.apply4res;

import android.os.Bundle;
import com.norverio.xiangkes.base.network.XKUrl;
import android.support.annotation.NonNull;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateResourceInfoEvent;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.ui.TagGroup;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.dialog.DialogInputCallback;
import com.norverio.xiangkes.base.util.XKLog;
import com.phillipcalvin.iconbutton.IconButton;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TagPropertyActivity extends MosbyActivity {

    /**
     * Intent extra key holding the comma-separated starting tags.
     */
    public static final String TAG_STRING = "tags";
    /**
     * Filled from the intent and the add dialog; deletions are not removed here, which is why the
     * saved value is read from mTagGroup instead.
     */
    private List<String> tagList = new ArrayList<>();
    /**
     * True while the group is in delete mode; the right toolbar button flips it, and addTag copies
     * it onto new tags.
     */
    private boolean isEdit = false;
    @Bind(R.id.tag_group)
    TagGroup mTagGroup;

    @Bind(R.id.button_add_tag_property)
    IconButton mAddTagProperty;
    /**
     * The original comma-separated string, kept so the left toolbar button can detect unsaved
     * changes.
     */
    private String tags;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag_layout);
        setUpToolBar("其他擅长", true);
        setToolbarRightText(R.string.edit);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving edit mode is always allowed; entering it is refused when the group has
                // exactly one child, so the last tag can't be put up for deletion.
                if (isEdit || mTagGroup.getChildCount() != 1) {
                    if (!isEdit) {
                        setToolbarRightText(R.string.cancel);
                        mTagGroup.setAppendMode(true);
                    } else {
                        setToolbarRightText(R.string.edit);
                        mTagGroup.setAppendMode(false);
                    }
                    // Uses the old isEdit value, so the tags switch to the new mode before the
                    // flag itself is flipped.
                    mTagGroup.setAllTagStatus(!isEdit);
                    isEdit = !isEdit;
                } else {
                    showToast("至少保留一个标签");
                }

            }
        });
        tags = getIntent().getStringExtra(TAG_STRING);
        if (!TextUtils.isEmpty(tags)) {
            // For example "a,b,c" gives three tags; an empty or missing extra instead opens the
            // add dialog right away.
            String[] tag = tags.split(",");
            tagList.addAll(Arrays.asList(tag));
        } else {
            addTag();
        }
        // Five is the tag limit: with five or more incoming tags the add button starts hidden.
        if (tagList.size() >= 5) {
            mAddTagProperty.setVisibility(View.GONE);
        }
        mTagGroup.setOnTagChangeListener(new TagGroup.OnTagChangeListener() {
            @Override
            public void onAppend(TagGroup tagGroup, String tag) {
            }

            @Override
            public void onDelete(TagGroup tagGroup, String tag) {
                // Once a delete brings the count to five or fewer, the add button is shown again;
                // when one tag remains, delete mode is switched off on the group.
                if (tagGroup.getChildCount() <= 5) {
                    mAddTagProperty.setVisibility(View.VISIBLE);
                }
                if (tagGroup.getChildCount() == 1) {
                    showToast("至少保留一个标签");
                    mTagGroup.setDelete(false);
                }
            }
        });
        mTagGroup.setTags(tagList);
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null extra becomes "" so the equals call can't fail, and it compares equal to
                // getTagString's result for an empty group.
                XKLog.error(tags);
                if (TextUtils.isEmpty(tags)) tags = "";
                if (tags.equals(getTagString())) {
                    finish();
                } else {
                    // For unsaved changes, the left dialog button finishes without saving and the
                    // right one calls onSave, which closes the screen only if the request
                    // succeeds.
                    DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                            .setActivity(TagPropertyActivity.this)
                            .setContent("您编辑的标签还未保存，是否保存修改？")
                            .setRightButtonText("保存")
                            .setLefButtonText("暂时不")
                            .setLeftButtonClickListener(new DialogConfirmCallback() {
                                @Override
                                public void onButtonClick(MaterialDialog materialDialog, Button button) {
                                    materialDialog.dismiss();
                                    finish();
                                }
                            })
                            .setRightButtonClickListener(new DialogConfirmCallback() {
                                @Override
                                public void onButtonClick(MaterialDialog materialDialog, Button button) {
                                    materialDialog.dismiss();
                                    onSave();
                                }
                            })
                            .build();
                    DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
                }
            }
        });
    }

    @OnClick(R.id.button_submit)
    public void onSave() {
        // Sends the tags currently shown in the group, not tagList, so deletions are included.
        addTagProperty(getTagString());
    }

    @NonNull
    private String getTagString() {
        // Joins with commas and no spaces, e.g. tags x and y give "x,y"; the first tag gets no
        // leading comma, and an empty group yields "".
        StringBuilder sb = new StringBuilder();
        boolean isHead = true;
        for (int i = 0; i < mTagGroup.getTags().length; i++) {
            if (isHead) {
                isHead = false;
                sb.append(mTagGroup.getTags()[i]);
            } else {
                sb.append("," + mTagGroup.getTags()[i]);
            }
        }
        return sb.toString();
    }

    private void addTagProperty(String s) {
        showLoadingDialog();
        // The joined tags go in the "ability" body field, alongside a "string" field set to null.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SET_RESOURCE_ATTRIBUTE)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("ability", s)
                .addBody("string", null)
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                // Posts an UpdateResourceInfoEvent for event-bus subscribers, then closes the
                // screen.
                dismissLoadingDialog();
                EventBusManager.getEventBus().post(new UpdateResourceInfoEvent());
                finish();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // On failure the error is only logged, and the screen stays open with the edits
                // intact.
                dismissLoadingDialog();
                XKLog.error(xkResponse.toString());
            }
        });
    }


    @OnClick(R.id.button_add_tag_property)
    public void addTag() {
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(TagPropertyActivity.this)
                .setTitle("填写擅长标签")
                .setInputType(InputType.TYPE_CLASS_TEXT)
                .setInputHint("最多6个字")
                .setInputLimitLength(6)
                .setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button button) {
                        materialDialog.dismiss();
                    }
                })
                .setDialogInputCallback(new DialogInputCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, EditText editText) {
                        // The dialog closes before validation, so after an empty or too-long entry
                        // shows a toast, the user must reopen the dialog.
                        materialDialog.dismiss();
                        // Whitespace-only input counts as empty, but a valid tag is stored
                        // untrimmed.
                        if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                            showToast("请填写标签名称");
                        } else if (editText.getText().length() > 6) {
                            showToast("标签不能超过6个字");
                        } else {
                            tagList.add(editText.getText().toString());
                            mTagGroup.appendTag(editText.getText());
                            // Hides the add button once the group reaches five children, matching
                            // the limit used in onCreate and onDelete.
                            if (mTagGroup.getChildCount() >= 5) {
                                mAddTagProperty.setVisibility(View.GONE);
                            }
                            // Applies the current mode to every tag, so a tag added during delete
                            // mode also appears deletable.
                            mTagGroup.setAllTagStatus(isEdit);
                        }
                    }
                })
                .build();
        DialogFactory.getInstance().getInputDialog(dialogContent).show();
    }
}
