/*
 * Lets the user pick a reward amount and sends it to PayActivity, with the behavior chosen by the
 * int "type" extra read in onCreate. Six preset buttons pay fixed amounts, and the "other" text
 * view opens a dialog whose input is checked as it is typed. A RESULT_OK reply from payment goes
 * through onCreateSuccess. For the information type it finishes with RESULT_OK; for the
 * requirement type it asks the presenter to complete creation, whose success callback returns
 * FINISH_ACTIVITY and posts UpdateRequirementEvent. For the requirement type, the toolbar skip
 * button completes without paying, while back or the left toolbar button returns
 * DELETE_REQUIREMENT with mId. mId holds the target id read from the intent.
 */
package com.norverio.xiangkes.main.ask.askcreate;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateRequirementEvent;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.ui.MyDialog;
import com.norverio.xiangkes.base.util.ToastUtils;
import com.norverio.xiangkes.pay.PayActivity;

public class AskSetMoneyActivity extends MvpActivity<AskSetMoneyView,AskSetMoneyPresenter> implements AskSetMoneyView,View.OnClickListener {

    /**
     * Upper bound enforced while the custom amount is typed; the largest preset button equals it.
     */
    private static final int MAX_VALUE_MONEY = 200;
    private String mId;
    @Bind(R.id.button_setMoney1)
    Button button1;
    @Bind(R.id.button_setMoney2)
    Button button2;
    @Bind(R.id.button_setMoney3)
    Button button3;
    @Bind(R.id.button_setMoney4)
    Button button4;
    @Bind(R.id.button_setMoney5)
    Button button5;
    @Bind(R.id.button_setMoney6)
    Button button6;
    @Bind(R.id.text_view_ask_setmoney_other)
    TextView textViewSetMoney;
    @Bind(R.id.text_view_tip)
    TextView mTextViewTip;

    /**
     * Read once in onCreate from the "type" extra and also sent to PayActivity as "business". When
     * the extra is absent it becomes 10000, which matches no case, so onBackPressed reaches its
     * default branch.
     */
    private int mType;
    private static final int KNOWLEDGEBONUSQUESTION = 0; //奖励提问
    public static final int KNOWLEDGEBONUSANSWER = 1; //回复问题
    public static final int BONUSINFORMATION = 2; //奖励文档
    public static final int BONUSREQUIREMENT = 3;  //创建需求(奖励请专家)

    private static final int DATEEXPERTTOPIC = 4;  //约定专家谈话
    /**
     * The same key is used to read the id for the requirement type and to return it in the result
     * intents.
     */
    public static final String REQUIREMENT_ID = "requirementId"; //requirementId is needed when bonusRequirement
    public static final String RESULT = "result";
    /**
     * Values put under RESULT that tell the caller which outcome happened: DELETE_REQUIREMENT from
     * back or the left toolbar button, FINISH_ACTIVITY after completion.
     */
    public static final int DELETE_REQUIREMENT = 200;
    public static final int FINISH_ACTIVITY = 300;

    /**
     * Passed as giveBeer to completeCreateRequirement: the skip button sends 1, and a successful
     * payment sends 0.
     */
    private static final int NEED_GIVE_BEERY = 1;
    private static final int NEED_NOT_GIVE_BEERY = 0;

    /**
     * Request code that onActivityResult checks to recognize the reply from the payment screen.
     */
    private static final int REQUEST_MONEY = 100;

    @Override
    public AskSetMoneyPresenter createPresenter() {
        return new AskSetMoneyPresenterImpl();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_setmoney);

        setUpToolBar("添加赏金", true);


