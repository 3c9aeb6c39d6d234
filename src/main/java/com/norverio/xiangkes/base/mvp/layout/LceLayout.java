/*
 * Switches a RelativeLayout among four states: the caller's content view, a loading panel with an
 * animated indicator, an error panel, or a no-data panel. Construction inflates the panels into
 * the layout and binds them; once inflation from XML finishes, the content child is looked up by
 * id. Each show method hides the other three and starts or stops the indicator animation to match.
 * Taps on the reload text or the no-data panel go to listeners the caller may register.
 */
package com.norverio.xiangkes.base.mvp.layout;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.CustomLoadingView;

public class LceLayout extends RelativeLayout{

    @Bind(R.id.linear_layout_no_data)
    LinearLayout mLinearLayoutNoData;
    @Bind(R.id.linear_layout_error)
    LinearLayout mLinearLayoutError;
    @Bind(R.id.linear_layout_loading)
    LinearLayout mLinearLayoutLoading;

    // no data page
    @Bind(R.id.image_view_no_data)
    ImageView mImageViewNoData;
    @Bind(R.id.text_view_no_data)
    TextView mTextViewNoData;

    // error page
    @Bind(R.id.image_view_error)
    ImageView mImageViewError;
    @Bind(R.id.text_view_error)
    TextView mTextViewError;
    @Bind(R.id.text_view_reload)
    TextView mTextViewReload;

    @Bind(R.id.custom_loading_view)
    CustomLoadingView mCustomLoadingView;

    /**
     * Both listeners may stay null; the click handlers then ignore the tap.
     */
    private OnErrorViewClickListener mOnErrorViewClickListener;
    private OnNoDataViewClickListener mOnNoDataViewClickListener;
    View mViewContent;

    public LceLayout(Context context) {
        super(context);
        init();
    }

    public LceLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * Passing this as root attaches layout_lce's panels as children, and bind must follow the
     * inflate because it looks up their ids among those children.
     */
    private void init() {
        inflate(getContext(),R.layout.layout_lce,this);
        ButterKnife.bind(this);
    }

    public void setOnErrorViewClickListener(OnErrorViewClickListener onErrorViewClickListener) {
        this.mOnErrorViewClickListener = onErrorViewClickListener;
    }

    public void setOnNoDataViewClickListener(OnNoDataViewClickListener onNoDataViewClickListener) {
        this.mOnNoDataViewClickListener = onNoDataViewClickListener;
    }

    /**
     * Children declared in XML are added only after the constructor, so the content view cannot be
     * found in init; by this point they exist, and a missing lce_content stops inflation with an
     * exception instead of failing later in a show call.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mViewContent = findViewById(R.id.lce_content);
        if (mViewContent == null) {
            throw new NullPointerException("content view is empty, have you define R.id.lce_content" +
                    " view in this layout?");
        }
    }

    public void showLoading() {
        mViewContent.setVisibility(View.GONE);
        mLinearLayoutError.setVisibility(View.GONE);
        mLinearLayoutNoData.setVisibility(View.GONE);
        mLinearLayoutLoading.setVisibility(View.VISIBLE);

        // The animation runs only while the loading panel is visible; every other show method
        // stops it.
        mCustomLoadingView.starAnim();
    }

    public void showError(){
        mViewContent.setVisibility(View.GONE);
        mLinearLayoutLoading.setVisibility(View.GONE);
        mCustomLoadingView.stopAnim();
        mLinearLayoutNoData.setVisibility(View.GONE);
        mLinearLayoutError.setVisibility(View.VISIBLE);
    }

    public void showContent(){
        // Every other show method hides the content view, so a visible one means the panels are
        // already hidden; repeated calls then skip all view updates.
        if(mViewContent.getVisibility() != View.VISIBLE) {
            mLinearLayoutNoData.setVisibility(View.GONE);
            mLinearLayoutLoading.setVisibility(View.GONE);
            mCustomLoadingView.stopAnim();
            mLinearLayoutError.setVisibility(View.GONE);
            mViewContent.setVisibility(View.VISIBLE);
        }
    }

    public void showNoData(){
        mViewContent.setVisibility(View.GONE);
        mLinearLayoutError.setVisibility(View.GONE);
        mLinearLayoutLoading.setVisibility(View.GONE);
        mCustomLoadingView.stopAnim();
        mLinearLayoutNoData.setVisibility(View.VISIBLE);
    }

    public void configureNoDateView(@DrawableRes int imageResource, @StringRes int text){
        mImageViewNoData.setImageResource(imageResource);
        mTextViewNoData.setText(text);
    }

    /**
     * Changes only the text; the no-data image stays as configured.
     */
    public void configureNoDateView(String text){
        mTextViewNoData.setText(text);
    }

    public void configureErrorView(@DrawableRes int imageResource, @StringRes int text){
        mImageViewError.setImageResource(imageResource);
        mTextViewError.setText(text);
    }

    /**
     * Reached through the reload text's click listener; without a registered listener nothing
     * happens.
     */
    @OnClick(R.id.text_view_reload)
    public void clickErrorView(){
        if(mOnErrorViewClickListener != null){
            mOnErrorViewClickListener.onErrorViewClick();
        }
    }

    @OnClick(R.id.linear_layout_no_data)
    public void clickNoDataView(){
        if(mOnNoDataViewClickListener != null){
            mOnNoDataViewClickListener.onNoDataViewClick();
        }
    }

    public interface OnErrorViewClickListener{
        void onErrorViewClick();
    }

    public interface OnNoDataViewClickListener{
        void onNoDataViewClick();
    }

}
