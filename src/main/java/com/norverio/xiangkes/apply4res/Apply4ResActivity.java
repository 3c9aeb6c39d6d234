/*
 * Screen on which a user builds and submits an application to become a resource: it lists resource
 * categories, ability tags, experience entries and the call and message time windows that the
 * presenter loads as a ResourceInfo. onCreate reads the stored User, marks the application pending
 * when its verification status is 1, hides the submit button for user type 2, registers on the
 * event bus and requests the first load. Each showData call rebuilds the lists from scratch and
 * records whether the category list changed since the previous load. Edit actions open other
 * activities unless the application is pending, an UpdateResourceInfoEvent triggers a reload, and
 * submitting goes through the presenter, whose success callback ends the screen.
 */
package com.norverio.xiangkes.apply4res;

import android.content.Intent;
import com.norverio.xiangkes.base.network.XKUrl;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ResourceInfo;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateResourceInfoEvent;
import com.norverio.xiangkes.base.eventbus.UpdateUserInformationEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.TagGroup;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.main.my.CustomInfoItemView;
import com.norverio.xiangkes.web.WebViewActivity;
import com.phillipcalvin.iconbutton.IconButton;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.Iterator;
import java.util.List;

public class Apply4ResActivity extends MvpLceActivity<ResourceInfo, Apply4ResView, Apply4ResPresenter>
        implements Apply4ResView {

    @Bind(R.id.linear_layout_res_property)
    LinearLayout mLinearLayoutResProp;
    @Bind(R.id.linear_layout_res_experience)
    LinearLayout mLinearLayoutResExperience;
    @Bind(R.id.relative_layout_tag_area)
    RelativeLayout mRelativeLayoutTagArea;
    @Bind(R.id.tag_group)
    TagGroup mTagGroup;
    @Bind(R.id.custom_info_item_call_time)
    CustomInfoItemView mCustomInfoItemCallTime;
    @Bind(R.id.custom_info_item_msg_time)
    CustomInfoItemView mCustomInfoItemMsgTime;
    @Bind(R.id.button_apply4res_add_res_property)
    IconButton mButtonAddResProp;
    @Bind(R.id.button_apply4res_add_res_experience)
    IconButton mButtonAddResExp;
    @Bind(R.id.button_apply4res_add_tag_property)
    IconButton mButtonAddTag;
    @Bind(R.id.button_apply4res)
    Button mButtonApply4res;

    /**
     * Holds the data from the most recent showData call and stays null until the first load; the
     * edit and submit handlers read their values from it.
     */
    ResourceInfo mResourceInfo;
    /**
     * Loaded once in onCreate from the local database; its user type decides both the back
     * behaviour and whether the submit button is shown.
     */
    User mUser;
    /**
     * Becomes true only in onCreate and is never cleared here; while it is true, every edit action
     * shows a toast instead of navigating.
     */
    private boolean isPending;
    /**
     * Recomputed on every showData call and read only by the toolbar back handler to decide
     * whether to offer submission before leaving.
     */
    private boolean isResPropChange = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply4res);
        setUpToolBar("成为资源", true);
        setToolbarRightText("PC申请");
        // The right toolbar text opens a web page with the PC application URL and its title.
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent webIntent = new Intent(Apply4ResActivity.this, WebViewActivity.class);
                webIntent.putExtra("url", XKUrl.PC_APPLY_URL);
                webIntent.putExtra("title", "PC申请");
                startActivity(webIntent);
            }
        });

        // Type 2 users leave at once. Other users whose category list changed between two loads
        // are asked whether to submit: "申请" dismisses the dialog and runs apply4Res, "暂时不"
        // dismisses it and closes the screen.
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mUser.getUserType() == 2) {
                    finish();
                } else if (isResPropChange) {
                    //弹出提示dialog，是否提交
                    DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                            .setActivity(Apply4ResActivity.this)
                            .setContent("您编辑的内容已保存，是否提交申请？").setRightButtonText("申请").setLefButtonText("暂时不")
                            .setLeftButtonClickListener(new DialogConfirmCallback() {
                                @Override
                                public void onButtonClick(MaterialDialog materialDialog, Button button) {
                                    materialDialog.dismiss();
                                    finish();
                                }
                            }).setRightButtonClickListener(new DialogConfirmCallback() {
                                @Override
                                public void onButtonClick(MaterialDialog materialDialog, Button button) {
                                    materialDialog.dismiss();
                                    apply4Res();
                                }
                            })
                            .build();
                    DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
                } else {
                    finish();
                }
            }
        });
        // querySingle returns one stored User row, and the code below uses mUser directly, so
        // onCreate relies on a user already being saved.
        mUser = new Select().from(User.class).querySingle();
        //如果资源正在审核中也不可以点击申请
        if (mUser.getResVerifyStatus() == 1) {
            isPending = true;
        }

        if (mUser.getUserType() == 2) {
            mButtonApply4res.setVisibility(View.GONE);
        }

        // Tapping the error view simply repeats the same load request.
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getPresenter().getResourceInfo();
            }
        });

        // Registering here lets onEvent reload the data whenever an UpdateResourceInfoEvent is
        // posted; onDestroy unregisters to match.
        EventBusManager.getEventBus().register(this);
        getPresenter().getResourceInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getEventBus().unregister(this);
    }

    @Override
    public Apply4ResPresenter createPresenter() {
        return new Apply4ResPresenterImpl();
    }

    //先判断资源属性是否改变，决定退出时候是否需要弹出dialog

    @Override
    public void showData(ResourceInfo data) {
        super.showData(data);

        isResPropChange(data.getCatelog());
        this.mResourceInfo = data;
        // Removing all children except the last keeps that final child in place, and the new items
        // are then inserted before it at index getChildCount() - 1.
        mLinearLayoutResProp.removeViews(0, mLinearLayoutResProp.getChildCount() - 1);
        mTagGroup.removeAllViews();
        mLinearLayoutResExperience.removeViews(0, mLinearLayoutResExperience.getChildCount() - 1);

        if (data.getCatelog() != null && !data.getCatelog().isEmpty()) {
            // Each category becomes a numbered item starting at 1; tapping it opens
            // ResPropertyActivity with that category unless the application is pending.
            for (int i = 0; i < data.getCatelog().size(); i++) {
                final ResourceInfo.Catelog catelog = data.getCatelog().get(i);
                CustomInfoItemView itemView = (CustomInfoItemView) LayoutInflater.from(Apply4ResActivity.this).inflate(R.layout.item_res_experience, null);
                itemView.setMainText(catelog.getFullname());
                itemView.setOrderNumText(i + 1);
                mLinearLayoutResProp.addView(itemView, mLinearLayoutResProp.getChildCount() - 1);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!showPendingToast()) {
                            Intent intent = new Intent(Apply4ResActivity.this, ResPropertyActivity.class);
                            intent.putExtra("cateLog", catelog);
                            // the_last_one is true exactly when the list holds a single category,
                            // for example a one-entry list gives true and a three-entry list gives
                            // false.
                            intent.putExtra("the_last_one", data.getCatelog().size() == 1 ? true : false);
                            startActivity(intent);
                        }
                    }
                });
            }
        }

        if (!TextUtils.isEmpty(data.getAbility())) {
            mRelativeLayoutTagArea.setVisibility(View.VISIBLE);
            // Abilities arrive as one comma-separated string. With five tags, for example
            // "a,b,c,d,e", the add-tag button is hidden; with "a,b" it is shown.
            String[] tags = data.getAbility().split(",");
            if (tags.length == 5) {
                mButtonAddTag.setVisibility(View.GONE);
            } else
                mButtonAddTag.setVisibility(View.VISIBLE);
            mTagGroup.setTags(tags);
            // Tapping any tag leads to the same editor as tapping the tag area.
            mTagGroup.setOnTagClickListener(new TagGroup.OnTagClickListener() {
                @Override
                public void onTagClick(String tag) {
                    clickEditTagProp();
                }
            });
        } else {
            mRelativeLayoutTagArea.setVisibility(View.GONE);
        }

        // Each strong entry is added to the experience list by initResProperty, numbered from 1.
        if (data.getStrong() != null && !data.getStrong().isEmpty()) {
            for (int i = 0; i < data.getStrong().size(); i++) {
                initResProperty(data.getStrong().get(i), i);
            }
        }
        // An acceptcall value of 1 shows the call window as "HH:mm - HH:mm"; any other value shows
        // "已关闭" in color_8.
        if (data.getAcceptcall() == 1)
            mCustomInfoItemCallTime.setWithText(getTimeString(data.getCallStart()) + " - " + getTimeString(data.getCallend()));
        else {
            mCustomInfoItemCallTime.setWithText("已关闭");
            mCustomInfoItemCallTime.getWithTextView().setTextColor(getResources().getColor(R.color.color_8));
        }

        // The message window is always shown as a time range, whatever its accept flag says.
        mCustomInfoItemMsgTime.setWithText(getTimeString(data.getMsgstart()) + " - " + getTimeString(data.getMsgend()));
    }

    /**
     * Times are encoded as hour * 100 + minute and formatted with a two-digit hour and minute: 930
     * gives "09:30" and 1805 gives "18:05".
     */
    private String getTimeString(int time) {
        StringBuilder stringBuilder = new StringBuilder();
        int hour = time / (int) 100;
        int minute = time % (int) 100;
        if (hour < 10) {
            stringBuilder.append("0" + hour);
        } else {
            stringBuilder.append(hour);
        }
        stringBuilder.append(":");
        if (minute < 10) {
            stringBuilder.append("0" + minute);
        } else {
            stringBuilder.append(minute);
        }
        return stringBuilder.toString();
    }

    /**
     * The flag is false when there is no earlier load or when the new list is null, and true when
     * only the old list is null. Otherwise the toString of every entry is concatenated in order
     * for each list and the two strings are compared, so reordering the same categories also
     * counts as a change.
     */
    private void isResPropChange(List<ResourceInfo.Catelog> catelog) {
        if (mResourceInfo == null) {
            isResPropChange = false;
        } else if (catelog == null) {
            isResPropChange = false;
        } else if (mResourceInfo.getCatelog() == null) {
            isResPropChange = true;
        } else {
            StringBuilder oldString = new StringBuilder();
            Iterator iterator = mResourceInfo.getCatelog().iterator();
            while (iterator.hasNext()){
                ResourceInfo.Catelog resProp = (ResourceInfo.Catelog)iterator.next();
                oldString.append(resProp.toString());
            }

            StringBuilder newString = new StringBuilder();
            iterator = catelog.iterator();
            while (iterator.hasNext()){
                ResourceInfo.Catelog resProp = (ResourceInfo.Catelog)iterator.next();
                // append(Object) uses the entry's toString, so both strings are built the same
                // way.
                newString.append(resProp);
            }
            if (oldString.toString().equals(newString.toString())){
                isResPropChange = false;
            } else {
                isResPropChange = true;
            }
        }
    }

    /**
     * Builds one experience item numbered i + 1 and inserts it before the container's last child.
     * Its click handler repeats the pending check inline, so isPending is always false on the
     * branch that opens ResExperienceActivity.
     */
    private void initResProperty(final ResourceInfo.Strong strong, int i) {
        CustomInfoItemView mResponse = (CustomInfoItemView) LayoutInflater.from(getBaseContext()).inflate(R.layout.item_res_experience, null);
        mResponse.setMainText(strong.getMemo());
        mResponse.setOrderNumText(i + 1);
        mResponse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isPending) {
                    showToast("认证资料还在审核中,请等审核结束后再修改。");
                } else {
                    Intent intent = new Intent(Apply4ResActivity.this, ResExperienceActivity.class);
                    intent.putExtra("strong", strong);
                    intent.putExtra("isPending", isPending);
                    startActivity(intent);
                }
            }
        });
        mLinearLayoutResExperience.addView(mResponse, mLinearLayoutResExperience.getChildCount() - 1);
    }

    /**
     * Opens ResPropertyActivity without a category extra, unlike the category item clicks, which
     * pass the existing category.
     */
    @OnClick(R.id.button_apply4res_add_res_property)
    public void addResProperty() {
        if (!showPendingToast()) {
            Intent intent = new Intent(Apply4ResActivity.this, ResPropertyActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Passes the current ability string to the tag editor, so it reads mResourceInfo.
     */
    @OnClick(R.id.button_apply4res_add_tag_property)
    public void addTagProperty() {
        if (!showPendingToast()) {
            Intent intent = new Intent(Apply4ResActivity.this, TagPropertyActivity.class);
            intent.putExtra("tags", mResourceInfo.getAbility());
            startActivity(intent);
        }
    }

    @OnClick(R.id.button_apply4res_add_res_experience)
    public void addResExperience() {
        if (!showPendingToast()) {
            Intent intent = new Intent(Apply4ResActivity.this, ResExperienceActivity.class);//资源经历
            startActivity(intent);
        }
    }

    /**
     * Reached from the tag area and from tag taps; it does nothing when there are no abilities
     * yet, because adding the first tags goes through addTagProperty.
     */
    @OnClick(R.id.relative_layout_other_property)
    public void clickEditTagProp() {
        if (!showPendingToast()) {
            if (mResourceInfo != null && !TextUtils.isEmpty(mResourceInfo.getAbility())) {
                Intent intent = new Intent(Apply4ResActivity.this, TagPropertyActivity.class);
                intent.putExtra("tags", mResourceInfo.getAbility());
                startActivity(intent);
            }
        }
    }

    /**
     * Splits the encoded times back into parts for TimeSettingActivity; settingType 0 marks the
     * call window. A start of 2130 is sent as startHour 21 and startMinute 30.
     */
    @OnClick(R.id.custom_info_item_call_time)
    public void clickEditCallTime() {
        if (!showPendingToast()) {
            Intent intent = new Intent(Apply4ResActivity.this, TimeSettingActivity.class);
            intent.putExtra("settingType", 0);
            intent.putExtra("startHour", mResourceInfo.getCallStart() / 100);
            intent.putExtra("startMinute", mResourceInfo.getCallStart() % 100);
            intent.putExtra("endHour", mResourceInfo.getCallend() / 100);
            intent.putExtra("endMinute", mResourceInfo.getCallend() % 100);
            intent.putExtra("isAccept", mResourceInfo.getAcceptcall());
            startActivity(intent);
        }
    }

    /**
     * Callers go ahead only when this returns false; returning true means the toast has already
     * been shown.
     */
    private boolean showPendingToast() {
        if (isPending) {
            showToast("认证资料还在审核中,请等审核结束后再修改。");
            return true;
        }
        return false;
    }

    @OnClick(R.id.custom_info_item_msg_time)
    public void clickEditMsgTime() {
        if (!showPendingToast()) {
            Intent intent = new Intent(Apply4ResActivity.this, TimeSettingActivity.class);
            // settingType 1 marks the message window, and isAccept comes from acceptim instead of
            // acceptcall.
            intent.putExtra("settingType", 1);
            intent.putExtra("startHour", mResourceInfo.getMsgstart() / 100);
            intent.putExtra("startMinute", mResourceInfo.getMsgstart() % 100);
            intent.putExtra("endHour", mResourceInfo.getMsgend() / 100);
            intent.putExtra("endMinute", mResourceInfo.getMsgend() % 100);
            intent.putExtra("isAccept", mResourceInfo.getAcceptim());
            startActivity(intent);
        }
    }

    /**
     * Submission needs at least one resource category; with a null or empty list the user is told
     * to add one, and nothing is sent.
     */
    @OnClick(R.id.button_apply4res)
    public void apply4Res() {
        if (!showPendingToast())
            if (mResourceInfo.getCatelog() != null && !mResourceInfo.getCatelog().isEmpty())
                getPresenter().request4VerifyCertificate();
            else
                showToast("请添加您的资源属性");
    }

    /**
     * Called by the event bus for each UpdateResourceInfoEvent and reloads the data, which makes
     * showData rebuild every list.
     */
    public void onEvent(UpdateResourceInfoEvent event) {
        getPresenter().getResourceInfo();
    }

    /**
     * First posts UpdateUserInformationEvent, then shows a single-button dialog that cannot be
     * dismissed by touching outside it, so the screen closes only through that button.
     */
    @Override
    public void submitRequestSuccess() {
        EventBusManager.getEventBus().post(new UpdateUserInformationEvent());
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this)
                .setContent("1至3个工作日内，我们将以短信和系统消息同步通知您审核结果。")
                .setUseSingleConfirmButton(true)
                .setTouchCancel(false)
                .setCenterButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog materialDialog, Button button) {
                        finish();
                    }
                }).build();
        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }
}
