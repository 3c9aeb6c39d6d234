/*
 * Call screen for a Resource passed in the intent, showing its round avatar, its name and a
 * blurred copy of its image as the background. Three seconds after the screen opens, and after
 * each redial, it asks the presenter to dial. The button's label doubles as its state. While it
 * reads CANCEL, a click clears the pending dial, cancels the current network request and closes
 * the screen. After onCallFail it reads RECALL, and a click dials again. Leaving the screen also
 * triggers onStop, which clears pending dials and closes through finishSelf; finishSelf posts
 * ShowEndCallEvent at most once.
 */
package com.norverio.xiangkes.call;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.ShowEndCallEvent;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.network.XKNetwork;

import jp.wasabeef.blurry.Blurry;
import jp.wasabeef.glide.transformations.CropCircleTransformation;

public class CallActivity extends MvpActivity<CallView, CallPresenter> implements CallView {

    /**
     * Milliseconds callResource waits before the dial request is sent.
     */
    private  static final int DELAY_TIME = 3000;
    /**
     * The two button labels are also the state that onClick compares against, so changing a
     * label's text changes which branch runs.
     */
    private static final String RECALL = "重新拨打";
    private  static final String CANCEL = "取消";
    /**
     * Intent extra key; onCreate reads the Resource under it and uses it at once, so callers must
     * supply it.
     */
    public static final String RESOURCE = "resource";
    @Bind(R.id.image_view_user_img)
    ImageView mImageViewUserImage;
    @Bind(R.id.text_view_user_name)
    TextView mTextViewUserName;
    @Bind(R.id.text_view_call_status)
    TextView mTextViewCallStatus;
    @Bind(R.id.button_call)
    Button mButtonCall;
    @Bind(R.id.image_view_background)
    ImageView mImageViewBlur;

    private Resource mResource;
    /**
     * Holds the delayed dial runnable; it is cleared on cancel and in onStop so a dial never fires
     * after the user leaves.
     */
    private Handler mHandler = new Handler();

    /**
     * Guards finishSelf, which both the cancel click and onStop call.
     */
    private boolean hasSendEvent = false;
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call);

        mResource = (Resource)getIntent().getSerializableExtra(RESOURCE);

        // Waits for the first layout pass so the background view has its size before Blurry
        // captures it, and the listener removes itself so the blur is set up only once.
        mImageViewBlur.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                //noinspection deprecation
                mImageViewBlur.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                Glide.with(CallActivity.this)
                        .load(mResource.getResourceImageUrl())
                        .asBitmap()
                        .into(new SimpleTarget<Bitmap>(20, 20) {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation glideAnimation) {
                                mImageViewBlur.setImageBitmap(resource);
                                Blurry.with(CallActivity.this)
                                        .radius(20)
                                        .sampling(5)
                                        .color(Color.argb(51,34,38,46))
                                        .animate(100)
                                        .capture(mImageViewBlur)
                                        .into(mImageViewBlur);
                            }
                        });
            }
        });

        // The transparent toolbar lets the blurred background show behind it.
        getToolBar().setBackgroundColor(getResources().getColor(R.color.color_transparent));

        Glide.with(this)
                .load(mResource.getResourceImageUrl())
                .placeholder(R.drawable.ic_default_user_place_holder)
                .bitmapTransform(new CropCircleTransformation(getApplicationContext()))
                .into(mImageViewUserImage);
        mTextViewUserName.setText(mResource.getName());
        mTextViewCallStatus.setText("电话正在拨通中...");
        mButtonCall.setText(CANCEL);
        mButtonCall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // CANCEL means a dial is pending or in flight; any other label (RECALL after a
                // failure) means a redial.
                if (mButtonCall.getText().equals(CANCEL)) {
                    mHandler.removeCallbacksAndMessages(null);
                    XKNetwork.getInstance().cancelCurrentRequest();
                    finishSelf();
                } else {
                    callResource();
                }
            }
        });

        // The first dial is scheduled as soon as the screen is set up.
        callResource();
    }

    private void finishSelf() {
        // Finishing after a cancel click leads to onStop, which calls this again; the flag stops a
        // second event and a second finish().
        if(!hasSendEvent){
            hasSendEvent = true;
            EventBusManager.getEventBus().post(new ShowEndCallEvent());
            finish();
        }
    }

    private void callResource() {
        // Resets the status and label so a redial returns the button to its cancel state.
        mTextViewCallStatus.setText("电话正在拨通中...");
        mButtonCall.setText(CANCEL);
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getPresenter().callResource(mResource.getId());
            }
        },DELAY_TIME);
    }

    @Override
    public CallPresenter createPresenter() {
        return new CallPresenterImpl();
    }

    @Override
    public void onCallSuccess() {
        // The button keeps its CANCEL label, so a click still ends the screen.
        mTextViewCallStatus.setText("拨打成功，请等候");
    }

    @Override
    public void onCallFail() {
        mTextViewCallStatus.setText("拨打失败，请重新拨打");
        // Switches the click handler to its redial branch.
        mButtonCall.setText(RECALL);
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Going to the background removes any pending dial and closes the screen; it does not
        // cancel a request already sent.
        mHandler.removeCallbacksAndMessages(null);
        finishSelf();
    }
}
