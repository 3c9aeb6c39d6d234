/*
 * Screen where the user rates a resource and writes a comment about it. onCreate reads the
 * resource and record ids from the intent, loads the stored user from the local database and asks
 * the presenter for the resource details; showData then keeps the returned Resource and shows it.
 * Pressing send copies the four star ratings, the trimmed comment and the ids into an
 * EvaluateResource for the presenter. On success, the record id is posted on the event bus and the
 * screen closes.
 */
package com.norverio.xiangkes.record.evaluateresource;

import android.os.Bundle;

import butterknife.Bind;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.EvaluateResource;
import com.norverio.xiangkes.base.bean.Resource;
import com.norverio.xiangkes.base.bean.ResourceInformation;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateEvaluateResourceEvent;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.mvp.lce.MvpLceActivity;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.norverio.xiangkes.base.ui.ResourcePersonView;
import com.norverio.xiangkes.base.ui.StarRatingView;
import com.raizlabs.android.dbflow.sql.language.Select;

public class EvaluateResourceActivity extends MvpLceActivity<ResourceInformation, EvaluateResourceView, EvaluateResourcePresenter>
        implements EvaluateResourceView {
    /**
     * Intent extra keys: callers put the resource id and the id of the record being evaluated
     * under these.
     */
    public static final String RESOURCE_ID = "resource_id";
    public static final String RECORD_ID = "record_id";
    @Bind(R.id.resource_person_view)
    ResourcePersonView mResourcePersonView;
    @Bind(R.id.rating_view_service)
    StarRatingView mStarRatingViewService;
    @Bind(R.id.rating_view_speed)
    StarRatingView mStarRatingViewSpeed;
    @Bind(R.id.rating_view_truth)
    StarRatingView mStarRatingViewTruth;
    @Bind(R.id.rating_view_quality)
    StarRatingView mStarRatingViewQuality;
    @Bind(R.id.edit_text_evaluate_content)
    CountEditTextView mEditTextEvaluateContent;
    private Resource mResource;
    private String mResourceId;
    private User mUser;
    private String mRecordId;//这个是为了更新Record使用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluate_resource);
        setUpToolBar(R.string.title_evaluate_resource, true);
        mResourceId = getIntent().getStringExtra(RESOURCE_ID);
        mRecordId = getIntent().getStringExtra(RECORD_ID);
        // Reads the single User row stored locally; its server id becomes the evaluation's userId.
        mUser =  new Select().from(User.class).querySingle();
        // Tapping the error view sends the same details request again, which is how a failed load
        // is retried.
        setErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
            @Override
            public void onErrorViewClick() {
                getPresenter().getResourceInformation(mResourceId);
            }
        });
        getPresenter().getResourceInformation(mResourceId);
    }

    @Override
    public void onEvaluateSuccess() {
        // Posts mRecordId so that subscribers know which record was evaluated, then closes the
        // screen.
        EventBusManager.getEventBus().post(new UpdateEvaluateResourceEvent(mRecordId));
        finish();
    }

    @Override
    public EvaluateResourcePresenter createPresenter() {
        return new EvaluateResourcePresenterImpl();
    }

    @Override
    public void showData(ResourceInformation data) {
        super.showData(data);
        mResource = data.getResource();
        mResourcePersonView.setResource(mResource);
    }

    @OnClick(R.id.button_send)
    public void evaluateResource() {
        final EvaluateResource evaluateResource = new EvaluateResource();
        evaluateResource.setUserId(mUser.getServerId());
        // mResource is set in showData, so sending depends on the resource details having loaded
        // first.
        evaluateResource.setResourceUid(mResource.getId());
        evaluateResource.setComment(mEditTextEvaluateContent.getText().toString().trim());
        // Each rating is a float that the cast truncates toward zero, so 3.5 stars is sent as 3.
        evaluateResource.setService((int)mStarRatingViewService.getRating());
        evaluateResource.setQuality((int)mStarRatingViewQuality.getRating());
        evaluateResource.setSpeed((int)mStarRatingViewSpeed.getRating());
        evaluateResource.setTruth((int)mStarRatingViewTruth.getRating());
        evaluateResource.setRecordId(mRecordId);
        getPresenter().evaluateResource(evaluateResource);
    }
}
