/*
 * Lets the user pick a resource property as a path through four grids (resource type, content,
 * media, work) and saves it with a POST, or deletes the entry being edited. onCreate reads the
 * catalog JSON on a background thread and posts two messages to a main-thread Handler. The first
 * message builds the resource and content adapters, the second builds the work and media adapters
 * and then applies default selections. Adapter click callbacks update the shared flags isNews and
 * mNeedSave, toggle the visibility of the media and work areas and recolour the save button.
 * onSave validates the selections and then calls addResourceProperty.
 */
package com.norverio.xiangkes.apply4res;

import android.graphics.Color;
import com.norverio.xiangkes.base.network.XKUrl;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ResourceInfo;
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
import com.norverio.xiangkes.base.util.ContextUtils;
import com.norverio.xiangkes.base.util.XKLog;
import com.norverio.xiangkes.im.base.FileHelper;
import com.norverio.xiangkes.main.resource.category.filter.ResourceCatalogData;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * Registers itself as the click listener of all four adapters, each of which is given a different
 * button type.
 */
public class ResPropertyActivity extends MosbyActivity implements ResPropertyAdapter.OnButtonClickListener{

    @Bind(R.id.linear_layout_media_property_area)
    RelativeLayout mLinearLayoutMediaPropArea;
    @Bind(R.id.linear_layout_work_property_area)
    LinearLayout mLinearLayoutWorkPropArea;
    @Bind(R.id.grid_view_res_property)
    GridView mGridViewResProperty;
    @Bind(R.id.grid_view_content_property)
    GridView mGridViewContentProperty;
    @Bind(R.id.grid_view_work_property)
    GridView mGridViewWorkProperty;
    @Bind(R.id.grid_view_media_property)
    GridView mGridViewMediaProperty;
    @Bind(R.id.text_view_tip)
    TextView mTextViewTip;
    @Bind(R.id.button_resprop_save)
    Button mButtonSave;
    @Bind(R.id.button_resprop_delete)
    Button mButtonDelete;
    @Bind(R.id.line)
    View line;
    private ResPropertyAdapter mResPropertyAdapter;
    private ResPropertyAdapter mContentPropertyAdapter;
    private ResPropertyAdapter mWorkPropertyAdapter;
    private ResPropertyAdapter mMediaPropertyAdapter;

    /**
     * Entry passed in through the cateLog extra when editing. Null means a new entry is being
     * added, which decides whether delete is offered, whether the save button is recoloured and
     * which defaults setDefaultChecked applies.
     */
    private ResourceInfo.Catelog mCateLog;
    /**
     * True when the caller marks this entry as the only one left; the delete confirmation then
     * refuses to delete.
     */
    private boolean mTheLastOne;
    private List<ResourceCatalogData> mResourceCatalogDataList;
    private static final String LOCAL_JSON_FILE_NAME = "resourceCatalog.json";
    private List<ResourceCatalogData> mJournalistResourceCatalogDataList;
    private List<ResourceCatalogData> mMediaResData;
    private List<ResourceCatalogData> mWorkResData;
    /**
     * Set by every selection callback; while it is true, the toolbar back button asks before
     * leaving.
     */
    private boolean mNeedSave = false;

    /**
     * True while the selected first-level item's text is 记者. Only then are media and work choices
     * shown, validated and sent.
     */
    private boolean isNews = false;

