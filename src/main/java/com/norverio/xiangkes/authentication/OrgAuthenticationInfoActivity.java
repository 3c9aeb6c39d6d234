/*
 * Shows the company profile of the locally stored user and is the entry point to editing its
 * authentication. onCreate sets up the toolbar and a one-item popup menu, loads the single stored
 * User, then fetches company information by that user's company id. The response fills the logo,
 * name, city and memo, with the LceLayout switching between loading, content and error views;
 * tapping the error view repeats the same fetch. The submit button either shows a dialog when
 * verification status is 0 or opens OrgAuthenticationActivity and closes this screen. The menu
 * item places a call to the customer-service number kept in shared preferences.
 */
package com.norverio.xiangkes.authentication;

import android.content.Intent;
import com.norverio.xiangkes.base.network.XKUrl;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.OrgInfo;
import com.norverio.xiangkes.base.bean.PopupMenuItem;
import com.norverio.xiangkes.base.bean.User;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.mvp.layout.LceLayout;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.ui.VerifyImageView;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.ui.expandabletextview.ExpandableTextView;
import com.norverio.xiangkes.base.util.SharedPreferencesManager;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.ArrayList;
import java.util.List;

public class OrgAuthenticationInfoActivity extends MosbyActivity {

  /**
   * This label is both the popup item's text and the value onMenuItemClick compares against, so
   * the two stay in step only through this constant.
   */
  private static final String REPORT_COMPANY = "联系客服";

  @Bind(R.id.image_view_org_logo) VerifyImageView mImageViewOrgLogo;
  @Bind(R.id.text_view_org_name) TextView mTextViewOrgName;
  @Bind(R.id.text_view_org_city) TextView mTextViewOrgCity;
  @Bind(R.id.text_view_org_memo) ExpandableTextView mTextViewOrgMemo;
  /**
   * Bound optionally, yet onCreate and getOrganizationInformation call it without a null check, so
   * the activity_org_info layout is expected to contain layout_lce.
   */
  @Nullable @Bind(R.id.layout_lce) LceLayout mLceLayout;

  /**
   * Read once from the local database in onCreate; the retry listener, showData and onButtonClick
   * all read it afterwards.
   */
  User mUser;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_org_info);
    setUpToolBar("企业认证", true);
    setToolbarRightTextImage(R.drawable.ic_menu_blue);
    setToolbarRightClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        showPopupMenu();
      }
    });

    // The listener reads mUser only when the error view is tapped, which happens after onCreate
    // has assigned mUser further down.
    mLceLayout.setOnErrorViewClickListener(new LceLayout.OnErrorViewClickListener() {
      @Override public void onErrorViewClick() {
        getOrganizationInformation(mUser.getCompanyId());
      }
    });

    initPopupWindow();
    // querySingle returns a single User row; it must run before the fetch below because the
    // fetch's argument comes from it.
    mUser = new Select().from(User.class).querySingle();
    getOrganizationInformation(mUser.getCompanyId());
  }

  public void getOrganizationInformation(String orgId) {
    mLceLayout.showLoading();
    // POSTs the company id as orgUid with resource set to false, attaches the user data, and
    // parses the list found under the response's rows key.
    XKRequest xkRequest = new XKRequest.XKRequestBuilder().setUrl(XKUrl.GET_COMPANY_INFORMATION)
        .setXkNetworkMethod(XKNetworkMethod.POST)
        .addBody("orgUid", orgId)
        .addBody("resource", false)
        .setNeedUserData(true)
        .setExpectKey("rows")
        .build();
    XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<List<OrgInfo>>() {

      @Override public void onSuccess(XKResponse xkResponse, List<OrgInfo> entity) {
        mLceLayout.showContent();
        dismissLoadingDialog();
        // Only the first entry of the returned list is displayed.
        showData(entity.get(0));
      }

      @Override public void onError(XKResponse xkResponse) {
        dismissLoadingDialog();
        mLceLayout.showError();
        showToast(xkResponse.getMessage());
      }
    });
  }

  private void showData(OrgInfo orgInfo) {
    showOrgAvatar(orgInfo.getLogo());
    mTextViewOrgName.setText(orgInfo.getCompanyName());
    mTextViewOrgCity.setText("所在城市：" + orgInfo.getCityName());
    mTextViewOrgMemo.setText(orgInfo.getMemo());

    // 设置认证
    if (mUser.getCompanyType() == 1) {
      mImageViewOrgLogo.setIsVerify(true, 1);
    }
  }

  public void showOrgAvatar(String url) {
    // A null or empty path shows the placeholder directly; otherwise the path is relative, e.g.
    // "logo.png" loads BASE_IMAGE_URL + "logo.png", with the same placeholder shown until Glide
    // finishes.
    if (TextUtils.isEmpty(url)) {
      mImageViewOrgLogo.setImageResource(R.drawable.ic_default_user_place_holder);
    } else {
      Glide.with(this)
          .load(XKUrl.BASE_IMAGE_URL + url)
          .placeholder(R.drawable.ic_default_user_place_holder)
          .into(mImageViewOrgLogo);
    }
  }

  @OnClick(R.id.button_submit) public void onButtonClick() {
    // Status 0 means another user's authentication request is under review, so editing is blocked
    // and a single-button dialog explains this and closes on confirm.
    if (mUser.getCompanyVerifyStatus() == 0) {
      DialogContent dialogContent =
          new DialogContent.DialogContentBuilder().setActivity(this)
              .setContent("已有用户提交的认证申请审核中，无法修改企业信息。")
              .setUseSingleConfirmButton(true)
              .setCenterButtonClickListener(new DialogConfirmCallback() {
                @Override public void onButtonClick(MaterialDialog materialDialog, Button button) {
                  materialDialog.dismiss();
                }
              })
              .build();

      DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
    } else {
      // finish removes this screen, so going back from the editor does not return to a stale
      // profile.
      startActivity(new Intent(this, OrgAuthenticationActivity.class));
      finish();
    }
  }

  private void initPopupWindow() {
    List<PopupMenuItem> popupMenuItemList = new ArrayList<>();
    PopupMenuItem popupMenuItemEdit =
        new PopupMenuItem(REPORT_COMPANY, R.drawable.ic_servise);
    popupMenuItemList.add(popupMenuItemEdit);
    // The list holds only the customer-service item, so position is always 0 and matching is done
    // by text.
    initPopupMenus(popupMenuItemList);
  }

  @Override public void onMenuItemClick(View view, int position, String text) {
    // The base handling runs first, then the item is identified by its label.
    super.onMenuItemClick(view, position, text);
    if (text.equals(REPORT_COMPANY)) {
      // 启动呼叫
      String phoneNumber = SharedPreferencesManager.getInstance().getCustomerServicePhoneNumber();
      // With no stored number nothing happens; ACTION_CALL places the call directly rather than
      // opening the dialer.
      if (phoneNumber != null) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        startActivity(intent);
      }
    }
  }
}