        if (getIntent() != null) {
            mType = getIntent().getIntExtra("type", 10000);

            switch (mType) {
                case KNOWLEDGEBONUSQUESTION:
                    break;
                case KNOWLEDGEBONUSANSWER:
                    break;
                case BONUSINFORMATION:
                    bonusInformation(getIntent());
                    break;
                case BONUSREQUIREMENT:
                    bonusRequirement(getIntent());
                    break;
                case DATEEXPERTTOPIC:
                    break;
            }

            // The click listeners are attached only inside the intent check, after any
            // type-specific setup has run.
            button1.setOnClickListener(this);
            button2.setOnClickListener(this);
            button3.setOnClickListener(this);
            button4.setOnClickListener(this);
            button5.setOnClickListener(this);
            button6.setOnClickListener(this);
            textViewSetMoney.setOnClickListener(this);
        }

    }

    private void bonusInformation(Intent intent) {
        mId = intent.getStringExtra("information");
        // The information type replaces the toolbar title set just above and restyles the tip
        // line.
        setUpToolBar("荟读打赏", true);
        mTextViewTip.setText("奖励好文，鼓励原创");
        mTextViewTip.setTextColor(getResources().getColor(R.color.color_26));
        mTextViewTip.setBackgroundColor(getResources().getColor(R.color.color_27));
    }

    private void bonusRequirement(Intent intent) {
        mId = intent.getStringExtra(REQUIREMENT_ID);
        setToolbarRightText("跳过");
        // Skip finishes creating the requirement through the presenter without starting a payment.
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getPresenter().completeCreateRequirement(mId,NEED_GIVE_BEERY);
            }
        });

        // Produces the same result intent as onBackPressed does for this type, so both ways out
        // hand the id back with DELETE_REQUIREMENT.
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra(REQUIREMENT_ID, mId);
                intent.putExtra(RESULT, DELETE_REQUIREMENT);

                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    @Override
    public void onCreateSuccess() {

        // Called from onActivityResult once payment returns RESULT_OK. Types 0, 1 and 4 do nothing
        // here and leave the screen open.
        switch (mType) {
            case KNOWLEDGEBONUSQUESTION:
                break;
            case KNOWLEDGEBONUSANSWER:
                break;
            case BONUSINFORMATION:
                setResult(RESULT_OK);
                finish();
                break;
            case BONUSREQUIREMENT:
                getPresenter().completeCreateRequirement(mId,NEED_NOT_GIVE_BEERY);
            case DATEEXPERTTOPIC:
                break;
        }
    }

    @Override
    public void onCompleteCreateSuccess(String toastMessage) {
        // An empty or null message skips the toast, but the result, the event and the finish still
        // happen.
        if (!TextUtils.isEmpty(toastMessage)) {
            showToast(toastMessage);
        }
        // FINISH_ACTIVITY tells the caller the flow is complete, as opposed to the
        // DELETE_REQUIREMENT result from the other ways out.
        Intent intent1 = new Intent();
        intent1.putExtra(RESULT, FINISH_ACTIVITY);
        setResult(RESULT_OK, intent1);

        EventBusManager.getEventBus().post(new UpdateRequirementEvent());

        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.button_setMoney1:
                // The preset ladder is 5, 10, 20, 50, 100 and 200, widened to float for
                // startPayActivity.
                startPayActivity(5);
                break;
            case R.id.button_setMoney2:
                startPayActivity(10);
                break;
            case R.id.button_setMoney3:
                startPayActivity(20);
                break;
            case R.id.button_setMoney4:
                startPayActivity(50);
                break;
            case R.id.button_setMoney5:
                startPayActivity(100);
                break;
            case R.id.button_setMoney6:
                startPayActivity(200);
                break;
            case R.id.text_view_ask_setmoney_other:
                // Each tap inflates a new layout and a new dialog, so every opening gets fresh
                // listeners.
                final View dialog = View.inflate(getApplicationContext(), R.layout.dialog_ask_setmoney, null);
                final MyDialog builder = new MyDialog(this, dialog, R.style.Dialogstyle2);
                builder.show();

                final EditText editTextSetMoney = (EditText) dialog.findViewById(R.id.edit_text_ask_setmoney);
                showSoftInput();
                final TextView textViewErrorTip = (TextView) dialog.findViewById(R.id.text_view_error_tip);
                final Button buttonSetMoney = (Button) dialog.findViewById(R.id.button__ask_setmoney);
                ImageView imageViewClose = (ImageView) dialog.findViewById(R.id.image_view_close);
                imageViewClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        builder.dismiss();
                    }
                });

                editTextSetMoney.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        // The tip is cleared before every edit so an earlier error does not stay
                        // on screen.
                        textViewErrorTip.setText("");
                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Empty input clears the tip but leaves the confirm button's clickable
                        // state as the last branch set it.
                        String currentMoney = editTextSetMoney.getText().toString();
                        // More than three digits means at least 1000, so the tip appears without
                        // parsing (a long input would not fit an int).
                        if (currentMoney.length() > 3) {
                            textViewErrorTip.setText("单次打赏不能超过200元哦。");
                            buttonSetMoney.setClickable(false);
                        } else if (TextUtils.isEmpty(currentMoney)) {
                            textViewErrorTip.setText("");
                        } else if (Integer.parseInt(currentMoney) > MAX_VALUE_MONEY) {
                            textViewErrorTip.setText("单次打赏不能超过200元哦。");
                            buttonSetMoney.setClickable(false);
                        } else if (Integer.parseInt(currentMoney) == 0) {
                            textViewErrorTip.setText("最少需要打赏1元哦。");
                            buttonSetMoney.setClickable(false);
                        } else {
                            textViewErrorTip.setText("");
                            buttonSetMoney.setClickable(true);
                        }
                    }
                });

                buttonSetMoney.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The confirm handler checks again on its own: the trimmed text is parsed
                        // as a float and must be positive before payment starts and the dialog
                        // closes.
                        String money = editTextSetMoney.getText().toString().trim();
                        if (TextUtils.isEmpty(money)) {
                            textViewErrorTip.setText("请输入金额");
                        } else {
                            float inputMoney = Float.parseFloat(money);
                            if (inputMoney > 0) {
                                startPayActivity(inputMoney);
                                builder.dismiss();
                            } else {
                                textViewErrorTip.setText("传入金额不能为0");
                            }
                        }
                    }
                });
                break;
        }
    }

    /**
     * Stores the amount and starts PayActivity with the target id, the current type as "business"
     * and the amount. The reply returns to onActivityResult under REQUEST_MONEY.
     */
    private void startPayActivity(float money) {
        this.money = money;
        Intent intent=new Intent();
        intent.setClass(this,PayActivity.class);
        intent.putExtra("data_id",mId);
        intent.putExtra("business",mType);
        intent.putExtra("money",money);
        startActivityForResult(intent,REQUEST_MONEY);
    }

    float money=0;

    @Override
    public void onBackPressed() {
        switch (mType) {
            case KNOWLEDGEBONUSQUESTION:
                finish();
                break;
            case KNOWLEDGEBONUSANSWER:
                finish();
                break;
            case BONUSINFORMATION:
                finish();
                break;
            // For the requirement type, back hands the id to the caller with DELETE_REQUIREMENT
            // instead of simply finishing.
            case BONUSREQUIREMENT:

                Intent intentData = new Intent();
                intentData.putExtra(REQUIREMENT_ID, mId);
                intentData.putExtra(RESULT, DELETE_REQUIREMENT);

                setResult(RESULT_OK, intentData);
                finish();

                break;
            case DATEEXPERTTOPIC:
                finish();
                break;
            default:
                finish();
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or any non-OK result, shows the payment-failed toast.
        if(requestCode==REQUEST_MONEY&&resultCode==RESULT_OK) {
            onCreateSuccess();
        }else{
            ToastUtils.show(getApplicationContext(),"支付失败");
        }
    }
}
