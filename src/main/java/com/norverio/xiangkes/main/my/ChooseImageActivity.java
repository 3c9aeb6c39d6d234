/*
 * Lets the user pick an image from the gallery or take one with the camera, passes it through the
 * crop screen, and returns the cropped image location to the caller. onCreate reads the type
 * extra, plus a mod extra for user certification, to choose the toolbar title and whether to show
 * a sample image and tip. The buttons start a gallery pick or a camera capture; onActivityResult
 * routes both results into startPhotoZoom, and the crop result into getImageToView, which finishes
 * with RESULT_OK and a "url" extra. The camera writes to a temp file from ImageCropStorageHelper
 * that is read back after capture.
 */
package com.norverio.xiangkes.main.my;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.evrebex.imagecrop.cropperimage.FloatWindowCropImageActivity;
import com.evrebex.imagecrop.cropperimage.util.ImageCropStorageHelper;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.authentication.UserVerifyImageModEnum;
import com.norverio.xiangkes.base.mvp.MosbyActivity;

public class ChooseImageActivity extends MosbyActivity {

    /**
     * Intent extra keys: KEY_CHOOSE_TYPE carries one of the TYPE_ constants and KEY_CHOOSE_MOD a
     * UserVerifyImageModEnum.
     */
    public static final String KEY_CHOOSE_TYPE = "type";
    public static final String KEY_CHOOSE_MOD = "mod";
    public static final int TYPE_AVATAR = 10;
    public static final int TYPE_USER_CERTIFICATION = 12;
    public static final int TYPE_ORG_CERTIFICATION = 13;
    public static final int TYPE_ORG_AVATAR = 14;


    //REQUEST CODE
    public static final int REQUEST_FROM_PHOTO = 1001;
    /**
     * Together with REQUEST_FROM_PHOTO, these are the request codes passed to
     * startActivityForResult and matched in onActivityResult, one for each child screen.
     */
    public static final int REQUEST_PHOTO_CUT = 1002;
    public static final int REQUEST_FROM_CAMERA = 1003;

    /**
     * Chooses the crop size in startPhotoZoom: true sends CROP_AVATAR_SIZE, false sends
     * CROP_BACKGROUND_SIZE. It starts false, and the certification types set it false again.
     */
    private boolean mIsCropAvartar;


    private static final int CROP_BACKGROUND_SIZE = 600;
    private static final int CROP_AVATAR_SIZE = 300;


