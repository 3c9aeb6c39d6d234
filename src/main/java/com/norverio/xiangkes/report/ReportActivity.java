/*
 * Runs the report screen. The caller passes the reported item's id and a report type as extras,
 * and the user picks one of five reasons, may type a note and may attach up to three photos.
 * Tapping the toolbar's right text submits. Every choice is written into one ReportData object
 * kept for the activity's life. Submission goes to the presenter, which sends a plain request or
 * an image upload and calls onReportSuccess when the server accepts it, which closes the screen.
 */
package com.norverio.xiangkes.report;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Bind;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.apply4res.OnSelectedPhotoClickListener;
import com.norverio.xiangkes.apply4res.SelectedPhotoAdapter;
import com.norverio.xiangkes.base.bean.ReportData;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.mvp.MvpActivity;
import com.norverio.xiangkes.base.ui.CountEditTextView;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.utils.PhotoPickerIntent;

/**
 * Project: Xiangkes
 * Package: com.norverio.xiangkes.report
 * <p>
 * 类名描述：举报
 */
public class ReportActivity extends MvpActivity<ReportView, ReportPresenter> implements ReportView {

  public static final String DATA_ID = "DATA_ID";
  public static final String REPORT_TYPE = "REPORT_TYPE";
  /**
   * Caps the picker and the adapter, and also sets the grid's column count, so three photos fill
   * one row.
   */
  private static final int MAX_SELECT_SIZE = 3;
  /**
   * Request code that onActivityResult matches to recognise the picker's result.
   */
  private static final int REQUEST_CODE_SELECT_IMAGE = 10000;
  @Bind(R.id.recycler_view_select_photos)
  RecyclerView mRecyclerViewSelectedPhotos;
  @Bind(R.id.edit_text_report_content)
  CountEditTextView mEditTextReportContent;
  @Bind(R.id.radio_group_report_reason)
  RadioGroup mRadioGroupReportReason;
  private ArrayList<String> mSelectedPhotos = new ArrayList<>();
  private ReportData mReportData = new ReportData();

  private SelectedPhotoAdapter mPhotoAdapter;
  private User mUser;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_report);
    if (getIntent() != null) {
      mReportData.setReportDataId(getIntent().getStringExtra(DATA_ID));
      mReportData.setReportType(getIntent().getIntExtra(REPORT_TYPE, 0));
    }
    // Reads the first stored User row; submit reads its server id, so such a row must exist by the
    // time the button is tapped.
    mUser = new Select().from(User.class).querySingle();
    setUpToolBar(R.string.title_report, true);
    setToolbarRightText("提交");
    setToolbarRightClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // -1 means no reason is checked. errorType is only set by the checked-change listener, so
        // this check is what ensures it was set before sending.
        if (mRadioGroupReportReason.getCheckedRadioButtonId() == -1) {
          showToast("请选择举报类型");
        } else {
          mReportData.setUserId(mUser.getServerId());
          mReportData.setMemo(mEditTextReportContent.getText().toString());
          // No photos sends the plain report request; one or more sends the upload that carries
          // the images along with the data.
          if (mSelectedPhotos.isEmpty())
            getPresenter().reportPerson(mReportData);
          else
            getPresenter().reportPersonWithImg(mReportData, mSelectedPhotos);
        }
      }
    });

    mRadioGroupReportReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Maps the checked button to the numeric error type sent to the server; for example,
        // checking the fake button stores 3. An unknown id leaves the previous value.
        switch (checkedId) {
          case R.id.radio_button_report_ad:
            mReportData.setErrorType(0);
            break;
          case R.id.radio_button_report_porn:
            mReportData.setErrorType(1);
            break;
          case R.id.radio_button_report_illegal:
            mReportData.setErrorType(2);
            break;
          case R.id.radio_button_report_fake:
            mReportData.setErrorType(3);
            break;
          case R.id.radio_button_report_other:
            mReportData.setErrorType(4);
            break;
        }
      }
    });

    mPhotoAdapter = new SelectedPhotoAdapter(this, mSelectedPhotos, MAX_SELECT_SIZE);

    mPhotoAdapter.setOnPhotoPreviewListener(new OnSelectedPhotoClickListener() {
      @Override
      public void onPhotoItemClick(int position, ArrayList<String> photoPath) {
        PhotoPickerIntent pickIntent = new PhotoPickerIntent(ReportActivity.this);
        pickIntent.setPhotoCount(MAX_SELECT_SIZE);
        pickIntent.setShowCamera(true);
        // Tapping a thumbnail opens the same picker as pickImages, with the current paths
        // preselected so the user edits the existing choice rather than starting over.
        if (!mSelectedPhotos.isEmpty()) {
          pickIntent.setSelectedPhotos(mSelectedPhotos);
        }
        startActivityForResult(pickIntent, REQUEST_CODE_SELECT_IMAGE);
      }

      @Override
      public void onMorePhotoClick() {
        pickImages();
      }

      @Override
      public void onDeletePhotoClick(int position) {
        mSelectedPhotos.remove(position);
        mPhotoAdapter.notifyDataSetChanged();
      }
    });

    mRecyclerViewSelectedPhotos.setLayoutManager(new StaggeredGridLayoutManager(MAX_SELECT_SIZE,
        StaggeredGridLayoutManager.VERTICAL));
    mRecyclerViewSelectedPhotos.setAdapter(mPhotoAdapter);
  }

  @Override
  public ReportPresenter createPresenter() {
    return new ReportPresenterImpl();
  }

  @Override
  public void onReportSuccess() {
    showToast("提交成功！谢谢您的支持！");
    finish();
  }

  /**
   * Opens the picker with at most three photos and the camera allowed, passing the current
   * selection when there is one.
   */
  public void pickImages() {
    PhotoPickerIntent pickIntent = new PhotoPickerIntent(ReportActivity.this);
    pickIntent.setPhotoCount(MAX_SELECT_SIZE);
    pickIntent.setShowCamera(true);
    if (!mSelectedPhotos.isEmpty()) {
      pickIntent.setSelectedPhotos(mSelectedPhotos);
    }
    startActivityForResult(pickIntent, REQUEST_CODE_SELECT_IMAGE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A cancelled pick, or any result other than OK, leaves the selection untouched.
    if (resultCode == RESULT_OK) {
      if (requestCode == REQUEST_CODE_SELECT_IMAGE) {
        List<String> photoPaths = null;
        if (data != null) {
          photoPaths = data.getStringArrayListExtra("SELECTED_PHOTOS");
        }
        // The list is cleared and refilled in place rather than replaced, so the field keeps
        // pointing to the list object handed to the adapter. With no returned data the selection
        // ends up empty; for example, two picked paths replace the previous three.
        mSelectedPhotos.clear();
        if (photoPaths != null) {
          mSelectedPhotos.addAll(photoPaths);
        }
        mPhotoAdapter.notifyDataSetChanged();
      }
    }
  }


}
