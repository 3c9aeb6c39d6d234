/*
 * A press-and-hold button that records a voice clip. Pressing starts the recorder and a background
 * timer thread, dragging up past a threshold marks the take as canceled, and releasing either
 * discards it or hands the file path and length to a RecordListener. The timer thread posts
 * whole-second ticks to mHandler on the UI thread, which updates the dialog's time label, counts
 * down the last ten seconds and ends the take by itself at sixty seconds. The recorder drives the
 * microphone animation through micImageHandler, whose message codes index the fourteen animation
 * frames. recordState, recodeTime and isCanceled are shared by the touch handler, the timer thread
 * and mHandler, and each end path resets the button's text and background.
 */
package com.norverio.xiangkes.im.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.util.ToastUtils;

import java.util.UUID;

public class RecordButton extends Button {
    private Dialog mRecordDialog;
    /**
     * Timer thread of the current take. callRecordTimeThread creates a new one for each take,
     * since a finished Thread cannot be restarted, and every end path interrupts it.
     */
    private Thread mRecordThread;

    private static final int RECORD_OFF = 0;
    private static final int RECORD_ON = 1;
    private TextView dialogTextView;
    /**
     * Dialog views stay null until showVoiceDialog first runs, which is why mHandler checks
     * recordTimeTextView for null.
     */
    private TextView recordTimeTextView;

    /**
     * The recorder gets micImageHandler so it can post animation frame indices back to the UI
     * thread.
     */
    private VoiceRecorder mVoiceRecorder;
    private Context mContext ;
    private Drawable[] mMicAnimationImages;
    private ImageView dialogImg;

    /**
     * Created lazily by showWarnToast and reused for later warnings.
     */
    private Dialog mDialogAlertRecordTooShort;

    public RecordButton(Context context) {
        super(context);
        init(context);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context){
        mContext = context ;
        // micImageHandler is a field initializer, so it is already assigned by the time a
        // constructor body calls init.
        mVoiceRecorder = new VoiceRecorder(micImageHandler) ;
        // Fourteen frames in order. A frame's array index is the message code micImageHandler
        // receives, so valid codes are 0 to 13.
        mMicAnimationImages = new Drawable[] { getResources().getDrawable(R.drawable.record_animate_01), getResources().getDrawable(R.drawable.record_animate_02),
                getResources().getDrawable(R.drawable.record_animate_03), getResources().getDrawable(R.drawable.record_animate_04), getResources().getDrawable(R.drawable.record_animate_05),
                getResources().getDrawable(R.drawable.record_animate_06), getResources().getDrawable(R.drawable.record_animate_07), getResources().getDrawable(R.drawable.record_animate_08),
                getResources().getDrawable(R.drawable.record_animate_09), getResources().getDrawable(R.drawable.record_animate_10), getResources().getDrawable(R.drawable.record_animate_11),
                getResources().getDrawable(R.drawable.record_animate_12), getResources().getDrawable(R.drawable.record_animate_13), getResources().getDrawable(R.drawable.record_animate_14) };
        setText(R.string.press_to_record_voice);
    }

    /**
     * Written on the UI thread and read by the timer thread, whose loop runs only while this is
     * RECORD_ON.
     */
    private int recordState = 0; // 0 : record_off , 1 : record_on
    /**
     * Seconds elapsed in the current take, advanced by 0.1 per 100 ms tick on the timer thread and
     * compared with MIN_RECORD_TIME on release.
     */
    private float recodeTime = 0.0f;
    /**
     * Y position of the press, used as the reference for measuring upward drag.
     */
    private float downY;
    /**
     * Last whole second posted to mHandler. Starting at -1 makes the first tick report second 0,
     * and every end path resets it to -1.
     */
    private int previousRecordTime = -1;

    private static final int MIN_RECORD_TIME = 1; // 1 second

    private static final int MSG_UPDATE_TIME = 0x10001;

    /**
     * True while the finger is dragged far enough up. A release in this state discards the take.
     */
    private boolean isCanceled = false;

