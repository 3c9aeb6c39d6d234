/*
 * Lets the user create a new question or edit an existing one, with a title, body text, an
 * anonymity toggle and up to six photos. onCreate reads the "isEdit" flag and the passed
 * Requirement, fills the views and photo lists, then records the form as a string so handleGoBack
 * can tell whether anything changed. The toolbar's right button chooses one of four presenter
 * calls, depending on whether a requirement id exists and whether any local photos need uploading.
 * The presenter's success callbacks post an UpdateRequirementEvent, then either return the data to
 * the caller or open AskSetMoneyActivity for a result. That result decides whether the screen
 * closes or its close button turns into a delete confirmation.
 */
package com.norverio.xiangkes.main.ask.askcreate;

import android.app.Activity;
import com.norverio.xiangkes.base.network.XKUrl;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ToggleButton;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.apply4res.OnSelectedPhotoClickListener;
import com.norverio.xiangkes.base.bean.Requirement;
import com.norverio.xiangkes.base.bean.RequirementData;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateRequirementEvent;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.norverio.xiangkes.base.ui.CustomGridView;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoGalleryActivity;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoImageViewInfo;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class AskCreateActivity extends MvpActivity<AskCreateView, AskCreatePresenter> implements AskCreateView, Serializable {

    private static final String MESSAGE = "message";
    private static final int REQUEST_CODE_SELECT_IMAGE = 10000;
    private static final String REQUIREMENT_ID = "requirementId";
    private static final String REQUIREMENT_DATA = "requirementData";
    private static final String TYPE = "type";
    private static final int REQUEST_CODE_ADD_BONUS = 10001;
    /**
     * This is the result code sent back to the caller after a successful edit; it is not
     * Activity.RESULT_OK.
     */
    private static final int REQUEST_OK = 200;

    /**
     * Caps both the grid adapter and the picker; pickImages asks only for the remaining slots, so
     * with 2 photos selected the picker allows 4.
     */
    public static final int MAX_SELECT_SIZE = 6;

    @Bind(R.id.edit_text_ask_create_title)
    EditText mEditTextTitle;

    @Bind(R.id.edit_text_ask_create_content)
    CountEditTextView mEditTextContent;

    @Bind(R.id.toggle_button_ask_anony)
    ToggleButton mToggleButtonAnony;

    @Bind(R.id.grid_view_select_photos)
    CustomGridView mRecyclerViewSelectedPhotos;
    private SelectedPhotoGridViewAdapter mPhotoAdapter;

    /**
     * A null value means no server record exists yet. The id is set from the edit intent or after
     * a successful create, and whether it is set decides between create and update.
     */
    private String mRequirementId = null;
    private boolean isEdit;
    private Requirement mRequirement = null;
    /**
     * Holds the form as it stood at the end of onCreate; handleGoBack compares the toString of the
     * current form against it.
     */
    private String mOldRequirementDataString = "";
    /**
     * Holds the server-side names of images already stored, in the same order as the first entries
     * of mSelectedPhotos; getOldImageContent joins them for the request.
     */
    private ArrayList<String> mOldPhotos = new ArrayList<String>();
    /**
     * Holds the full URLs of stored images followed by the local paths chosen in the picker; the
     * grid adapter shows this list.
     */
    private ArrayList<String> mSelectedPhotos = new ArrayList<String>();
    private ArrayList<PhotoImageViewInfo> mPhotoImageViewInfoList = new ArrayList<PhotoImageViewInfo>();
    private String mOldImage = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_create);
        // In edit mode the "requirement" extra must hold a Requirement, because its id is read
        // straight away.
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        if (isEdit) {
            mRequirement = (Requirement) getIntent().getSerializableExtra("requirement");
            mRequirementId = mRequirement.getId();
        }
        initToolbar();
        initTitleAndContent();
        initGridImageView();
        // The snapshot is taken only after the views and mOldPhotos are filled, so an untouched
        // edit form compares equal to it in handleGoBack.
        mOldRequirementDataString = getRequirementData().toString();
        showSoftInput();
    }

    private void initGridImageView() {
        // Stored images are loaded before the adapter is built, so the adapter starts out showing
        // them.
        if (mRequirement != null) {
            initOldImageAndSelectedImage(mRequirement.getImages());
        }
        mPhotoAdapter = new SelectedPhotoGridViewAdapter(this, mSelectedPhotos, MAX_SELECT_SIZE);
        mPhotoAdapter.setOnPhotoPreviewListener(new OnSelectedPhotoClickListener() {
            @Override
            public void onPhotoItemClick(int position, ArrayList<String> photopaths) {
                // Records the on-screen bounds of each photo cell so the gallery can open from
                // those positions; grid child i is taken as the cell for photo i.
                mPhotoImageViewInfoList.clear();
                for (int i = 0; i < photopaths.size(); i++) {
                    View imageView = mRecyclerViewSelectedPhotos.getChildAt(i);
                    int[] location = new int[2];
                    imageView.getLocationOnScreen(location);
                    PhotoImageViewInfo photoImageViewInfo = new PhotoImageViewInfo();
                    photoImageViewInfo.setLeft(location[0]);
                    photoImageViewInfo.setTop(location[1]);
                    photoImageViewInfo.setWidth(imageView.getWidth());
                    photoImageViewInfo.setHeight(imageView.getHeight());
                    photoImageViewInfo.setUrl(photopaths.get(i));
                    mPhotoImageViewInfoList.add(photoImageViewInfo);
                }

                Intent intent = new Intent();
                intent.setClass(AskCreateActivity.this, PhotoGalleryActivity.class);
                intent.putExtra("pic_info", mPhotoImageViewInfoList);
                intent.putExtra("index", position);
                startActivity(intent);
                // Passing 0, 0 turns off the default window transition, leaving the gallery to
                // handle its own opening.
                AskCreateActivity.this.overridePendingTransition(0, 0);
            }

            @Override
            public void onMorePhotoClick() {
                AskCreateActivity.this.hideSoftInput();
                pickImages();
            }

            @Override
            public void onDeletePhotoClick(int position) {
                // One position indexes both lists, because stored images sit first in
                // mSelectedPhotos. With 2 stored images and 1 local photo, deleting position 2
                // removes only the local path, and deleting position 0 also drops that image's
                // server name.
                if (position < mOldPhotos.size()) {
                    mOldPhotos.remove(position);
                }
                if (position < mSelectedPhotos.size()) {
                    mSelectedPhotos.remove(position);
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }
        });
        mRecyclerViewSelectedPhotos.setAdapter(mPhotoAdapter);
    }

    private void initTitleAndContent() {
        if (mRequirement != null) {
            mEditTextTitle.setText(mRequirement.getTitle());
            mEditTextContent.setText(mRequirement.getContent());
            // Each cursor is placed at the end of its prefilled text.
            mEditTextTitle.setSelection(mRequirement.getTitle().length());
            mEditTextContent.getEditText().setSelection(mRequirement.getContent().length());
            mToggleButtonAnony.setChecked(mRequirement.isAnony());
        }

    }

    /**
     * Builds the request from the trimmed title and content, the toggle state, the current id
     * (null when creating) and the comma-joined names of stored images.
     */
    private RequirementData getRequirementData() {
        RequirementData requirementData = new RequirementData();
        String titleStr = mEditTextTitle.getText().toString().trim();
        String contentStr = mEditTextContent.getText().toString().trim();
        boolean isChecked = mToggleButtonAnony.isChecked();
        // Reads the single stored User row through DBFlow and uses its server id as the author
        // uid.
        String uid = new Select().from(User.class).querySingle().getServerId();
        requirementData.setUserUid(uid);
        requirementData.setTitle(titleStr);
        requirementData.setContent(contentStr);
        requirementData.setAnony(isChecked);
        requirementData.setId(mRequirementId);
        requirementData.setOldimages(getOldImageContent());
        return requirementData;
    }

    /**
     * Joins mOldPhotos with commas, so ["a.jpg", "b.jpg"] becomes "a.jpg,b.jpg". A leading comma
     * can appear only when the first entry is empty, and it is stripped.
     */
    private String getOldImageContent() {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < mOldPhotos.size(); i++) {
            if (i == 0) {
                stringBuilder.append(mOldPhotos.get(i));
            } else {
                stringBuilder.append("," + mOldPhotos.get(i));
            }
        }
        String oldString = stringBuilder.toString();
        if (oldString.startsWith(",")) {
            oldString = oldString.substring(1);
        }
        return oldString;
    }

    private void initToolbar() {
        // The title and the right-button label depend on the mode: editing saves, while creating
        // continues to the next step.
        if (isEdit) {
            setUpToolBar("编辑问题", false);
            setToolbarRightText("保存");
        } else {
            setUpToolBar("发布问题", false);
            setToolbarRightText("下一步");
        }
        setToolbarLeftTextImage(R.drawable.ic_shutdown);
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handleGoBack();
            }
        });
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftInput();
                List<String> listToUpload = new ArrayList<String>();
                for (int i = 0; i < mSelectedPhotos.size(); i++) {
                    // Entries that do not start with "http" are treated as local files that need
                    // uploading; stored images were given the XKUrl.BASE_IMAGE_URL prefix when
                    // loaded.
                    if (!mSelectedPhotos.get(i).startsWith("http")) {
                        listToUpload.add(mSelectedPhotos.get(i));
                    }
                }
                // A null id means create and a set id means update, and each has a variant with
                // uploads. For example, an edit that adds one local photo calls
                // updateRequirementWithImage, which gets the id through the RequirementData.
                if(mRequirementId == null){
                    if (listToUpload.isEmpty()) {
                        getPresenter().createRequirement(getRequirementData());
                    } else {
                        getPresenter().createRequirementWithImage(getRequirementData(), listToUpload);
                    }
                }else{
                    if (listToUpload.isEmpty()) {
                        getPresenter().updateRequirement(getRequirementData(), mRequirementId);
                    } else {
                        getPresenter().updateRequirementWithImage(getRequirementData(), listToUpload);
                    }
                }
            }
        });
    }

    public void handleGoBack() {
        hideSoftInput();
        // If the form matches the snapshot, the screen closes without asking.
        if (mOldRequirementDataString.equals(getRequirementData().toString())) {
            finish();
            return;
        }
        // The message depends on the mode. The left button only closes the dialog, while the right
        // one also closes the screen.
        DialogContent quitConfirmDialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this)
                .setContentRes(isEdit ? R.string.content_confirm_quit_requirement_edit : R.string.content_confirm_quit_requirement_create)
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
                        finish();
                    }
                })
                .build();
        DialogFactory.getInstance().getConfirmDialog(quitConfirmDialogContent).show();
    }

    private void initOldImageAndSelectedImage(String images) {
        // A null or empty string leaves both photo lists unchanged.
        if (TextUtils.isEmpty(images)) {
            return;
        }
        // Clearing both lists also discards any local paths, so after a create with images the
        // server's list replaces what was picked.
        mSelectedPhotos.clear();
        mOldPhotos.clear();

        // Stripping a leading comma stops split from producing an empty first name. For example,
        // ",a.jpg,b.jpg" becomes mOldPhotos ["a.jpg","b.jpg"] and mSelectedPhotos
        // [BASE_IMAGE_URL+"a.jpg", BASE_IMAGE_URL+"b.jpg"].
        if (images.startsWith(",")) {
            images = images.substring(1);
        }
        mOldPhotos.addAll(Arrays.asList(images.split(",")));
        for (int i = 0; i < mOldPhotos.size(); i++) {
            mSelectedPhotos.add(i, XKUrl.BASE_IMAGE_URL + mOldPhotos.get(i));
            if (i == 0) {
                mOldImage = mSelectedPhotos.get(i);
            } else {
                mOldImage = mOldImage + "," + mSelectedPhotos.get(i);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored for both request codes.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_SELECT_IMAGE:
                dealWithSelectedPhotoResult(data);
                break;
            case REQUEST_CODE_ADD_BONUS:
                dealWithAddBonusResult(data);
                break;
            default:
                break;
        }
    }

    private void dealWithSelectedPhotoResult(Intent data) {
        List<String> photos = null;
        if (data != null) {
            photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
        }
        if (photos != null) {
            // Picked paths are appended after the existing entries, which keeps stored images at
            // the front where the delete handler expects them.
            mSelectedPhotos.addAll(photos);
        }
        mPhotoAdapter.notifyDataSetChanged();
    }

    private void dealWithAddBonusResult(Intent data) {
        if (data != null) {
            // A missing "result" extra defaults to 300, which closes the screen. Any other value
            // keeps the screen open and makes the toolbar close button ask before deleting the
            // created requirement.
            int result = data.getIntExtra("result", 300);
            if (result == 300) {
                finish();
            } else {
                final String requirementId = data.getStringExtra("requirementId");
                setToolbarLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        DialogContent quitConfirmDialogContent = new DialogContent.DialogContentBuilder()
                                .setActivity(AskCreateActivity.this)
                                .setContentRes(R.string.content_confirm_quit_requirement_create)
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
                                        // The deletion is done by the presenter, and its success
                                        // reaches onDeleteSuccess, which closes the screen.
                                        getPresenter().deleteRequirement(requirementId);
                                    }
                                })
                                .build();
                        DialogFactory.getInstance().getConfirmDialog(quitConfirmDialogContent).show();
                    }
                });
            }
        }
    }


    public void pickImages() {
        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // The picker is limited to the slots still free, so the grid never goes past
        // MAX_SELECT_SIZE.
        intent.setPhotoCount(MAX_SELECT_SIZE - mSelectedPhotos.size());
        intent.setShowCamera(true);
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    @Override
    public void onBackPressed() {
        handleGoBack();
    }

    @Override
    public AskCreatePresenter createPresenter() {
        return new AskCreatePresenterImpl();
    }

    @Override
    public void onCreateAskSuccess(String requirementId) {
        EventBusManager.getEventBus().post(new UpdateRequirementEvent());
        // Storing the new id makes the next right-button press an update instead of a second
        // create; the data built below also carries this id.
        mRequirementId = requirementId;
        Intent intent = new Intent(this, AskSetMoneyActivity.class);
        // Type 3 is passed to AskSetMoneyActivity as it stands.
        intent.putExtra(TYPE, 3);
        intent.putExtra(REQUIREMENT_DATA, getRequirementData());
        intent.putExtra(REQUIREMENT_ID, requirementId);
        startActivityForResult(intent,REQUEST_CODE_ADD_BONUS);
    }

    @Override
    public void onCreateAskSuccessWithImage(String requirementId, String images) {
        EventBusManager.getEventBus().post(new UpdateRequirementEvent());
        mRequirementId = requirementId;
        // Replaces the local paths with the server's image names and full URLs, so a later save
        // does not upload them again and sends them as stored images.
        initOldImageAndSelectedImage(images);
        Intent intent = new Intent(this, AskSetMoneyActivity.class);
        intent.putExtra(TYPE, 3);
        intent.putExtra(REQUIREMENT_DATA, getRequirementData());
        intent.putExtra(REQUIREMENT_ID, requirementId);
        startActivityForResult(intent, REQUEST_CODE_ADD_BONUS);
    }

    @Override
    public void onUpdateSuccess(RequirementData requirementData) {
        EventBusManager.getEventBus().post(new UpdateRequirementEvent());
        // When editing, the server's data goes back to the caller with REQUEST_OK and the screen
        // closes. When creating, the requirement already exists, so the money screen opens again.
        if(isEdit){
            Intent intent = new Intent();
            intent.putExtra(REQUIREMENT_DATA, requirementData);
            setResult(REQUEST_OK, intent);
            finish();
        }else{
            Intent intent = new Intent(this, AskSetMoneyActivity.class);
            intent.putExtra(TYPE, 3);
            intent.putExtra(REQUIREMENT_ID, mRequirementId);
            intent.putExtra(REQUIREMENT_DATA, getRequirementData());
            startActivityForResult(intent,REQUEST_CODE_ADD_BONUS);
        }
    }

    @Override
    public void onDeleteSuccess() {
        finish();
    }
}
