/*
 * Drives a one-to-one chat screen: it reads the partner's id and name from the launching intent,
 * passes the id to the presenter and the IM manager, and shows the messages the presenter supplies
 * in a ListView through ChatAdapter. Input switches between a text field with an emoji panel and a
 * record button, and each way of sending (text, voice, picked images) goes to the presenter. The
 * presenter answers through the ChatView methods, which refresh the adapter, and scrolling to the
 * top of a full list asks it for older messages. A proximity sensor switches the voice player's
 * mode and blanks the screen while audio plays, and onDestroy releases the sensor, wake lock,
 * event bus and player.
 */
package com.norverio.xiangkes.main.message.chat;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.support.v4.view.ViewCompat;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.emoj.EmojIconEditText;
import com.norverio.xiangkes.base.ui.emoj.EmojIconKeyboard;
import com.norverio.xiangkes.base.util.StringUtils;
import com.norverio.xiangkes.im.base.RecordButton;
import com.norverio.xiangkes.im.base.VoicePlayer;
import com.norverio.xiangkes.im.base.XKIMManager;
import com.norverio.xiangkes.im.bean.XKMessage;

import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class ChatActivity extends MvpActivity<ChatView, ChatPresenter> implements ChatView,ChatAdapter.OnMessageFailClickListener,
        SensorEventListener {

    /**
     * Intent extra keys for the chat partner's id and display name, read in both onCreate and
     * onNewIntent.
     */
    public static final String TARGET_ID = "target";
    public static final String TARGET_NAME = "name";

    /**
     * Matched in onActivityResult to pick out the photo picker's result from other results.
     */
    private static final int REQUEST_CODE_SELECT_IMAGE = 10000;

    @Bind(R.id.image_view_record_voice)
    ImageView mImageViewRecordVoice;

    @Bind(R.id.relative_input_text)
    RelativeLayout mRelativeInputText;

    @Bind(R.id.edit_text_emoj)
    EmojIconEditText mEmojEditText;

    @Bind(R.id.image_view_emoj_or_keyboard)
    ImageView mImageViewEmojOrKeyboard;

    @Bind(R.id.emoj_keyboard)
    EmojIconKeyboard mEmojKeyboard;

    @Bind(R.id.text_view_send)
    TextView mTextViewSendMessage;

    @Bind(R.id.button_press_to_speak)
    RecordButton mRecordButton;

    @Bind(R.id.recycler_view_chat_list)
    ListView mRecyclerViewChatList;

    @Bind(R.id.image_view_pick_image)
    ImageView mImageViewPickImage;

    /**
     * Created lazily by screenOff and released by screenOn or onDestroy; it is acquired only while
     * a near reading arrives during playback.
     */
    private PowerManager.WakeLock mScreenOffLock;
    private PowerManager mPowerManager;
    /**
     * Null when the device has no proximity sensor; both registration and unregistration check it
     * first.
     */
    private Sensor mProximitySensor;
    private SensorManager mSensorManager;

    private String mTargetName;
    private String mTargetId;
    /**
     * Created by the first showMessageList call and reused after that; the notify methods and
     * scrollMessageListToBottom dereference it, so they rely on that call having happened first.
     */
    private ChatAdapter mChatAdapter;

    /**
     * Built during construction on the main thread, so runnables posted to it run on the UI
     * thread; used to delay showing the emoji panel.
     */
    private Handler mHandler = new Handler();

    /**
     * Order matters: the target id reaches the IM manager and presenter before the presenter is
     * asked to mark messages read and load the latest list, and all views and listeners are set up
     * before those loads can call back into showMessageList.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_chat);

        mTargetId = getIntent().getStringExtra(TARGET_ID);
        mTargetName = getIntent().getStringExtra(TARGET_NAME);

        XKIMManager.getInstance().setCurrentChatId(mTargetId);

        getPresenter().setTargetId(mTargetId);
        getPresenter().registerEventBus();

        setUpToolBar(StringUtils.omitString(mTargetName), true);
        setUpEditText();
        setUpImageViewEmojOrKeyboard();
        setUpEmojKeyboard();
        setUpRecordButton();
        setUpRecyclerViewChatList();
        registerSensor();
        getPresenter().updateAllMessageRead();
        getPresenter().getLatestMessageList();
    }

    /**
     * Registers this activity at normal delay only when a proximity sensor exists; onSensorChanged
     * then controls the playback mode and the screen.
     */
    private void registerSensor() {

        mPowerManager = (PowerManager) getSystemService(POWER_SERVICE);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        mProximitySensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        if (mProximitySensor != null) {
            mSensorManager.registerListener(this, mProximitySensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Returns whether the view can still scroll toward its top. From API 14 the platform check
     * with direction -1 decides; below that, a list counts as at its top when it is empty or when
     * its first item is the first visible one and its top is not above the top padding, and any
     * other view checks scrollY > 0.
     */
    public boolean canScrollUp(View view) {

        boolean canScroll = true;
        if (Build.VERSION.SDK_INT < 14) {
            if (view instanceof AbsListView) {
                AbsListView absListView = (AbsListView) view;
                if (absListView.getChildCount() <= 0) {
                    canScroll = false;
                } else if (absListView.getFirstVisiblePosition() <= 0 && absListView.getChildAt(0).getTop() >= absListView.getPaddingTop()) {
                    canScroll = false;
                } else {
                    canScroll = true;
                }
            } else {
                canScroll = view.getScrollY() > 0;
            }
        } else {
            canScroll = ViewCompat.canScrollVertically(view, -1);
        }

        return canScroll;
    }

    private void setUpRecyclerViewChatList() {

        mRecyclerViewChatList.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touching the list hides the soft keyboard and the emoji panel; returning false
                // lets the ListView still handle the touch for scrolling and item clicks.
                hideSoftInput();
                mEmojKeyboard.setVisibility(View.GONE);

                return false;
            }
        });

        mRecyclerViewChatList.setOnScrollListener(new AbsListView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                // Older messages are requested only when at least 20 are loaded and the list
                // cannot scroll further up. Example: with 12 messages nothing is fetched; with 20
                // and the first row fully shown, each onScroll callback at the top calls
                // getPreMessageList.
                if (mChatAdapter != null && mChatAdapter.getCount() >= 20) {

                    if (!canScrollUp(mRecyclerViewChatList)) {

                        getPresenter().getPreMessageList();
                    }
                }
            }
        });
    }

    private void setUpRecordButton() {

        mRecordButton.setRecordListener(new RecordButton.RecordListener() {

            @Override
            public void recordEnd(String audioFilePath, int seconds) {

                // The recorded file path and its length in seconds go straight to the presenter to
                // be sent as a voice message.
                getPresenter().sendVoiceMessage(audioFilePath, seconds);
            }
        });
    }

    private void setUpEmojKeyboard() {

        mEmojKeyboard.setOnEmojiconIconClickListener(new EmojIconKeyboard.OnEmojIconClickListener() {

            @Override
            public void onIconClicked(CharSequence emojiContent) {

                mEmojEditText.insertEmoj(emojiContent);
            }

            @Override
            public void onDeleteClicked() {

                mEmojEditText.deleteEmoj();
            }
        });
    }

    private void setUpImageViewEmojOrKeyboard() {

        mImageViewEmojOrKeyboard.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Opening the panel swaps the icon, hides the soft keyboard, then shows the panel
                // 200 ms later so the keyboard can close before the panel takes its place. Closing
                // reverses it at once: the keyboard is shown and the panel hidden.
                if (mEmojKeyboard.getVisibility() == View.GONE) {

                    mImageViewEmojOrKeyboard.setImageResource(R.drawable.ic_emoj_keyboard_active);
                    hideSoftInput();
                    mHandler.postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            mEmojKeyboard.setVisibility(View.VISIBLE);
                        }
                    }, 200);
                } else {

                    mImageViewEmojOrKeyboard.setImageResource(R.drawable.ic_emoj_keyboard_normal);
                    showSoftInput();
                    mEmojKeyboard.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setUpEditText() {

        mEmojEditText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A tap on the text field while the panel is open closes the panel and resets its
                // icon; in every case the list then jumps to the newest message.
                if (mEmojKeyboard.getVisibility() == View.VISIBLE) {

                    mImageViewEmojOrKeyboard.setImageResource(R.drawable.ic_emoj_keyboard_normal);
                    mEmojKeyboard.setVisibility(View.GONE);
                }

                scrollMessageListToBottom();
            }
        });

        mEmojEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Runs on every change, so the send button and image picker swap as soon as the
                // field goes from empty to non-empty or back.
                setSendTextViewVisibility(s);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Exactly one of the two is visible: the send button for non-empty text, the image picker for
     * empty or null text.
     */
    private void setSendTextViewVisibility(CharSequence s) {

        if (!TextUtils.isEmpty(s)) {

            mImageViewPickImage.setVisibility(View.GONE);
            mTextViewSendMessage.setVisibility(View.VISIBLE);
        } else {

            mImageViewPickImage.setVisibility(View.VISIBLE);
            mTextViewSendMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes what onCreate registered: the sensor listener, any wake lock still held, the
     * presenter's event bus subscription, and the voice player, which is stopped so audio does not
     * keep playing after the screen is gone.
     */
    @Override
    protected void onDestroy() {

        super.onDestroy();

        if (mProximitySensor != null) {
            mSensorManager.unregisterListener(this);
        }

        if (mScreenOffLock != null && mScreenOffLock.isHeld()) {
            mScreenOffLock.release();
        }

        getPresenter().unRegisterEventBus();
        VoicePlayer.getInstance().stopPlay();
    }

    @Override
    public ChatPresenter createPresenter() {

        return new ChatPresenterImpl();
    }

    @OnClick(R.id.text_view_send)
    public void sendTextMessage() {

        // Only whitespace-only input is rejected, with a single-button dialog, yet the untrimmed
        // text is what gets sent. The field is cleared either way: "   " is refused and erased,
        // while " hi " is sent with its spaces.
        if (!TextUtils.isEmpty(mEmojEditText.getText().toString().trim())) {

            getPresenter().sendTextMessage(mEmojEditText.getText().toString());
        } else {

            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(this)
                    .setContent("不能发送空白消息")
                    .setUseSingleConfirmButton(true)
                    .setCenterButtonClickListener(new DialogConfirmCallback() {

                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button button) {

                            dialog.dismiss();
                        }
                    })
                    .build();

            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
        }

        mEmojEditText.setText("");
    }

    @OnClick(R.id.image_view_pick_image)
    public void pickImage() {

        // Opens the picker with a camera option and a limit of 9 photos; the chosen paths come
        // back in onActivityResult under REQUEST_CODE_SELECT_IMAGE.
        PhotoPickerIntent intent = new PhotoPickerIntent(getApplicationContext());
        intent.setPhotoCount(9);
        intent.setShowCamera(true);
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    @OnClick(R.id.image_view_record_voice)
    public void changeRecordButtonVisibility() {

        // Toggles between voice and text input so the record button and the text row are never
        // shown together; the emoji panel is closed in both directions, and entering voice mode
        // also hides the soft keyboard.
        if (mRecordButton.getVisibility() == View.VISIBLE) {

            mImageViewRecordVoice.setImageResource(R.drawable.ic_chat_btn_voice);
            mRecordButton.setVisibility(View.GONE);
            mRelativeInputText.setVisibility(View.VISIBLE);

            mImageViewEmojOrKeyboard.setImageResource(R.drawable.ic_emoj_keyboard_normal);
            mEmojKeyboard.setVisibility(View.GONE);
        } else {

            hideSoftInput();
            mImageViewRecordVoice.setImageResource(R.drawable.ic_chat_btn_keyboard);
            mRecordButton.setVisibility(View.VISIBLE);
            mRelativeInputText.setVisibility(View.GONE);

            mImageViewEmojOrKeyboard.setImageResource(R.drawable.ic_emoj_keyboard_normal);
            mEmojKeyboard.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_SELECT_IMAGE &&
                data != null) {

            // Each selected path becomes its own image message, so picking 3 photos makes 3
            // sendImageMessage calls; a missing or empty list sends nothing.
            List<String> selectedPictures = data.getStringArrayListExtra("SELECTED_PHOTOS");

            if (selectedPictures != null && !selectedPictures.isEmpty()) {

                for (String path : selectedPictures) {

                    getPresenter().sendImageMessage(path);
                }
            }
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);

        String targetId = intent.getStringExtra(TARGET_ID);

        // The screen is reused for a new chat only when the incoming id differs; on a switch the
        // id, name, IM manager, toolbar title and presenter are updated and the latest list is
        // reloaded, while the same id changes nothing.
        if (!mTargetId.equals(targetId)) {

            mTargetId = targetId;
            mTargetName = intent.getStringExtra(TARGET_NAME);
            XKIMManager.getInstance().setCurrentChatId(mTargetId);
            setUpToolBar(mTargetName, true);
            getPresenter().setTargetId(mTargetId);
            getPresenter().getLatestMessageList();
        }
    }

    @Override
    public void onBackPressed() {

        // Back first closes an open emoji panel; only when there was no panel to close does it
        // hide the keyboard and leave the screen.
        if (!processGoBack()) {

            hideSoftInput();
            super.onBackPressed();
        }
    }

    private boolean processGoBack() {

        boolean handled = false;

        if (mEmojKeyboard.getVisibility() == View.VISIBLE) {

            mImageViewEmojOrKeyboard.setImageResource(R.drawable.ic_emoj_keyboard_normal);
            mEmojKeyboard.setVisibility(View.GONE);
            handled = true;
        }

        return handled;
    }

    @Override
    public void showMessageList(List<XKMessage> xkMessageList) {

        // The first list becomes the adapter's data; later calls only refresh, so new contents
        // must be made in that same list object for them to show.
        if (mChatAdapter == null) {

            mChatAdapter = new ChatAdapter(getApplicationContext(), xkMessageList);
            mRecyclerViewChatList.setAdapter(mChatAdapter);
            mChatAdapter.setOnMessageFailClickListener(ChatActivity.this);
        } else {

            mChatAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyPreMessageInsert(int position, int preMessageCount) {

        mChatAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyNewMessageInsert(int position) {

        mChatAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyMessageChange(int position) {

        mChatAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyMessageRemove(int position) {

        mChatAdapter.notifyDataSetChanged();
    }

    @Override
    public void scrollMessageListToBottom() {

        // Jumps to the last row at index count - 1, e.g. row 24 when 25 messages are loaded.
        mRecyclerViewChatList.setSelection(mChatAdapter.getCount() - 1);
    }

    @Override
    public void onResendMessageClick(final XKMessage xkMessage) {

        // Asks for confirmation first; only the right button resends the failed message, the left
        // one just closes the dialog.
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this)
                .setContentRes(R.string.dialog_resend_message)
                .setLeftButtonClickListener(new DialogConfirmCallback() {

                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {

                        dialog.dismiss();
                    }
                })
                .setRightButtonClickListener(new DialogConfirmCallback() {

                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {

                        dialog.dismiss();
                        getPresenter().resendMessage(xkMessage);
                    }
                })
                .build();

        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }

    @Override
    public void onReceiveAgainClick(final XKMessage xkMessage) {

        // Same two-button pattern as the resend dialog, with the right button asking the presenter
        // to receive the message again.
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this)
                .setContentRes(R.string.dialog_receive_message_again)
                .setLeftButtonClickListener(new DialogConfirmCallback() {

                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {

                        dialog.dismiss();
                    }
                })
                .setRightButtonClickListener(new DialogConfirmCallback() {

                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {

                        dialog.dismiss();
                        getPresenter().receiveMessageAgain(xkMessage);
                    }
                })
                .build();

        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }

    @Override
    public void showDefaultMessageLongClickDialog(final XKMessage xkMessage) {

        String[] menus = getResources().getStringArray(R.array.default_message_long_click_menu);

        DialogFactory.getInstance().getListDialogBuilder(this, menus, new MaterialDialog.ListCallback() {

            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {

                // Positions follow the order of default_message_long_click_menu: position 0
                // deletes the message and any other position does nothing.
                switch (position) {

                    case 0:
                        getPresenter().deleteMessage(xkMessage);
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    @Override
    public void showTextMessageLongClickDialog(final XKMessage xkMessage) {

        String[] menus = getResources().getStringArray(R.array.text_message_long_click_menu);

        DialogFactory.getInstance().getListDialogBuilder(this, menus, new MaterialDialog.ListCallback() {

            @Override
            public void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {

                // For text messages position 0 copies and position 1 deletes, matching the order
                // of text_message_long_click_menu.
                switch (position) {

                    case 0:
                        copyMessageContent(xkMessage);
                        break;
                    case 1:
                        getPresenter().deleteMessage(xkMessage);
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    private void copyMessageContent(XKMessage xkMessage) {

        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Puts the memo of the message's business content on the clipboard as plain text with an
        // empty label, replacing the current clip.
        ClipData clipData = ClipData.newPlainText("", xkMessage.getBusinessContent().getMemo());
        clipboardManager.setPrimaryClip(clipData);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onSensorChanged(SensorEvent event) {

        // A reading at or beyond the sensor's maximum range counts as far: the player mode is
        // switched with true and the screen is turned on. A nearer reading switches with false and
        // blanks the screen only while audio is playing. Example: with a maximum range of 5, a
        // reading of 5 is far and 0 is near.
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {

            float value = event.values[0];
            if (value >= mProximitySensor.getMaximumRange()) {

                VoicePlayer.getInstance().switchCurrentMode(true);
                screenOn();
            } else {

                VoicePlayer.getInstance().switchCurrentMode(false);
                if (VoicePlayer.getInstance().isPlaying()) {
                    screenOff();
                }
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    @SuppressWarnings("deprecation")
    private void screenOff() {

        // The lock is created once and reused, and the held check stops repeated near readings
        // from acquiring it again; the window's keep-screen-on flag is added at the same time.
        if (mScreenOffLock == null) {
            mScreenOffLock = this.mPowerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "proximity_off");
        }

        if (!mScreenOffLock.isHeld()) {
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            mScreenOffLock.acquire();
        }
    }

    @SuppressWarnings("deprecation")
    private void screenOn() {

        // Releases the proximity lock only when it is held, so repeated far readings never release
        // it twice.
        if (mScreenOffLock != null && mScreenOffLock.isHeld()) {
            mScreenOffLock.release();
        }

        // Briefly take a full wake lock so the screen turns back on
        PowerManager.WakeLock onLock = this.mPowerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP, "full_on");
        onLock.acquire();
        if (onLock.isHeld()) {
            onLock.release();
        }
    }

}
