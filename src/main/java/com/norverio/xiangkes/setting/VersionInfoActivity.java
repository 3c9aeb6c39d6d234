/*
 * Shows the installed version and a link to the app's home page, and lets the user check for
 * updates. checkVersion shows a loading dialog, asks the update agent for a check and registers
 * this activity as its listener. onUpdateReturned closes the dialog and, when the reply says no
 * update is available, shows a single-button notice. onDestroy unregisters the listener.
 */
package com.norverio.xiangkes.setting;

import android.content.Intent;
import com.norverio.xiangkes.base.network.XKUrl;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.mvp.MosbyActivity;
import com.norverio.xiangkes.base.ui.dialog.DialogConfirmCallback;
import com.norverio.xiangkes.base.ui.dialog.DialogContent;
import com.norverio.xiangkes.base.ui.dialog.DialogFactory;
import com.norverio.xiangkes.base.util.ContextUtils;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

public class VersionInfoActivity extends MosbyActivity implements UmengUpdateListener {

    @Bind(R.id.text_view_version_name)
    TextView mTextViewVersionName;
    @Bind(R.id.text_view_link)
    TextView mTextViewLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_version_info);

        setUpToolBar(R.string.title_about_app, true);

        mTextViewVersionName.setText("当前版本: " + ContextUtils.getContextUtils().getVersionInfo());

        // Html.fromHtml is used only to underline the shown text; the click handler opens
        // XKUrl.HOME_URL, not this text.
        mTextViewLink.setText(Html.fromHtml("<u>www.sample-app.example</u>"));
    }

    @OnClick(R.id.text_view_link)
    public void onLinkClick() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(XKUrl.HOME_URL));
        // Wrapping the intent in a chooser with a null title lets the user pick which app opens
        // the page each time.
        intent = Intent.createChooser(intent, null);
        startActivity(intent);
    }

    @OnClick(R.id.button_check_version)
    public void checkVersion() {
        showLoadingDialog();
        UmengUpdateAgent.forceUpdate(VersionInfoActivity.this);
        UmengUpdateAgent.setUpdateListener(this);
    }

    @Override
    protected void onDestroy() {
        // The listener is set on the agent class, not on this instance, so it is cleared here to
        // keep a late reply from calling into a destroyed activity.
        UmengUpdateAgent.setUpdateListener(null);
        super.onDestroy();
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateResponse) {
        dismissLoadingDialog();
        // A null response, or one that has an update, shows nothing here, but the loading dialog
        // has already been dismissed in either case.
        if (updateResponse != null && !updateResponse.hasUpdate) {
            DialogContent dialogContent = new DialogContent.DialogContentBuilder()
                    .setActivity(VersionInfoActivity.this)
                    .setContentRes(R.string.dialog_content_is_latest_version)
                    .setUseSingleConfirmButton(true)
                    .setCenterButtonClickListener(new DialogConfirmCallback() {
                        @Override
                        public void onButtonClick(MaterialDialog dialog, Button button) {
                            dialog.dismiss();
                        }
                    }).build();
            DialogFactory.getInstance().getConfirmDialog(dialogContent).show();
        }
    }
}
