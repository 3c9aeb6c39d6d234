/*
 * Shows one resource's advantage card: name, position, avatar with a verified mark, description
 * text and an optional photo grid. All of it is read from a serialized object passed in the
 * launching intent under the ADVANTAGE key. Tapping a photo records each grid cell's on-screen
 * bounds and URL, then opens a gallery at the tapped index, so the gallery knows where every
 * thumbnail sits.
 */
package com.norverio.xiangkes.main.resource.businesscard.resourceadvantage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ResourceAdvantage;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.ninegridlayout.NineGridlayout;
import com.norverio.xiangkes.base.ui.ninegridlayout.OnNineGridItemClickListener;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoGalleryActivity;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoImageViewInfo;

import java.util.ArrayList;

public class ResourceAdvantageActivity extends MosbyActivity {
  /**
   * Intent extra key under which a caller puts the serializable ResourceAdvantage before starting
   * this activity.
   */
  public static final String ADVANTAGE = "advantage";
  @Bind(R.id.text_view_user_name)
  TextView mTextViewUserName;
  @Bind(R.id.text_view_user_position)
  TextView mTextViewUserPosition;
  @Bind(R.id.image_view_user_img)
  VerifyImageView mImageViewUserImage;
  @Bind(R.id.text_view_advantage_content)
  TextView mTextViewAdvantageContent;
  @Bind(R.id.nine_grid_layout)
  NineGridlayout mNineGridLayout;
  private ResourceAdvantage mResourceAdvantage;
  /**
   * Filled again on every grid tap; it is cleared and reused rather than reallocated.
   */
  private ArrayList<PhotoImageViewInfo> mPhotoImageViewInfoList = new ArrayList<>();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The bound view fields are used below, so the layout holding their ids is set first.
    setContentView(R.layout.activity_resource_advantage);

    setUpToolBar(R.string.title_resource_advantage, true);
    // The cast assumes a ResourceAdvantage was stored under ADVANTAGE; every value shown below
    // comes from this one object.
    mResourceAdvantage = (ResourceAdvantage) getIntent().getSerializableExtra(ADVANTAGE);

    mNineGridLayout.setOnNineGridItemClickListener(new OnNineGridItemClickListener() {
      @Override public void onItemClickListener(NineGridlayout nineGridlayout, int position) {
        onNineGridItemClick(nineGridlayout, position);
      }
    });

    //show info
    mTextViewUserName.setText(mResourceAdvantage.getName());
    mTextViewAdvantageContent.setText(mResourceAdvantage.getMemo());
    mTextViewUserPosition.setText(mResourceAdvantage.getPosition());
    Glide.with(this).load(mResourceAdvantage.getResourceAvatar())
        .placeholder(R.drawable.ic_default_user_place_holder)
        .into(mImageViewUserImage);
    // The verified mark is switched on for every avatar here, whatever data was loaded.
    mImageViewUserImage.setIsVerify(true);

    //show photos
    if (mResourceAdvantage.getImageList().isEmpty()) {
      mNineGridLayout.setVisibility(View.GONE);
    } else {
      mNineGridLayout.setImagesData(mResourceAdvantage.getImageList());
    }
  }

  /**
   * For each child cell i, takes its left and top from getLocationOnScreen plus its width and
   * height, and pairs them with the i-th entry of the grid's list data. Child order and data order
   * must therefore match. Example: a cell at screen (40, 300) sized 200x200 becomes left 40, top
   * 300, width 200, height 200, with its URL.
   */
  public void onNineGridItemClick(NineGridlayout nineGridlayout, int position) {
    mPhotoImageViewInfoList.clear();
    for (int i = 0; i < nineGridlayout.getChildCount(); i++) {
      View childrenView = nineGridlayout.getChildAt(i);
      int[] screenLocation = new int[2];
      childrenView.getLocationOnScreen(screenLocation);
      PhotoImageViewInfo photoImageViewInfo = new PhotoImageViewInfo();
      photoImageViewInfo.setLeft(screenLocation[0]);
      photoImageViewInfo.setTop(screenLocation[1]);
      photoImageViewInfo.setWidth(childrenView.getWidth());
      photoImageViewInfo.setHeight(childrenView.getHeight());
      photoImageViewInfo.setUrl((String) nineGridlayout.getListData().get(i));
      mPhotoImageViewInfoList.add(photoImageViewInfo);
    }
    Intent intent = new Intent();
    intent.setClass(this, PhotoGalleryActivity.class);
    // The gallery receives the full list under "pic_info" and the tapped position under "index".
    intent.putExtra("pic_info", mPhotoImageViewInfoList);
    intent.putExtra("index", position);
    startActivity(intent);
    // Passing zero for both animations suppresses the default activity transition.
    overridePendingTransition(0, 0);
  }
}
