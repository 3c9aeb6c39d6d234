/*
 * Shows the host activity's contact list with a letter index, lets the user tick contacts and send
 * them an invite request, and offers a toolbar menu that either shares an invitation card to
 * social platforms or reloads the contacts. onViewCreated builds the share title, text, link base
 * and image URL from the activity's user and then runs initPopupWindow and init, so those fields
 * and the adapter must exist before any menu, share or resume callback runs. The event-bus
 * subscription opened in onCreate and closed in onDestroy, together with onResume, only redraws
 * the adapter. Choosing share opens a dialog whose icons go through onClick to one share method
 * per platform.
 */
package com.norverio.xiangkes.invite;

import android.content.pm.PackageInfo;
import com.norverio.xiangkes.base.network.XKUrl;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.bean.ContactPerson;
import com.norverio.xiangkes.base.bean.PopupMenuItem;
import com.norverio.xiangkes.base.bean.UserInformation;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.UpdateContactPersonCheckedStatus;
import com.norverio.xiangkes.base.mvp.MosbyFragment;
import com.norverio.xiangkes.base.network.XKNetwork;
import com.norverio.xiangkes.base.network.XKNetworkMethod;
import com.norverio.xiangkes.base.network.XKRequest;
import com.norverio.xiangkes.base.network.XKResponse;
import com.norverio.xiangkes.base.network.XKResponseListener;
import com.norverio.xiangkes.base.ui.MyDialog;
import com.norverio.xiangkes.base.vendor.listindex.IndexView;
import com.norverio.xiangkes.search.contact.ContactSearchFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import jp.wasabeef.glide.transformations.CropCircleTransformation;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class InviteFragment extends MosbyFragment implements View.OnClickListener {
    /**
     * The menu labels also act as keys: onMenuItemClick compares the clicked text with
     * SHARE_INVITE, and any other text takes the refresh branch.
     */
    private static final String SHARE_INVITE = "分享邀请";
    private static final String REFESH_CONTACT_LIST = "刷新通讯录";

    @Bind(R.id.list_view_people)
    StickyListHeadersListView mStickyListHeaderListView;
    @Bind(R.id.index_view)
    IndexView mIndexView;
    @Bind(R.id.text_view_select_index)
    TextView mTextViewSelectedIndex;
    /**
     * Created in init, so onResume, onEvent and the refresh menu branch all need init to have run
     * first.
     */
    private ContactListAdapter mContactListAdapter;

    /**
     * Read from the host InviteActivity in onViewCreated; the share text, the links, the invite
     * code and the dialog fields all come from it.
     */
    UserInformation mUser;
    private List<ContactPerson> mContactPersonList;
    private MyDialog myDialog;

    /**
     * The share payload is built once in onViewCreated and reused by every share method.
     */
    private String title;
    private String content;
    /**
     * Ends in "&t=", and each share appends mRandom.nextInt(), so every shared link differs, e.g.
     * the base followed by -1234567.
     */
    private String url;
    private String imageUrl;
    private Random mRandom;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Pairs with the unregister call in onDestroy; while registered, onEvent receives
        // UpdateContactPersonCheckedStatus.
        EventBusManager.getEventBus().register(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setUpToolBar(R.string.title_invite_friend, true);
        setToolbarRightTextImage(R.drawable.ic_menu_blue);
        setToolbarRightClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopupMenu();
            }
        });

        // The cast assumes the host is InviteActivity; any other activity raises
        // ClassCastException here.
        mUser = ((InviteActivity) getActivity()).getUserInfo();
        mRandom = new Random();
        title = mUser.getName()+" ,邀请您免费用资源！";
        StringBuilder sb = new StringBuilder();

        // Each line is added only when its value is non-empty, and the company line carries a
        // leading newline, so with no position the text starts with a line break.
        if (!TextUtils.isEmpty(mUser.getPosition())) {
            sb.append("职务 ：" + mUser.getPosition());
        }
        if (!TextUtils.isEmpty(mUser.getCompany())) {
            sb.append("\n公司 ：" + mUser.getCompany());
        }
        // Three spaces are appended, so content is never empty: an empty position and an empty
        // company give "   ".
        content = sb.toString()+"   ";
        // a random number is appended to this url each time it is shared
        url = XKUrl.SHARE_INVITE_URL+mUser.getUserId()+"&t=";
        // The share image is the logo URL with a fixed suffix, while the dialog avatar loads the
        // plain logo URL.
        imageUrl = mUser.getLogo()+"@!info-share";

        // Both calls run after the share fields are set, and init builds the adapter that later
        // refreshes rely on.
        initPopupWindow();
        init();
    }

    private void init() {
        // onButtonClick later reads isCheck from the same objects in this list.
        mContactPersonList = ((InviteActivity) getBaseActivity()).getContactPersonList();

        mContactListAdapter = new ContactListAdapter(getContext(), mContactPersonList);
        mStickyListHeaderListView.setAdapter(mContactListAdapter);

        mIndexView.init(mStickyListHeaderListView, mTextViewSelectedIndex);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_invite;
    }

    @OnClick(R.id.button_upload)
    public void onButtonClick() {
        // Joins checked mobiles with a trailing comma: two checked contacts A and B give "A,B,",
        // and none checked gives "" and a toast instead of a request.
        StringBuilder phones = new StringBuilder();

        for (ContactPerson contactPerson : mContactPersonList) {
            if (contactPerson.isCheck()) {
                phones.append(contactPerson.getMobile() + ",");
            }
        }
        String phoneString = phones.toString();
        if (TextUtils.isEmpty(phoneString)) {
            showToast("请选择至少1位好友");
        } else {
            getContact(phones.toString());
        }
    }

    /**
     * Posts the mobiles string and the user's invite code to INVITE_CONTACT with user data
     * attached. Both callbacks dismiss the loading dialog shown here, and on error a toast appears
     * only when the server message is non-empty.
     */
    public void getContact(String phones) {
        showLoadingDialog();
        XKRequest xkRequest = new XKRequest.XKRequestBuilder()
                .setUrl(XKUrl.INVITE_CONTACT)
                .setXkNetworkMethod(XKNetworkMethod.POST)
                .addBody("mobiles", phones)
                .addBody("invitecode", mUser.getInviteCode())
                .setNeedUserData(true)
                .build();
        XKNetwork.getInstance().sendRequest(xkRequest, new XKResponseListener<Object>() {
            @Override
            public void onSuccess(XKResponse xkResponse, Object entity) {
                dismissLoadingDialog();
                showToast("邀请已发送");
            }

            @Override
            public void onError(XKResponse xkResponse) {
                dismissLoadingDialog();
                if (!TextUtils.isEmpty(xkResponse.getMessage())) {
                    showToast(xkResponse.getMessage());
                }
            }
        });
    }

    private void initPopupWindow() {
        List<PopupMenuItem> popupMenuItemList = new ArrayList<>();

        // The order of the adds sets the menu positions: share first, refresh second.
        PopupMenuItem popupMenuItemEdit = new PopupMenuItem(SHARE_INVITE, R.drawable.share);
        popupMenuItemList.add(popupMenuItemEdit);

        PopupMenuItem popupMenuItemDelete = new PopupMenuItem(REFESH_CONTACT_LIST, R.drawable.refesh);
        popupMenuItemList.add(popupMenuItemDelete);

        initPopupMenus(popupMenuItemList);
    }

    @Override
    public void onMenuItemClick(View view, int position, String text) {
        // Forwards the click to the activity first, then acts by label: the share label opens the
        // card dialog, and any other label reloads the activity's contacts and redraws.
        getBaseActivity().onMenuItemClick(view, position, text);
        if (text.equals(SHARE_INVITE)) {
            View dialogRootView = View.inflate(getContext(), R.layout.dialog_share_invite, null);
            // Each share selection creates a new dialog and stores it in myDialog, which onClick
            // dismisses before dispatching.
            myDialog = new MyDialog(getContext(), dialogRootView, R.style.Dialogstyle2);
            myDialog.show();

            ImageView imageViewAvatar = (ImageView) dialogRootView.findViewById(R.id.image_view_user_avatar);
            TextView textViewName = (TextView) dialogRootView.findViewById(R.id.text_view_name);
            TextView textViewPosition = (TextView) dialogRootView.findViewById(R.id.text_view_position);
            TextView textViewCompany = (TextView) dialogRootView.findViewById(R.id.text_view_company);
            TextView textViewInviteCode = (TextView) dialogRootView.findViewById(R.id.text_view_invite_code);

            // Loads the avatar cropped to a circle, with a placeholder shown until it arrives.
            Glide.with(getContext())
                    .load(mUser.getLogo())
                    .placeholder(R.drawable.icon_round)
                    .bitmapTransform(new CropCircleTransformation(getContext()))
                    .into(imageViewAvatar);
            textViewName.setText(mUser.getName());
            textViewPosition.setText(mUser.getPosition());
            textViewCompany.setText(mUser.getCompany());
            textViewInviteCode.setText(mUser.getInviteCode());

            // All six icons use this fragment as their listener; the close icon reaches onClick's
            // default branch, which only dismisses.
            dialogRootView.findViewById(R.id.image_view_close_dialog).setOnClickListener(this);
            dialogRootView.findViewById(R.id.image_view_share_wechat_timeline).setOnClickListener(this);
            dialogRootView.findViewById(R.id.image_view_share_wechat_friend).setOnClickListener(this);
            dialogRootView.findViewById(R.id.image_view_share_qq_friend).setOnClickListener(this);
            dialogRootView.findViewById(R.id.image_view_share_share_qzone).setOnClickListener(this);
            dialogRootView.findViewById(R.id.image_view_share_share_weibo).setOnClickListener(this);
        } else {
            ((InviteActivity) getBaseActivity()).initContact(true);
            // Redraws from the list reference the adapter received in init.
            mContactListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws whenever the fragment resumes, e.g. after coming back from the pushed search
        // fragment.
        mContactListAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.relative_layout_search_area)
    public void onSearchClick() {
        getBaseActivity().pushFragments(new ContactSearchFragment(),true);
    }

    @Override
    public void onClick(View v) {
        // Dismissing first closes the dialog for every icon, and only the five share ids go on to
        // start a share.
        myDialog.dismiss();
        switch (v.getId()) {
            case R.id.image_view_share_wechat_timeline:
                shareToWeChatTimeline();
                break;
            case R.id.image_view_share_wechat_friend:
                shareToWeChatFriend();
                break;
            case R.id.image_view_share_share_weibo:
                shareToWeibo();
                break;
            case R.id.image_view_share_qq_friend:
                shareToQQFriend();
                break;
            case R.id.image_view_share_share_qzone:
                shareToQQZone();
                break;
            default:
                break;
        }
    }

    /**
     * WeChat Moments and WeChat friends both share a web-page card made of the title, the content,
     * the image and the link with a fresh random suffix.
     */
    public void shareToWeChatTimeline() {
        WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
        sp.setTitle(title);
        sp.setUrl(url+mRandom.nextInt());
        sp.setText(content);
        sp.setImageUrl(imageUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(WechatMoments.NAME);
        // With a null listener, the result of the share is not reported back to this fragment.
        wechat.setPlatformActionListener(null);
        wechat.share(sp);
    }

    public void shareToWeChatFriend() {
        Wechat.ShareParams sp = new Wechat.ShareParams();
        sp.setTitle(title);
        sp.setUrl(url+mRandom.nextInt());
        sp.setText(content);
        sp.setImageUrl(imageUrl);
        sp.setShareType(Platform.SHARE_WEBPAGE);
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        wechat.setPlatformActionListener(null);
        wechat.share(sp);
    }

    public void shareToQQZone() {
        QZone.ShareParams sp = new QZone.ShareParams();
        sp.setTitle(title);
        // QQ and QZone take the link through setTitleUrl rather than setUrl, and no share type is
        // set.
        sp.setTitleUrl(url+mRandom.nextInt());
        sp.setText(content);
        sp.setImageUrl(imageUrl);
        Platform qzone = ShareSDK.getPlatform(QZone.NAME);
        qzone.setPlatformActionListener(null);
        qzone.share(sp);
    }

    public void shareToWeibo() {
        try {
            // getPackageInfo throws NameNotFoundException when the Weibo app is not installed; the
            // catch turns that into the same toast as the null branch.
            PackageInfo packageManager = getContext().getPackageManager().getPackageInfo("com.sina.weibo", 0);

            if (packageManager == null) {
                showToast("请安装微博客户端再进行分享");
            } else {
                SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                // The title, a space and the link with its random suffix together form the post
                // text.
                sp.setText(title+" "+url+mRandom.nextInt());
                sp.setImageUrl(imageUrl);
                Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                weibo.isValid();
                weibo.setPlatformActionListener(null);
                weibo.share(sp);
            }
        }catch (Exception e){
            e.printStackTrace();
            showToast("请安装微博客户端再进行分享");
        }

    }

    /**
     * Called by the event bus when a contact's checked state changes; it only redraws the list.
     */
    public void onEvent(UpdateContactPersonCheckedStatus event) {
        mContactListAdapter.notifyDataSetChanged();
    }

    public void shareToQQFriend() {
        QQ.ShareParams sp = new QQ.ShareParams();
        sp.setTitle(title);
        sp.setTitleUrl(url+mRandom.nextInt());
        sp.setText(content);
        sp.setImageUrl(imageUrl);
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        qq.setPlatformActionListener(null);
        qq.share(sp);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the bus drops its reference to this fragment.
        EventBusManager.getEventBus().unregister(this);
    }
}
