/*
 * Shows the details of one call record and lets the user rate it. onCreate reads the record id
 * from the intent, registers on the event bus and asks the presenter to load. The presenter
 * answers through showData or the error view. showData stores the bean and initView picks the
 * icon, texts and evaluation state. Later an UpdateEvaluateResourceEvent switches the row to the
 * evaluated style without reloading. Registration in onCreate is paired with unregistering in
 * onDestroy.
 */
package com.norverio.xiangkes.record.recorddetail;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.RecordBean;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateEvaluateResourceEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.norverio.xiangkes.record.evaluateresource.EvaluateResourceActivity;

public class CallRecordDetailActivity extends MvpLceActivity<RecordBean, CallRecordDetailView, CallRecordDetailPresenter> implements CallRecordDetailView {

    /**
     * Intent extra key under which callers pass the record id string.
     */
    public static final String RECORD_ID = "record";
    @Bind(R.id.image_view_call_result)
    ImageView mImageViewCallResult;
    @Bind(R.id.text_view_berry_cost)
    TextView mTextViewBerryCost;
    @Bind(R.id.text_view_call_time)
    TextView mTextViewCallTime;
    @Bind(R.id.relative_layout_evaluate)
    RelativeLayout mRelativeLayoutEvaluate;
    @Bind(R.id.text_view_evaluate)
    TextView mTextViewEvaluate;
    @Bind(R.id.text_view_tip)
    TextView mTextViewTip;

    /**
     * Used for the first load and for every retry from the error view.
     */
    private String mRecordId;

    /**
     * Set only by showData. initView, the evaluate click listener, onEvent and initEvaluateView
     * all read it, so they rely on showData having run.
     */
    private RecordBean mRecordBean;
    /**
     * Read by the click listener at tap time, so clearing it in onEvent disables the row without
     * re-adding the listener.
     */
    private boolean mCanEvaluate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_call_record_detail);

        setUpToolBar(R.string.title_call_record_detail, true);

        mRecordId = getIntent().getStringExtra(RECORD_ID);

        // Makes onEvent receive UpdateEvaluateResourceEvent posts until onDestroy unregisters this
        // activity.
        EventBusManager.getEventBus().register(this);

        // A retry repeats the same request with the same id, and the presenter shows the loading
        // view again first.
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getPresenter().getRecordDetail(mRecordId);
            }
        });

        getPresenter().getRecordDetail(mRecordId);
    }

    @Override
    public void showData(RecordBean data) {
        super.showData(data);

        mRecordBean = data;

        initView();
    }

    private void initView() {
        // For example, success with status 1 gives true, while success with status 2 or 3, or any
        // failed call, gives false.
        mCanEvaluate = (mRecordBean.getStatus() == 1 && mRecordBean.isSuccess());
        if (mRecordBean.isSuccess()) {
            if (mRecordBean.isSend()) {
                if (mRecordBean.getStatus() != 2) {
                    //已经结算
                    mImageViewCallResult.setImageResource(R.drawable.ic_call_result_success);
                    mTextViewTip.setText("本次通话扣减");
                    mTextViewBerryCost.setText(mRecordBean.getBerry() + "莓果");
                    mTextViewCallTime.setText("通话时长: " + mRecordBean.getDuration());
                } else {
                    //未结算
                    mImageViewCallResult.setImageResource(R.drawable.ic_call_result_waiting);
                    mTextViewTip.setText("本次通话正在结算中...");
                    // GONE removes the row from the layout. Nothing here makes it visible again if
                    // showData runs a second time.
                    mTextViewCallTime.setVisibility(View.GONE);
                }
            } else {
                //未拨打我这边拨进来的
                mImageViewCallResult.setImageResource(R.drawable.ic_call_result_success);
                mTextViewTip.setText("本次通话扣减");
                // Incoming calls take the cost from the value saved in SharedPreferences, not from
                // the record's berry field.
                mTextViewBerryCost.setText(SharedPreferencesManager.getInstance().getCallCostBerry() + "莓果");
                mTextViewCallTime.setText("通话时长: " + mRecordBean.getDuration());
                // INVISIBLE hides the evaluate row but keeps its space, so the layout does not
                // shift.
                mRelativeLayoutEvaluate.setVisibility(View.INVISIBLE);
            }
        } else {
            //接通了但是接听方无应答
            mImageViewCallResult.setImageResource(R.drawable.ic_call_result_error);
            mTextViewTip.setText("本次通话无应答");
            mTextViewCallTime.setVisibility(View.GONE);
        }

        // A new listener replaces the old one on each showData. The Intent is only started while
        // mCanEvaluate is still true at click time.
        mRelativeLayoutEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mCanEvaluate) {
                    Intent intent = new Intent(CallRecordDetailActivity.this, EvaluateResourceActivity.class);
                    // The rated resource's uid and this record's id are passed under these two
                    // extra keys.
                    intent.putExtra("resource_id", mRecordBean.getResourceUid());
                    intent.putExtra("record_id", mRecordBean.getId());
                    startActivity(intent);
                }
            }
        });
        // Must run after mCanEvaluate is set above, because it chooses its style from that flag.
        initEvaluateView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusManager.getEventBus().unregister(this);
    }

    @Override
    public CallRecordDetailPresenter createPresenter() {
        return new CallRecordDetailPresenterImpl();
    }

    /**
     * Event-bus handler. It marks the local record with status 3 so initEvaluateView takes the
     * evaluated branch; the server record is not fetched again.
     */
    public void onEvent(UpdateEvaluateResourceEvent updateEvaluateResourceEvent) {
        mCanEvaluate = false;
        mRecordBean.setStatus(3);
        initEvaluateView();
    }

    /**
     * Picks one of three styles: active when evaluation is allowed, evaluated when status is 3,
     * otherwise disabled. A successful call with status 2 falls to the disabled style.
     */
    private void initEvaluateView() {
        if (mCanEvaluate) {
            mTextViewEvaluate.setText("去评价");
            mTextViewEvaluate.setTextColor(getResources().getColor(R.color.color_20));
            mTextViewEvaluate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_evaluate, 0, 0, 0);
            mRelativeLayoutEvaluate.setBackgroundResource(R.drawable.bg_evaluate_layout);
        } else if (mRecordBean.getStatus() == 3) {
            mTextViewEvaluate.setText("已评价");
            mTextViewEvaluate.setTextColor(Color.parseColor("#bfbfbf"));
            mTextViewEvaluate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_evaluate_finish, 0, 0, 0);
            mRelativeLayoutEvaluate.setBackgroundResource(R.drawable.bg_evaluate_disable_layout);
        } else {
            mTextViewEvaluate.setText("去评价");
            mTextViewEvaluate.setTextColor(Color.parseColor("#bfbfbf"));
            mTextViewEvaluate.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_evaluate_disable, 0, 0, 0);
            mRelativeLayoutEvaluate.setBackgroundResource(R.drawable.bg_evaluate_disable_layout);
        }
    }

    @OnClick(R.id.text_view_customer_service)
    public void callCustomerService() {
        // With no saved number a tap does nothing. ACTION_CALL places the call directly instead of
        // opening the dialer.
        String number = SharedPreferencesManager.getInstance().getCustomerServicePhoneNumber();
        if (number != null) {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            startActivity(intent);
        }
    }
}
