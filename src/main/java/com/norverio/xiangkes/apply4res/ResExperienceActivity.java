/*
 * Screen for adding or editing one experience entry made of memo text and up to six photos. An
 * intent carrying a ResourceInfo.Strong puts it in edit mode: the text and photos are prefilled
 * and the delete button is shown. mSelectedPhotos holds the already uploaded images first, with
 * mOldPhotos keeping their relative paths in the same order, followed by newly picked photos.
 * postExperience relies on that order to separate old images from new ones before calling the
 * presenter. Leaving from the toolbar compares the text and photo list with snapshots taken at
 * startup and offers to save if either differs. onComplete posts an update event and closes the
 * screen.
 */
package com.norverio.xiangkes.apply4res;

import android.content.Context;
import com.norverio.xiangkes.base.network.XKUrl;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ResExpData;
import com.norverio.xiangkes.base.bean.ResourceInfo;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateResourceInfoEvent;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoGalleryActivity;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoImageViewInfo;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

public class ResExperienceActivity extends MvpActivity<ResExperienceView, ResExperiencePresenter> implements ResExperienceView {

    /**
     * Cap on the total number of photos; pickImages asks the picker only for the slots still free.
     */
    public static final int MAX_SELECT_SIZE = 6;
    /**
     * Intent extra key for the entry being edited; onCreate reads the same literal "strong".
     */
    public static final String STRONG_STRING = "strong";
    public static final String IS_PENDING = "isPending";

    private static final int REQUEST_CODE_SELECT_IMAGE = 10000;
    /**
     * handleMessage ignores the message code and shows the keyboard for any message.
     */
    private static final int SHOW_KEY_BOARD = 1;
    @Bind(R.id.edit_text_memo)
    CountEditTextView mEditTextMemo;
    @Bind(R.id.recycler_view_select_photos)
    RecyclerView mRecyclerViewSelectedPhotos;
    @Bind(R.id.button_experience_delete)
    Button mButtonDelete;
    @Bind(R.id.line)
    View line;
    private User mUser;
    /**
     * 优势经历是否处于审核中，审核中时不能修改或删除
     */
    private boolean isPending;
    /**
     * Memo snapshot taken at the end of onCreate, after any prefill, so unedited text compares
     * equal.
     */
    private String mOldString;
    /**
     * 对话框，提示用户是否修改了优势经历但却没有保存
     */
    private MaterialDialog mDialogConfirmExit;
    /**
     * 经历ID，修改经历提交的时候必须填写，用以标记是修改哪条经历
     */
    private String mStrongUid;
    /**
     * 适配选中的图片的
     */
    private SelectedPhotoAdapter mPhotoAdapter;

    /**
     * Relative paths of images already on the server, in the same order as the first
     * mOldPhotos.size() entries of mSelectedPhotos, which hold them with BASE_IMAGE_URL in front.
     */
    private ArrayList<String> mOldPhotos = new ArrayList<>();
    private ArrayList<String> mSelectedPhotos = new ArrayList<>();
    private ArrayList<PhotoImageViewInfo> mPhotoImageViewInfoList = new ArrayList<>();

    private boolean isEdit = false;
    /**
     * Comma-joined mSelectedPhotos as loaded, or "" for a new entry; the toolbar check builds the
     * same join to detect photo changes.
     */
    private String mOldImage = "";

