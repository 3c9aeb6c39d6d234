/*
 * Edits a contact time window for calls or text messages: a start and an end time on four wheels,
 * plus, for calls only, a toggle that shows or hides the wheel area. onCreate reads the starting
 * values from Intent extras, sets up the toolbar and the toggle, then loads the wheels. When a
 * wheel stops scrolling, its item index is copied into the matching field and all four wheels are
 * reset from the fields. Saving packs each time as hour index times 100 plus minute index and
 * POSTs it with the type and accept flag. A successful save posts an update event and closes the
 * screen. Closing after any edit first asks whether to save.
 */
package com.norverio.xiangkes.apply4res;

import android.os.Bundle;
import com.norverio.xiangkes.base.network.XKUrl;
import android.view.View;
import android.view.animation.AnticipateOvershootInterpolator;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import butterknife.Bind;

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
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.wheelpicker.ArrayWheelAdapter;
import com.norverio.xiangkes.base.ui.wheelpicker.OnWheelChangedListener;
import com.norverio.xiangkes.base.ui.wheelpicker.OnWheelScrollListener;
import com.norverio.xiangkes.base.ui.wheelpicker.WheelView;
import com.norverio.xiangkes.base.util.XKLog;

/**
 * 联系时间设置Activity
 */
public class TimeSettingActivity extends MosbyActivity {

    /**
     * Intent extra key for the setting type; a missing extra reads as 0, which is
     * TYPE_SETTING_CALL.
     */
    public static final String SETTING_TYPE = "settingType";

    /**
     * Only TYPE_SETTING_CALL is tested; any other value, not just TYPE_SETTING_MSG, takes the
     * message branch.
     */
    public static final int TYPE_SETTING_CALL = 0;
    public static final int TYPE_SETTING_MSG = 1;

    /**
     * Intent extra keys for the initial wheel item indices and the accept flag; each missing one
     * reads as 0.
     */
    public static final String START_HOUR = "startHour";
    public static final String START_MINUTE = "startMinute";
    public static final String END_HOUR= "endHour";
    public static final String END_MINUTE = "endMinute";
    public static final String IS_ACCEPT = "isAccept";


    @Bind(R.id.time_picker_start_hour)
    WheelView mWheelViewStartHour;

    @Bind(R.id.time_picker_start_minute)
    WheelView mWheelViewStartMinute;

    @Bind(R.id.time_picker_end_hour)
    WheelView mWheelViewEndHour;

    @Bind(R.id.time_picker_end_minute)
    WheelView mWheelViewEndMinute;

    @Bind(R.id.toggle_button_limit_time)
    ToggleButton mToggleButtonLimitTime;

    @Bind(R.id.linear_layout_time_setting_area)
    LinearLayout mLinearLayoutSettingTimeArea;

    @Bind(R.id.relative_layout_limit_times)
    RelativeLayout mRelativeLayoutLimitTimes;

    private int mSettingType;
    /**
     * Accept flag sent as "accept": 1 when the limit toggle is on, otherwise 0.
     */
    private int mIsAccept;

    private int mStartHour;
    private int mStartMinute;
    private int mEndHour;
    private int mEndMinute;


    /*是否编辑过*/
    boolean isEdit = false;

    /**
     * True only while a wheel is being scrolled by touch; changedListener checks it.
     */
    private boolean wheelScrolled = false;

    /**
     * This one listener is shared by all four wheels, so the wheel's view ID picks which field
     * receives the new index.
     */
    OnWheelScrollListener scrolledListener = new OnWheelScrollListener() {
        public void onScrollingStarted(WheelView wheel) {
            wheelScrolled = true;
        }
        public void onScrollingFinished(WheelView wheel) {
            // Finishing any scroll marks the screen as edited, even if the wheel stops on its old
            // item.
            isEdit = true;
            wheelScrolled = false;
            switch (wheel.getId()) {
                case R.id.time_picker_start_hour:
                    mStartHour = wheel.getCurrentItem();
                    break;
                case R.id.time_picker_start_minute:
                    mStartMinute = wheel.getCurrentItem();
                    break;
                case R.id.time_picker_end_hour:
                    mEndHour = wheel.getCurrentItem();
                    break;
                case R.id.time_picker_end_minute:
                    mEndMinute = wheel.getCurrentItem();
                    break;
                default:
                    break;
            }

            // All four wheels are reset from the stored fields, so each one shows the same value
            // the save request will send.
            updateStatus();
        }
    };