    /**
     * Set when the 60-second limit ends the take by itself. Later MOVE events are then ignored,
     * and the next UP or CANCEL only clears the flag instead of stopping a second time.
     */
    private boolean isTouchEventDisable = false;

    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            if(msg.what == MSG_UPDATE_TIME) {
                int time = msg.arg1;
                if(recordTimeTextView != null) {
                    // Example: tick 12 shows 12 elapsed in white, tick 55 shows 5 remaining in
                    // red, and tick 60 falls through to the automatic end below.
                    if(time < 50) {
                        recordTimeTextView.setTextColor(0xffffffff);
                        recordTimeTextView.setText(String.format(getContext().getString(R.string.have_record_time),time));
                    } else {
                        if(60 - time > 0) {
                            recordTimeTextView.setTextColor(0xffff0000);
                            recordTimeTextView.setText(String.format(getContext().getString(R.string.remain_record_time), 60 - time));
                        } else {
                            // Automatic end at the limit. It mirrors the release path but skips
                            // the minimum-length check, because the take is already sixty seconds
                            // long.
                            mRecordThread.interrupt();
                            //Notice record ends too long!
                            isTouchEventDisable = true;
                            recordState = RECORD_OFF ;
                            if (mRecordDialog.isShowing()) {
                                mRecordDialog.dismiss();
                            }

                            previousRecordTime = -1;

                            if (isCanceled) {
                                mVoiceRecorder.discardRecording() ;
                            } else {
                                endRecord();
                            }
                            isCanceled = false ;
                            setText(R.string.press_to_record_voice);
                            setTextColor(getResources().getColor(R.color.color_5));
                            setBackgroundResource(R.drawable.chat_record_voice);
                        }
                    }
                }
            }
        };
    };

    private Runnable recordThread = new Runnable() {
        @Override
        public void run() {
            recodeTime = 0.0f;
            // The loop exits once an end path sets RECORD_OFF. The interrupt only cuts a sleep
            // short; the exception is printed and the loop re-checks the state.
            while (recordState == RECORD_ON) {
                try {
                    Thread.sleep(100);
                    recodeTime += 0.1;
                    // Only whole-second changes are posted. With previousRecordTime at -1, the
                    // first tick (about 0.1 s, whole part 0) sends 0, and nothing more is sent
                    // until the whole part reaches 1.
                    if (previousRecordTime != (int) recodeTime) {
                        previousRecordTime = (int) recodeTime;
                        Message message = Message.obtain();
                        message.what = MSG_UPDATE_TIME;
                        message.arg1 = previousRecordTime ;
                        mHandler.sendMessage(message);
                    }
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    } ;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                if(!isTouchEventDisable) {
                    float moveY = event.getY();
                    // Hysteresis: with downY 300, a move to 240 (60 up) switches to cancel, a move
                    // to 290 (10 up) switches back, and a move to 270 (30 up) keeps whichever
                    // state was last shown.
                    if ((downY - moveY) > 50) {
                        isCanceled = true;
                        showVoiceDialog(1);
                    }
                    if ((downY - moveY) < 20) {
                        isCanceled = false;
                        showVoiceDialog(0);
                    }
                }
                break;
            case MotionEvent.ACTION_DOWN:
                // A second DOWN while a take is already running is ignored.
                if (!isTouchEventDisable && recordState != RECORD_ON) {
                    showVoiceDialog(0);
                    downY = event.getY();

                    startRecord();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // After an automatic end, CANCEL only clears the flag. Otherwise stopRecord
                // discards the take without calling the listener.
                if (isTouchEventDisable) {
                    isTouchEventDisable = false;
                } else {
                    stopRecord();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isTouchEventDisable) {
                    isTouchEventDisable = false;
                    break;
                }

                // UP only acts while a take is in progress.
                if (recordState == RECORD_ON) {
                    recordState = RECORD_OFF;
                    if (mRecordDialog.isShowing()) {
                        mRecordDialog.dismiss();
                    }
                    // recordState is already RECORD_OFF here, so the interrupted timer loop exits
                    // instead of continuing.
                    mRecordThread.interrupt();
                    if (isCanceled) {
                        // Discard this record!
                        mVoiceRecorder.discardRecording() ;
                        previousRecordTime = -1;
                    } else {
                        // recodeTime comes from the timer thread. A take under one second shows
                        // the warning dialog and is discarded without reaching the listener.
                        if (recodeTime < MIN_RECORD_TIME) {
                            previousRecordTime = -1;
                            //Notice the recording is too short!
                            showWarnToast();
                            mVoiceRecorder.discardRecording() ;
                        } else {
                            // send voice
                            previousRecordTime = -1;
                            endRecord();
                        }
                    }
                    isCanceled = false;
                    setText(R.string.press_to_record_voice);
                    setTextColor(getResources().getColor(R.color.color_5));
                    setBackgroundResource(R.drawable.chat_record_voice);
                }

                break;
            default:
                break;
        }
        // Always true, so the view consumes the whole gesture and keeps receiving MOVE, UP and
        // CANCEL.
        return true;
    }

    private void endRecord(){
        try {
            // A positive length is delivered with the file path, -1000 shows the permission
            // message, and zero or any other negative value gives no feedback.
            int length = mVoiceRecorder.stopRecoding() ;
            if (length > 0) {
                if (listener != null) {
                    listener.recordEnd(mVoiceRecorder.getVoiceFilePath(), length);
                }
            }else if( length == -1000) {
                //No permission
                ToastUtils.show(getContext(),R.string.recording_without_permission);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception thrown while stopping the recorder or inside the listener ends here and
            // shows a send-failure message.
            ToastUtils.show(getContext(), R.string.send_failure_please);
        }
    }

    private void startRecord(){
        if ( VoicePlayer.getInstance().isPlaying() )
            VoicePlayer.getInstance().stopPlay();
        // Each take gets a fresh random UUID string as the recorder's name argument.
        mVoiceRecorder.startRecording(UUID.randomUUID().toString()) ;
        recordState = RECORD_ON ;
        callRecordTimeThread();
    }

    /**
     * Aborts a take from outside the touch flow and discards it without calling the listener. If
     * the recorder is not recording, only previousRecordTime is reset.
     */
    public void stopRecord(){
        previousRecordTime = -1;
        if (mVoiceRecorder.isRecording()) {
            recordState = RECORD_OFF;
            if (mRecordDialog.isShowing()) {
                mRecordDialog.dismiss();
            }
            mRecordThread.interrupt();
            mVoiceRecorder.discardRecording() ;
            setText(R.string.press_to_record_voice);
            setBackgroundResource(R.drawable.chat_record_voice);
            setTextColor(getResources().getColor(R.color.color_5));
        }
    }

    private Handler micImageHandler = new Handler() {

        @Override
        public void handleMessage(android.os.Message msg) {
            // 切换msg切换图片
            dialogImg.setImageDrawable(mMicAnimationImages[msg.what]);
        }
    };

    private void showVoiceDialog(int flag) {
        // The dialog and its three views are built once and cached in fields.
        if (mRecordDialog == null) {
            mRecordDialog = new Dialog(mContext, R.style.Dialogstyle);
            mRecordDialog.setContentView(R.layout.layout_dialog_record_voice);

            dialogImg = (ImageView) mRecordDialog.findViewById(R.id.record_dialog_img);
            dialogTextView = (TextView) mRecordDialog.findViewById(R.id.record_dialog_txt);
            recordTimeTextView = (TextView) mRecordDialog.findViewById(R.id.record_dialog_time);
        }

        // Flag 1 shows the cancel look. Any other value shows the normal look, which also resets
        // the image to the first animation frame.
        switch (flag) {
            case 1:
                //setting view on cancel record state
                dialogTextView.setText(R.string.release_to_cancel_send);
                dialogTextView.setBackgroundResource(R.drawable.round_conner_red);
                setText(R.string.press_to_record_voice);
                setBackgroundResource(R.drawable.chat_record_voice);
                setTextColor(getResources().getColor(R.color.color_5));
                break;
            default:
                //setting view on normal record state
                dialogImg.setImageResource(R.drawable.record_animate_01);
                dialogTextView.setText(R.string.slide_to_cancel_send);
                dialogTextView.setBackgroundResource(R.color.color_transparent);
                setText(R.string.release_to_send);
                setBackgroundResource(R.drawable.chat_release_send_voice);
                setTextColor(getResources().getColor(R.color.color_5));
                break;
        }

        mRecordDialog.show();

    }

    // Shows the "record too short" dialog and dismisses it after 1.5 seconds
    private void showWarnToast() {
        if ( mDialogAlertRecordTooShort == null ) {
            mDialogAlertRecordTooShort = new Dialog(mContext, R.style.Dialogstyle);
            mDialogAlertRecordTooShort.setContentView(R.layout.layout_dialog_record_too_short);
        }
        if ( !mDialogAlertRecordTooShort.isShowing() )
            mDialogAlertRecordTooShort.show();
        // Clears every pending message and callback on mHandler, including an earlier dismiss
        // runnable, so a repeated warning gets a fresh delay.
        mHandler.removeCallbacksAndMessages(null);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if ( mDialogAlertRecordTooShort != null && mDialogAlertRecordTooShort.isShowing() )
                    mDialogAlertRecordTooShort.dismiss();
            }
        }, 1500);
    }
    private void callRecordTimeThread() {
        // Started after recordState is set to RECORD_ON in startRecord, so the loop condition
        // holds on the first check.
        mRecordThread = new Thread(recordThread);
        mRecordThread.start();
    }

    public void setRecordListener(RecordListener listener) {
        this.listener = listener;
    }

    /**
     * When null, takes still stop normally but finished recordings are not delivered anywhere.
     */
    private RecordListener listener;

    public interface RecordListener {
        /**
         * seconds is the length returned by stopRecoding, and it is positive whenever this is
         * called.
         */
        void recordEnd(String filePath, int seconds);
    }
}