    /**
     * Message codes sent from the loader thread to handler, one for each JSON source.
     */
    private static final int RESOURCECATALOG = 1;
    private static final int JOURNALISTRESOURCEFILTER = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_property);
        setUpToolBar("添加属性", true);
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With unsaved changes, the left dialog button leaves without saving and the right
                // one runs the same validation and request as the save button.
                if (mNeedSave) {
                    DialogContent dialogContent = new DialogContent.DialogContentBuilder().setActivity(ResPropertyActivity.this)
                            .setContent("您编辑的内容还未保存，是否保存修改？")
                            .setRightButtonText("保存").setLefButtonText("暂时不").setLeftButtonClickListener(new DialogConfirmCallback() {
                                @Override
                                public void onButtonClick(MaterialDialog dialog, Button button) {
                                    dialog.dismiss();
                                    finish();
                                }
                            }).setRightButtonClickListener(new DialogConfirmCallback() {
                                @Override
                                public void onButtonClick(MaterialDialog dialog, Button button) {
                                    dialog.dismiss();
                                    onSave();
                                }
                            }).build();
                    DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
                } else {
                    finish();
                }
            }
        });
        // Both extras are optional: a missing cateLog leaves add mode, and a missing the_last_one
        // defaults to false.
        if (getIntent() != null) {
            mCateLog = (ResourceInfo.Catelog) getIntent().getSerializableExtra("cateLog");
            mTheLastOne = getIntent().getBooleanExtra("the_last_one", false);
        }
        // The delete button and its divider appear only in edit mode, which is the only state
        // where deleteResProperty has an id to send.
        if(mCateLog != null){
            mButtonDelete.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
        // File reading and JSON parsing run off the main thread. The results are kept in fields,
        // and views are touched only from handler.
        new Thread(new Runnable() {
            @Override
            public void run() {
                File resourceCatralogJsonFile = new File(FileHelper.getInstance().getResourceCatralogJsonPath());
                InputStream inputStream = null;
                // A catalog file on local storage takes precedence. The bundled asset of the same
                // name is used when the file is absent or cannot be opened.
                if(resourceCatralogJsonFile.exists()){
                    try {
                        inputStream = new FileInputStream(resourceCatralogJsonFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        inputStream = ContextUtils.getContextUtils().getAssetsFileInputStream(LOCAL_JSON_FILE_NAME);
                    }
                } else {
                    inputStream = ContextUtils.getContextUtils().getAssetsFileInputStream(LOCAL_JSON_FILE_NAME);
                }
                // If parsing the chosen stream throws, the catalog is parsed again from the
                // bundled asset, so a corrupt local file does not block the screen.
                try{
                    initWithInputStream(inputStream);
                }catch (Exception e) {
                    inputStream = ContextUtils.getContextUtils().getAssetsFileInputStream(LOCAL_JSON_FILE_NAME);
                    initWithInputStream(inputStream);
                }
                // The media and work groups come only from a bundled asset. If that asset cannot
                // be opened, no second message is sent and those grids stay empty.
                inputStream = ContextUtils.getContextUtils().getAssetsFileInputStream("journalistResourceFilter.json");
                if(inputStream != null){
                    Gson gson = new Gson();
                    mJournalistResourceCatalogDataList = gson.fromJson(new BufferedReader(new InputStreamReader(inputStream)), new TypeToken<List<ResourceCatalogData>>(){}.getType());
                    // Each group's children are scanned for the first entry with a null id, and
                    // that entry is removed before the lists reach the grids.
                    for(ResourceCatalogData resourceCatalogData : mJournalistResourceCatalogDataList){
                        int removePosition = 0;
                        for(int i = 0;i < resourceCatalogData.getChildren().size();i ++ ){
                            ResourceCatalogData child = resourceCatalogData.getChildren().get(i);
                            if(child.getId() == null){
                                removePosition = i;
                                break;
                            }
                        }
                        resourceCatalogData.getChildren().remove(removePosition);
                    }
                    handler.sendEmptyMessage(JOURNALISTRESOURCEFILTER);
                }
            }
        }).start();
    }

    /**
     * Parses the stream into mResourceCatalogDataList and then signals the main thread. A null
     * stream parses nothing and sends no message, and a Gson exception propagates to the caller's
     * retry.
     */
    private void initWithInputStream(InputStream inputStream) {
        if(inputStream != null){
            Gson gson = new Gson();
            mResourceCatalogDataList = gson.fromJson(new BufferedReader(new InputStreamReader(inputStream)),
                    new TypeToken<List<ResourceCatalogData>>(){}.getType());
            handler.sendEmptyMessage(RESOURCECATALOG);
        }
    }

    /**
     * Created during construction on the main thread, so handleMessage runs there and may touch
     * views.
     */
    Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case RESOURCECATALOG:
                    // Each adapter gets the base context, this activity as click listener and a
                    // button type, which keeps the four grids' callbacks apart.
                    mResPropertyAdapter = new ResPropertyAdapter(getBaseContext(), mResourceCatalogDataList);
                    mResPropertyAdapter.setButtonType(1);
                    mResPropertyAdapter.setOnButtonClickListener(ResPropertyActivity.this);
                    mGridViewResProperty.setAdapter(mResPropertyAdapter);

                    // Until a resource type is chosen, the content grid shows the children of the
                    // first catalog item.
                    mContentPropertyAdapter = new ResPropertyAdapter(getBaseContext(), mResourceCatalogDataList.get(0).getChildren());
                    mContentPropertyAdapter.setButtonType(2);
                    mContentPropertyAdapter.setOnButtonClickListener(ResPropertyActivity.this);
                    mGridViewContentProperty.setAdapter(mContentPropertyAdapter);
                    break;
                // The filter file is expected to list the media group first and the work group
                // second.
                case JOURNALISTRESOURCEFILTER:
                    mMediaResData = mJournalistResourceCatalogDataList.get(0).getChildren();
                    mWorkResData = mJournalistResourceCatalogDataList.get(1).getChildren();

                    mWorkPropertyAdapter = new ResPropertyAdapter(getBaseContext(), mWorkResData);
                    mWorkPropertyAdapter.setOnButtonClickListener(ResPropertyActivity.this);
                    mWorkPropertyAdapter.setButtonType(3);
                    mGridViewWorkProperty.setAdapter(mWorkPropertyAdapter);

                    mMediaPropertyAdapter = new ResPropertyAdapter(getBaseContext(), mMediaResData);
                    mMediaPropertyAdapter.setOnButtonClickListener(ResPropertyActivity.this);
                    mMediaPropertyAdapter.setButtonType(4);
                    mGridViewMediaProperty.setAdapter(mMediaPropertyAdapter);

                    // Runs only after all four adapters exist. The loader thread sends
                    // RESOURCECATALOG before this message, and the queue delivers them in that
                    // order, so the resource and content adapters built by the first case are
                    // already set.
                    setDefaultChecked();
                    break;
            }
        }
    };

    /**
     * Reads the current selections and posts them with XKUrl.SET_RESOURCE_CATELOG. When isNews is
     * false, the work id stays 0 and the media text and id stay null, so only the resource and
     * content parts are sent.
     */
    private void addResourceProperty() {
        String resCheckedText = mResPropertyAdapter.getCurrentCheckedItem().getText();
        String contentCheckedId = mContentPropertyAdapter.getCurrentCheckedItem().getId();
        String contentCheckedText = mContentPropertyAdapter.getCurrentCheckedItem().getText();
        String workCheckedText = null;
        String mediaCheckedText = null;
        String mediaCheckedId = null;
        int workCheckedId = 0;
        if (isNews) {
            boolean isFirst = true;

            // work property ids are bit flags combined into one value
            StringBuilder sb = new StringBuilder();
            // For example, checked work ids "1" and "4" give 1 ^ 4 = 5, and their texts are joined
            // with commas in grid order.
            for (int i = 0; i < mWorkResData.size(); i++) {
                if (mWorkPropertyAdapter.isChecked(i)) {
                    if (isFirst) {
                        isFirst = false;
                        workCheckedId = Integer.parseInt(mWorkResData.get(i).getId());
                        sb.append(mWorkResData.get(i).getText());
                    } else {
                        workCheckedId ^= Integer.parseInt(mWorkResData.get(i).getId());
                        sb.append("," + mWorkResData.get(i).getText());
                    }
                }
            }
            workCheckedText = sb.toString();
            mediaCheckedText = mMediaPropertyAdapter.getCurrentCheckedItem().getText();
            mediaCheckedId = mMediaPropertyAdapter.getCurrentCheckedItem().getId();
        }
        // The display path joins the chosen texts with "  >  " in the order resource, content,
        // media, work.
        StringBuilder sb = new StringBuilder();
        sb.append(resCheckedText);
        if(contentCheckedText != null){
           sb.append("  >  "+ contentCheckedText);
        }
        if (mediaCheckedText != null && isNews) {
            sb.append("  >  "+ mediaCheckedText);
        }
        if (workCheckedText != null && isNews) {
            sb.append("  >  " + workCheckedText);
        }
        showLoadingDialog();
        // prop1 carries the combined work id and prop2 the media id. oldcateUid is sent only when
        // editing, as the replaced entry's id.
        XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.SET_RESOURCE_CATELOG)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("cateUid", contentCheckedId)
                .addBody("fullName", sb.toString())
                .addBody("cateName", contentCheckedText + resCheckedText)
                .addBody("prop1", workCheckedId)
                .addBody("prop2", mediaCheckedId)
                .addBody("oldcateUid", mCateLog == null? null:mCateLog.getId())
                .setNeedUserData(true)
                .build();
        // On success, listeners are told to reload resource info and the screen closes. On error,
        // the response is only logged and the screen stays open with the user's selections.
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                dismissLoadingDialog();
                EventBusManager.getEventBus().post(new UpdateResourceInfoEvent());
                showToast("保存成功");
                finish();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                dismissLoadingDialog();
                XKLog.error(xkResponse.toString());
            }
        });
    }


    @Override
    public void onResButtClick(List<ResourceCatalogData> children) {
        mNeedSave = true;
        setButtonColor(false);
        int position = 0;
        if (mResPropertyAdapter.getCurrentCheckedItem().getText().equals("记者")) {
            isNews = true;
        } else {
            isNews = false;
        }
        // The selected text maps to the tip shown above the content grid: 记者 and 媒体 get their own
        // labels, and every other text gets the third label.
        switch (mResPropertyAdapter.getCurrentCheckedItem().getText()){
            case "记者":
                position = 0;
                break;
            case "媒体":
                position = 1;
                break;
            default:
                position = 2;
                break;
        }
        switch (position){
            case 0:
                mTextViewTip.setText("内容属性");
                break;
            case 1:
                mTextViewTip.setText("媒体属性");
                break;
            default:
                mTextViewTip.setText("业务属性");
                break;
        }
        // Leaving news mode hides both extra areas and clears their choices, so stale media or
        // work selections cannot be sent later.
        if (!isNews) {
            mLinearLayoutWorkPropArea.setVisibility(View.GONE);
            mMediaPropertyAdapter.clearChecked();
            mWorkPropertyAdapter.clearChecked();
            mLinearLayoutMediaPropArea.setVisibility(View.GONE);
        }
        mContentPropertyAdapter.updateData(children);
    }

    @Override
    public void onContentButtonClick() {
        mNeedSave = true;
        if (isNews) {
            mLinearLayoutWorkPropArea.setVisibility(View.VISIBLE);
        } else {
            setButtonColor(true);
        }
    }

    @Override
    public void onMediaButtonClick() {
        mNeedSave = true;
        mLinearLayoutMediaPropArea.setVisibility(View.VISIBLE);
    }

    @Override
    public void onWorkButtonClick(int position) {
        mNeedSave = true;
        if (mWorkPropertyAdapter.isChecked(position)) {
            mWorkPropertyAdapter.setChecked(position, false);
            mWorkPropertyAdapter.setCheckedCount(mWorkPropertyAdapter.getCheckedCount() - 1);
        } else {
            // A fourth selection is rejected with a toast before any state changes, so the count
            // stays at 3.
            if (mWorkPropertyAdapter.getCheckedCount() == 3) {
                showToast("工作属性最多只能选三项");
                return;
            } else {
                mWorkPropertyAdapter.setChecked(position, true);
                mWorkPropertyAdapter.setCheckedCount(mWorkPropertyAdapter.getCheckedCount() + 1);
            }
        }
        // The save button shows ready while at least one work item remains checked.
        boolean isChecked = mWorkPropertyAdapter.getCheckedCount() == 0 ? false : true;
        setButtonColor(isChecked);
    }

    /**
     * Colours apply only in add mode. In edit mode the save button keeps its layout colour
     * whatever is selected.
     */
    private void setButtonColor(boolean isChecked) {
        if(mCateLog == null){
            if (isChecked) {
                mButtonSave.setBackgroundColor(getResources().getColor(R.color.color_2));
            } else {
                mButtonSave.setBackgroundColor(Color.parseColor("#87cefa"));
            }
        }
    }

    /**
     * In edit mode, restores the saved entry's selections across all four grids. In add mode, it
     * selects the first resource type and starts in news mode.
     */
    public void setDefaultChecked() {
        if (mCateLog != null) {
            for (int i = 0; i < mResourceCatalogDataList.size(); i++) {
                // The saved entry's parent id identifies its first-level item. Only the first
                // match is used, because of the break below.
                if (mResourceCatalogDataList.get(i).getId().equals(mCateLog.getParentid())) {
                    mResPropertyAdapter.setCheckedItem(i);
                    List<ResourceCatalogData> data = mResourceCatalogDataList.get(i).getChildren();
                    if (mResPropertyAdapter.getCurrentCheckedItem().getText().equals("记者")) {
                        isNews = true;
                    } else {
                        isNews = false;
                     }
                    switch (mResPropertyAdapter.getCurrentCheckedItem().getText()){
                        case "记者":
                            mTextViewTip.setText("内容属性");
                            break;
                        case "媒体":
                            mTextViewTip.setText("媒体属性");
                            break;
                        default:
                            mTextViewTip.setText("业务属性");
                            break;
                    }
                    if (!isNews) {
                        mLinearLayoutWorkPropArea.setVisibility(View.GONE);
                        mLinearLayoutMediaPropArea.setVisibility(View.GONE);
                    }
                    mContentPropertyAdapter.updateData(data);
                    // The content child whose id equals the entry's own id is selected, and in
                    // news mode the work area is revealed.
                    for (int j = 0; j < data.size(); j++) {
                        if (data.get(j).getId().equals(mCateLog.getId())) {
                            mContentPropertyAdapter.setCheckedItem(j);
                            if (isNews) {
                                mLinearLayoutWorkPropArea.setVisibility(View.VISIBLE);
                            }
                            break;
                        }
                    }
                    break;
                }
            }
            // Selecting the media item whose id matches the saved media id also makes the media
            // area visible.
            for (int i = 0; i < mMediaResData.size(); i++) {
                if (mMediaResData.get(i).getId().equals(mCateLog.getMedia())) {
                    mMediaPropertyAdapter.setCheckedItem(i);
                    mLinearLayoutMediaPropArea.setVisibility(View.VISIBLE);
                }
            }
            for (int i = 0; i < mWorkResData.size(); i++) {
                int id = Integer.parseInt(mWorkResData.get(i).getId());
                // The saved work value is treated as a bit set: an item is checked when all of its
                // id's bits are present. For example, a saved "5" checks ids 1 and 4 but not 2,
                // since 5 & 2 = 0.
                if ((Integer.parseInt(mCateLog.getWork()) & id) == Integer.parseInt(mWorkResData.get(i).getId())) {
                    mWorkPropertyAdapter.setChecked(i, true);
                    mWorkPropertyAdapter.addCheckedCount();
                }
            }
        } else {
            // Add mode starts from the first resource item with news mode on and the save button
            // in its unready colour.
            mResPropertyAdapter.setCheckedItem(0);
            mTextViewTip.setText("内容属性");
            setButtonColor(false);
            isNews = true;
        }
    }

    @OnClick(R.id.button_resprop_delete)
    public void onDelete(){
        DialogContent dialogContent = new DialogContent.DialogContentBuilder().setActivity(this)
                .setContent("是否删除本条数据？")
                .setRightButtonText("确定").setLefButtonText("取消").setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {
                        dialog.dismiss();
                    }
                }).setRightButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button button) {
                        dialog.dismiss();
                        if(mTheLastOne){
                            showToast("删除失败！至少保留一条资源属性");
                        } else {
                            deleteResProperty();
                        }

                    }
                }).build();
        DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    }

    /**
     * Deletes the entry being edited by its id, whatever the current selection is.
     */
    private void deleteResProperty(){
        // Relies on mCateLog being set. This holds because the delete button is made visible only
        // when an entry was passed in.
        showLoadingDialog();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.DELETE_RESOURCE_CATELOG)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("cateUid", mCateLog.getId())
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                dismissLoadingDialog();
                EventBusManager.getEventBus().post(new UpdateResourceInfoEvent());
                showToast("删除成功");
                finish();
            }

            @Override
            public void onError(XKResponse xkResponse) {
                dismissLoadingDialog();
                XKLog.error(xkResponse.toString());
            }
        });
    }

    @OnClick(R.id.button_resprop_save)
    public void onSave(){
        if (mResPropertyAdapter.getCurrentCheckedItem() == null) {
            showToast("请选择资源属性");
            return;
        }
        if (mContentPropertyAdapter.getCurrentCheckedItem() == null) {
            showToast("请选择内容属性");
            return;
        }
        if (isNews && mMediaPropertyAdapter.getCurrentCheckedItem() == null) {
            showToast("请选择媒体属性");
            return;
        }
        if (isNews && mWorkPropertyAdapter.getCurrentCheckedItem() == null) {
            showToast("请选择工作属性");
            return;
        }
        addResourceProperty();
    }
}