    /** 变化事件 **/
    private OnWheelChangedListener changedListener = new  OnWheelChangedListener() {
        // A change that happens outside a touch scroll moves the wheel straight to the new item;
        // during a scroll this listener does nothing.
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            if (!wheelScrolled) {
                wheel.setCurrentItem(newValue);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_time);

        // Each field keeps its initial 0 where the matching extra is missing.
        if(getIntent() != null){
            mSettingType = getIntent().getIntExtra(SETTING_TYPE, 0);
            mStartHour = getIntent().getIntExtra(START_HOUR, 0);
            mStartMinute = getIntent().getIntExtra(START_MINUTE, 0);
            mEndHour = getIntent().getIntExtra(END_HOUR, 0);
            mEndMinute = getIntent().getIntExtra(END_MINUTE, 0);
            mIsAccept = getIntent().getIntExtra(IS_ACCEPT, 0);
        }

        String title = "";
        // The call-only row holds the limit toggle; in message mode it stays hidden and the toggle
        // is never set here.
        if(mSettingType == TYPE_SETTING_CALL){
            title = "电话联系设置";
            /*电话模式才有限制时间段的功能*/
            mRelativeLayoutLimitTimes.setVisibility(View.VISIBLE);
            // The toggle is set before its listener is attached below, so this initial state does
            // not mark the screen as edited.
            mToggleButtonLimitTime.setChecked(mIsAccept == 1);
        } else {
            title = "短信联系设置";
            mRelativeLayoutLimitTimes.setVisibility(View.GONE);
        }

        setUpToolBar(title, true);
        setToolbarRightText(R.string.save);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving sends the request right away, whether or not anything was edited.
                setResourceDisturbStatus();
            }
        });

        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEdit is set only by a finished wheel scroll or a toggle change and is never
                // cleared, so after one edit every back press shows the dialog.
                if (!isEdit) {
                    finish();
                } else {
                    DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                            .setActivity(TimeSettingActivity.this)
                            .setContent("您编辑的内容还未保存，是否保存修改")
                            .setLefButtonText("暂时不")
                            .setRightButtonText("保存")
                            .setLeftButtonClickListener(new DialogConfirmCallback() {
                                @Override
                                public void onButtonClick(MaterialDialog dialog, Button button) {
                                    // The left button closes the dialog and the screen without
                                    // saving.
                                    dialog.dismiss();
                                    finish();
                                }
                            })
                            .setRightButtonClickListener(new DialogConfirmCallback() {
                                @Override
                                public void onButtonClick(MaterialDialog dialog, Button button) {
                                    dialog.dismiss();
                                    // The right button saves; the screen then closes only if the
                                    // request succeeds.
                                    setResourceDisturbStatus();
                                }
                            }).build();
                    DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
                }
            }
        });

        // Turning the toggle on or off records the accept flag and shows or hides the wheel area
        // to match.
        this.mToggleButtonLimitTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isEdit = true;
                mIsAccept = isChecked ? 1 : 0;

                if(isChecked){
                    mIsAccept = 1;
                    mLinearLayoutSettingTimeArea.setVisibility(View.VISIBLE);
                } else {
                    mIsAccept = 0;
                    mLinearLayoutSettingTimeArea.setVisibility(View.GONE);
                }
            }
        });

        // The listener was not yet attached when the toggle was set, so the wheel area's
        // visibility is matched to the current state here.
        if(mToggleButtonLimitTime.isChecked()){
            mLinearLayoutSettingTimeArea.setVisibility(View.VISIBLE);
        } else {
            mLinearLayoutSettingTimeArea.setVisibility(View.GONE);
        }

        initWheelByType();
    }

    /**
     * Both hour wheels use one string array and both minute wheels another; the stored values are
     * indices into these arrays.
     */
    private void initWheelByType(){

        initNumberWheel(mWheelViewStartHour, mStartHour, true, getResources().getStringArray(R.array.server_time_hour));
        initNumberWheel(mWheelViewStartMinute, mStartMinute, true, getResources().getStringArray(R.array.server_time_minute));
        initNumberWheel(mWheelViewEndHour, mEndHour, true, getResources().getStringArray(R.array.server_time_hour));
        initNumberWheel(mWheelViewEndMinute, mEndMinute, true, getResources().getStringArray(R.array.server_time_minute));
    }

    /**
     * 初始化时间滚轮
     * @param wheel 滚轮
     * @param index 初始选中项
     * @param recycle 是否循环
     * @param times 显示的内容
     */
    private void initNumberWheel(WheelView wheel, int index,  boolean recycle, String[] times) {
        wheel.setAdapter(new ArrayWheelAdapter<String>(times));
        // The intent value is used directly as the item index, so it must be a valid position in
        // the array.
        wheel.setCurrentItem(index);
        wheel.addChangingListener(changedListener);
        wheel.addScrollingListener(scrolledListener);
        // Every wheel here is built cyclic, so scrolling past the last item wraps around to the
        // first.
        wheel.setCyclic(recycle);
        wheel.setInterpolator(new AnticipateOvershootInterpolator());
    }

    private void updateStatus() {
        mWheelViewStartHour.setCurrentItem(mStartHour);
        mWheelViewStartMinute.setCurrentItem(mStartMinute);
        mWheelViewEndHour.setCurrentItem(mEndHour);
        mWheelViewEndMinute.setCurrentItem(mEndMinute);
    }

    public void setResourceDisturbStatus(){
        // Each time is packed as hour index times 100 plus minute index; start hour 9 and start
        // minute 30 give 9 * 100 + 30 = 930.
        int start = mStartHour * 100 + mStartMinute;
        int end = mEndHour * 100 + mEndMinute;

        // The loading dialog stays up until the response arrives; onError dismisses it, and a
        // successful save closes the screen instead.
        showLoadingDialog();

        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.SET_RESOURCE_DISTURB_STATUS)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("settingsType", mSettingType)
                .addBody("accept", mIsAccept)
                .addBody("start", start)
                .addBody("end", end)
                .setNeedUserData(true).build();

        // The response entity is not read; only success or failure matters here.
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                // The update event is posted before finish so that subscribers can reload the
                // resource information with the new setting.
                EventBusManager.getEventBus().post(new UpdateResourceInfoEvent());
                finish();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                // On error the screen stays open with the user's values, so the save can be tried
                // again.
                XKLog.error(xkResponse.toString());
                dismissLoadingDialog();
                showToast(xkResponse.getMessage());
            }

        });
    }



}