    @Bind(R.id.text_view_crop_title)
    TextView mTextViewCropTitle;
    @Bind(R.id.image_view_sample)
    ImageView mImageViewSample;
    @Bind(R.id.relative_layout_tip_area)
    RelativeLayout mRelativeLayoutTipArea;
    @Bind(R.id.text_view_tip1)
    TextView mTextViewTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_avatar);
        // Makes the window full width but only as tall as its content, applied after the layout is
        // set.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        if (getIntent() != null) {
            // A missing type extra falls back to TYPE_AVATAR. A value that matches no case sets no
            // toolbar and keeps the layout's defaults.
            switch (getIntent().getIntExtra(KEY_CHOOSE_TYPE, TYPE_AVATAR)) {
                case TYPE_AVATAR:
                    setUpToolBar("上传头像", false);
                    break;
                case TYPE_USER_CERTIFICATION:
                    mIsCropAvartar = false;
                    mRelativeLayoutTipArea.setVisibility(View.VISIBLE);
                    setUpToolBar(R.string.toolbar_choose_image_certification, false);
                    // The mod value picks the sample image, title and tip. An enum value outside
                    // the four cases leaves them as laid out.
                    UserVerifyImageModEnum value = (UserVerifyImageModEnum) getIntent().getSerializableExtra(KEY_CHOOSE_MOD);
                    switch (value) {
                        case EmployeeCard:
                            mTextViewCropTitle.setText("工作证上传模板");
                            mImageViewSample.setImageResource(R.drawable.employee_card_mod);
                            mTextViewTip.setText("上传时确保公司、职务、姓名");
                            break;
                        case Certification:
                            mTextViewCropTitle.setText("在职证明上传模板");
                            mImageViewSample.setImageResource(R.drawable.certify);
                            mTextViewTip.setText("上传时确保公司、职务、姓名");
                            break;
                        case WeChat:
                            mTextViewCropTitle.setText("微信自媒体证明上传模板");
                            mImageViewSample.setImageResource(R.drawable.wechat_mod);
                            mTextViewTip.setText("上传时确保个人自媒体资料");
                            break;
                        case WeiBo:
                            mTextViewCropTitle.setText("微博自媒体证明上传模板");
                            mImageViewSample.setImageResource(R.drawable.weibo_mod);
                            mTextViewTip.setText("上传时确保个人自媒体资料");
                            break;
                    }
                    break;
                // Organisation certification shows a fixed business licence sample and reads no
                // mod extra.
                case TYPE_ORG_CERTIFICATION:
                    mIsCropAvartar = false;
                    mRelativeLayoutTipArea.setVisibility(View.VISIBLE);
                    mImageViewSample.setImageResource(R.drawable.business_license);
                    mTextViewCropTitle.setText(R.string.choose_image_org_certification);
                    mTextViewTip.setText("上传时确保机构营业执照");
                    setUpToolBar("上传营业执照", false);
                    break;
                case TYPE_ORG_AVATAR:
                    setUpToolBar("上传企业LOGO", false);
                    break;
            }
        }
    }

    @OnClick(R.id.button_photo)
    public void choosePhoto() {
        // 从相册返回图片
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        // Restricting the pick to image MIME types on external media means the returned data URI
        // points to an image.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, REQUEST_FROM_PHOTO);
        // Passing 0, 0 turns off the transition animation when the picker opens.
        overridePendingTransition(0, 0);
    }

    @OnClick(R.id.button_camera)
    public void chooseCamera() {
        Intent in = new Intent(MediaStore.ACTION_IMAGE_CAPTURE, null);
        // 判断是否有可用的相机应用，照片存入临时文件
        if (in.resolveActivity(getPackageManager()) != null) {
            // With EXTRA_OUTPUT set, the camera writes the photo to this file instead of returning
            // it in the result. onActivityResult reads the same file back for REQUEST_FROM_CAMERA.
            in.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(ImageCropStorageHelper.getAvatarTempFile()));
            startActivityForResult(in, REQUEST_FROM_CAMERA);
            overridePendingTransition(0, 0);
        }
    }

    @OnClick(R.id.button_cancel)
    public void exitActivity() {
        // Cancel and the background tap both close without setting a result, so the caller
        // receives RESULT_CANCELED.
        finishWithAnim();
    }

    @OnClick(R.id.relative_background)
    public void clickBackground() {
        finishWithAnim();
    }

    /**
     * 裁剪图片方法实现
     */
    private void startPhotoZoom(Uri uri) {
        Intent intent = new Intent();
        intent.setData(uri);
        // The crop screen receives the source URI as data and the target edge length in "size".
        // For example, a certification crop sends 600.
        if (mIsCropAvartar) {
            intent.putExtra("size", CROP_AVATAR_SIZE);
        } else {
            intent.putExtra("size", CROP_BACKGROUND_SIZE);
        }
        intent.setClass(ChooseImageActivity.this, FloatWindowCropImageActivity.class);
        // The crop result comes back under REQUEST_PHOTO_CUT.
        startActivityForResult(intent, REQUEST_PHOTO_CUT);
        overridePendingTransition(0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 如果返回码是可以用的
        if (resultCode == RESULT_OK) {
            // Any result other than OK, such as the user backing out of the gallery, starts
            // nothing and goes straight to the super call.
            switch (requestCode) {
                case REQUEST_FROM_PHOTO:
                    if (data != null) {
                        startPhotoZoom(data.getData());
                    } else {
                        Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQUEST_PHOTO_CUT:
                    if (data != null) {
                        getImageToView(data);
                    }
                    break;
                case REQUEST_FROM_CAMERA:
                    // The camera's result intent is not used; the image comes from the temp file
                    // that was passed as EXTRA_OUTPUT.
                    startPhotoZoom(Uri.fromFile(ImageCropStorageHelper.getAvatarTempFile()));
                    break;
            }
        }

        // super runs for every request code and result code, after the local handling.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 取出裁剪之后的图片地址并返回结果
     */
    private void getImageToView(Intent data) {
        Bundle extras = data.getExtras();
        // Without extras the activity stays open with no result set.
        if (extras != null) {

            // The crop screen returns the image location under the key "data", and it is forwarded
            // unchanged as "url".
            String url = extras.getString("data");
            finishWithResult(url);
        }
    }

    // 完成结果
    private void finishWithResult(String url) {
        Bundle conData = new Bundle();
        conData.putString("url", url);
        Intent intent = new Intent();
        intent.putExtras(conData);
        // setResult must come before finish for the caller to receive the result.
        setResult(RESULT_OK, intent);
        finishWithAnim();
    }


    private void finishWithAnim() {
        finish();
        // Called right after finish so the closing uses the stay and alpha-dismiss animations
        // instead of the default transition.
        overridePendingTransition(R.anim.anim_activity_stay_enter, R.anim.anim_activity_alpha_dismiss);
    }

    @Override
    public void onBackPressed() {
        // Back uses the same animated close as the cancel button.
        finishWithAnim();
    }
}