    /**
     * Opening the keyboard is deferred through this handler, which onCreate triggers 200 ms after
     * setup.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            showKeyboard(mEditTextMemo.getEditText());
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_res_post_experience);
        setUpToolBar("添加优势经历", true);
        setToolbarLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //对比用户之前编辑的信息是否是改过
                if (!mOldString.equals(mEditTextMemo.getText().toString().trim())) {
                    //弹出对话框询问用户是否要保存修改
                    mDialogConfirmExit.show();
                } else {
                    //对比图片
                    StringBuilder sb = new StringBuilder();
                    // Joins the current list in the same format as mOldImage, for example [x, y]
                    // gives "x,y", so any add, removal or reorder makes the strings differ and
                    // shows the dialog.
                    for (int i = 0; i < mSelectedPhotos.size(); i++) {
                        if (i == 0) {
                            sb.append(mSelectedPhotos.get(i));
                        } else {
                            sb.append("," + mSelectedPhotos.get(i));
                        }
                    }
                    if (!mOldImage.equals(sb.toString())) {
                        mDialogConfirmExit.show();
                    } else {
                        // Neither text nor photos changed, so the screen closes without asking.
                        finish();
                    }
                }
            }
        });

        mUser = new Select()
                .from(User.class)
                .querySingle();

        if (getIntent() != null) {

            // A null extra means add mode: isEdit stays false and mStrongUid stays null.
            ResourceInfo.Strong strong = (ResourceInfo.Strong) getIntent().getSerializableExtra("strong");
            if (strong != null) {
                isEdit = true;
                // If the pending extra is absent, the current value of isPending, false, is kept.
                isPending = getIntent().getBooleanExtra(IS_PENDING, isPending);

                mButtonDelete.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);

                mStrongUid = strong.getId();

                //设置已存在的图片
                if (!TextUtils.isEmpty(strong.getImages())) {

                    String images = strong.getImages();
                    // One leading comma is dropped before splitting, for example ",a,b" becomes
                    // "a,b" and then [a, b].
                    if (images.startsWith(",")) {

                        images = images.substring(1);
                    }

                    mOldPhotos.addAll(Arrays.asList(images.split(",")));

                    for (int i = 0; i < mOldPhotos.size(); i++) {

                        // The display list gets full URLs, while mOldPhotos keeps the relative
                        // paths that are later sent as oldimages.
                        mSelectedPhotos.add(i, XKUrl.BASE_IMAGE_URL + mOldPhotos.get(i));
                        if (i == 0) {
                            mOldImage = mSelectedPhotos.get(i);
                        } else {
                            mOldImage += "," + mSelectedPhotos.get(i);
                        }
                    }
                }

                //设置已存在的优势内容
                mEditTextMemo.setText(strong.getMemo());
            }

        }

        mPhotoAdapter = new SelectedPhotoAdapter(this, mSelectedPhotos, MAX_SELECT_SIZE);
        mPhotoAdapter.setOnPhotoPreviewListener(new OnSelectedPhotoClickListener() {
            @Override
            public void onPhotoItemClick(int position, ArrayList<String> photoPath) {

                // The gallery list is rebuilt on every tap, using the on-screen position and size
                // of the i-th child of the RecyclerView with the i-th path.
                mPhotoImageViewInfoList.clear();
                for (int i = 0; i < photoPath.size(); i++) {

                    View childrenView = mRecyclerViewSelectedPhotos.getChildAt(i);
                    int[] screenLocation = new int[2];
                    childrenView.getLocationOnScreen(screenLocation);

                    PhotoImageViewInfo photoImageViewInfo = new PhotoImageViewInfo();
                    photoImageViewInfo.setLeft(screenLocation[0]);
                    photoImageViewInfo.setTop(screenLocation[1]);
                    photoImageViewInfo.setWidth(childrenView.getWidth());
                    photoImageViewInfo.setHeight(childrenView.getHeight());
                    photoImageViewInfo.setUrl(photoPath.get(i));

                    mPhotoImageViewInfoList.add(photoImageViewInfo);
                }

                Intent intent = new Intent();
                intent.setClass(ResExperienceActivity.this, PhotoGalleryActivity.class);
                intent.putExtra("pic_info", mPhotoImageViewInfoList);
                intent.putExtra("index", position);

                startActivity(intent);
                // Passing 0 for both animations turns off the default activity transition.
                overridePendingTransition(0, 0);
            }

            @Override
            public void onMorePhotoClick() {

                pickImages();
            }

            @Override
            public void onDeletePhotoClick(int position) {

                // Keeps the two lists aligned: a position inside the old-photo prefix is removed
                // from both, a later position only from mSelectedPhotos. With 2 old and 1 new
                // photo, deleting position 2 removes only the new one.
                if (isEdit && position < mOldPhotos.size()) {
                    mOldPhotos.remove(position);
                }
                mSelectedPhotos.remove(position);
                mPhotoAdapter.notifyDataSetChanged();
            }
        });

        mRecyclerViewSelectedPhotos.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        mRecyclerViewSelectedPhotos.setAdapter(mPhotoAdapter);

        // Left button discards the changes and closes the screen; right button submits and does
        // not finish, leaving that to onComplete.
        DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                .setActivity(this)
                .setContent("您编辑的内容还未保存，是否保存修改？")
                .setRightButtonText("保存")
                .setLefButtonText("暂时不")
                .setLeftButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button clickedButton) {

                        dialog.dismiss();
                        finish();
                    }
                })
                .setRightButtonClickListener(new DialogConfirmCallback() {
                    @Override
                    public void onButtonClick(MaterialDialog dialog, Button clickedButton) {

                        dialog.dismiss();

                        postExperience();
                    }
                })
                .build();
        mDialogConfirmExit = DialogFactory.getInstance().getConfirmDialog(dialogContent);

        // Must run after the memo prefill so that an untouched edit entry does not count as
        // modified.
        mOldString = mEditTextMemo.getText().toString().trim();

        handler.sendEmptyMessageDelayed(SHOW_KEY_BOARD, 200);
    }

    @Override
    public ResExperiencePresenter createPresenter() {

        return new ResExperiencePresenterImpl();
    }

    /**
     * 发布优势经历
     */
    private void postExperience() {

        // A memo that is blank after trimming blocks the submit, but the untrimmed text is what
        // gets sent.
        if (TextUtils.isEmpty(mEditTextMemo.getText().toString().trim())) {

            showToast("优势内容不能为空");
        } else {

            ResExpData resExpData = new ResExpData();
            resExpData.setId(mStrongUid);
            resExpData.setRid(mUser.getServerId());
            resExpData.setMemo(mEditTextMemo.getText().toString());

            StringBuilder sb = new StringBuilder();
            // One head element is removed from the clone per old photo, which leaves only newly
            // picked photos. With [U/a, U/b, c] and old [a, b], sb becomes "a,b" and the new list
            // is [c].
            List<String> newSelectedImages = (List<String>) mSelectedPhotos.clone();
            for (int i = 0; i < mOldPhotos.size(); i++) {
                if (i == 0) {
                    sb.append(mOldPhotos.get(i));
                } else {
                    sb.append("," + mOldPhotos.get(i));
                }
                newSelectedImages.remove(0);
            }
            String oldImages = sb.toString();
            // This only applies when the first old path is empty.
            if (oldImages.startsWith(",")) {
                oldImages = oldImages.substring(1);
            }
            resExpData.setOldimages(oldImages);

            // With no new photos the plain request is used; mode is 0 for a new entry and 1 for an
            // edit.
            if (newSelectedImages.isEmpty()) {

                getPresenter().postExperience(resExpData, !isEdit ? 0 : 1, mStrongUid);
            } else {

                getPresenter().postExperienceWithImg(resExpData, newSelectedImages, !isEdit ? 0 : 1, mStrongUid);
            }
        }
    }

    public void pickImages() {

        PhotoPickerIntent intent = new PhotoPickerIntent(this);
        // With 4 photos already chosen, the picker allows 2 more.
        intent.setPhotoCount(MAX_SELECT_SIZE - mSelectedPhotos.size());
        intent.setShowCamera(true);
        startActivityForResult(intent, REQUEST_CODE_SELECT_IMAGE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Picked photos are appended after the existing ones, which keeps old photos at the head
        // of the list as postExperience expects.
        if (resultCode == RESULT_OK) {

            List<String> photos = null;
            if (data != null) {
                photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
            }
            if (photos != null) {
                mSelectedPhotos.addAll(photos);
            }
            mPhotoAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除优势经历
     */
    @OnClick(R.id.button_experience_delete)
    public void deleteExp() {

        // Entries under review can be neither deleted nor saved; a toast is shown instead.
        if (isPending) {

            showToast("审核中,不能修改资料");
        } else {

            getPresenter().deleteExperience(mStrongUid);
        }
    }

    /**
     * 保存或者更新优势经历
     */
    @OnClick(R.id.button_experience_save)
    public void saveExp() {

        if (isPending) {

            showToast("审核中,不能修改资料");
        } else {

            postExperience();
        }
    }

    /**
     * 完成
     */
    @Override
    public void onComplete() {

        //通知上个界面更新数据
        EventBusManager.getEventBus().post(new UpdateResourceInfoEvent());

        // The update event is posted before finishing so the previous screen can refresh its data.
        finish();
    }

    /**
     * 弹出软键盘
     */
    private void showKeyboard(EditText editText) {
        // The field is made focusable before requestFocus, and showSoftInput is then called with
        // no flags.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }
}
