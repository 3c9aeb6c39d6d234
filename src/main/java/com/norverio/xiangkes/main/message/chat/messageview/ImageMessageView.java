/*
 * Renders the body of an image chat message. updateUI colours the bubble by direction, sizes the
 * image view so the thumbnail's longer side fits a width derived from the screen, and loads the
 * thumbnail with rounded corners. A tap opens PhotoGalleryActivity with the image's on-screen
 * bounds and a full-size source: the local path for sent messages and the remote URL otherwise. A
 * long press posts a MessageLongClickEvent carrying the message. Both handlers and updateUI read
 * mXkMessage, so it must be set and its business content must be an XKImageMessage.
 */
package com.norverio.xiangkes.main.message.chat.messageview;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.bumptech.glide.Glide;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.eventbus.EventBusManager;
import com.norverio.xiangkes.base.eventbus.MessageLongClickEvent;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoGalleryActivity;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoImageViewInfo;
import com.norverio.xiangkes.base.util.UiUtils;
import com.norverio.xiangkes.im.bean.XKImageMessage;
import com.norverio.xiangkes.im.bean.XKMessage;

import java.util.ArrayList;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class ImageMessageView extends MessageView {

    @Bind(R.id.image_view_message_img)
    ImageView mImageViewMessageImg;

    /**
     * Kept as a field and reused on every tap: showBigImage clears it and refills it with exactly
     * one entry, then passes it as the gallery's extra.
     */
    private ArrayList<PhotoImageViewInfo> mPhotoImageViewInfoList = new ArrayList<>();

    @Bind(R.id.view_container)
    LinearLayout mLinearLayoutContainer;

    public ImageMessageView(Context context) {
        super(context);
    }

    @OnClick(R.id.image_view_message_img)
    public void showBigImage() {
        XKImageMessage xkImageMessage = (XKImageMessage) mXkMessage.getBusinessContent();
        String bigPhotoUrl;
        // A SEND message uses the local big image path; every other direction, including RECEIVE,
        // uses the remote URL.
        if (mXkMessage
                .getXKMessageDirction() == XKMessage.XKMessageDirection.SEND) {
            bigPhotoUrl = xkImageMessage.getLocalBigImagePath();
        } else {
            bigPhotoUrl = xkImageMessage.getRemoteUrl();
        }

        mPhotoImageViewInfoList.clear();
        int[] location = new int[2] ;
        // The thumbnail's absolute screen position and current size go into the info object,
        // giving the gallery the bounds of the tapped image.
        mImageViewMessageImg.getLocationOnScreen(location);
        PhotoImageViewInfo photoImageViewInfo = new PhotoImageViewInfo() ;
        photoImageViewInfo.setLeft(location[0]);
        photoImageViewInfo.setTop(location[1]);
        photoImageViewInfo.setWidth(mImageViewMessageImg.getWidth());
        photoImageViewInfo.setHeight(mImageViewMessageImg.getHeight());
        photoImageViewInfo.setUrl(bigPhotoUrl);
        mPhotoImageViewInfoList.add(photoImageViewInfo);

        Intent intent = new Intent() ;
        intent.setClass(getContext(), PhotoGalleryActivity.class) ;
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when getContext() is not an Activity
        // context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("pic_info",mPhotoImageViewInfoList);
        // Index 0 selects the only entry in the list.
        intent.putExtra("index", 0);
        getContext().startActivity(intent);
    }

    @OnLongClick(R.id.image_view_message_img)
    public boolean onMessageLongClick() {
        EventBusManager.getEventBus().post(new MessageLongClickEvent(mXkMessage));
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    @Override
    protected void updateUI() {
        XKImageMessage xkImageMessage = (XKImageMessage) mXkMessage.getBusinessContent();

        switch (mXkMessage.getXKMessageDirction()) {
            case SEND:
                mLinearLayoutContainer.setBackgroundResource(R.drawable.ic_chat_bubble_send);
                break;
            case RECEIVE:
                mLinearLayoutContainer.setBackgroundResource(R.drawable.ic_chat_bubble_receive);
                break;
            default:
                break;
        }

        // Only read the thumbnail's dimensions, without decoding the pixels
        BitmapFactory.Options options = new BitmapFactory.Options() ;
        options.inJustDecodeBounds = true ;
        BitmapFactory.decodeFile(xkImageMessage.getLocalThumbnailPath(), options);
        int realWidth = options.outWidth;
        int realHeight = options.outHeight;

        // Longest allowed side of the image: half the screen width minus a margin dimension.
        // Example: a 1080-pixel screen and a 140-pixel margin give 540 - 140 = 400.
        float maxWidthHeight = (float) ((UiUtils.getScreenWidth(getContext()) / 2) - getResources().getDimension(R.dimen.image_message_default_margin_screen));

        float scale;

        // The longer side sets the scale, so that side becomes exactly maxWidthHeight and the
        // aspect ratio is kept. Example: an 800x600 thumbnail gives scale 400/800 = 0.5 and a
        // 400x300 view, and 600x800 gives 300x400. Images smaller than the limit are scaled up the
        // same way.
        if (realWidth < realHeight) {
            scale = (float) maxWidthHeight / (float) (realHeight);
        } else {
            scale = (float) maxWidthHeight / (float) (realWidth);
        }

        // This cast holds only while the image view's parent in the layout is a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mImageViewMessageImg.getLayoutParams();
        layoutParams.width = (int) (realWidth * scale);
        layoutParams.height = (int) (realHeight * scale);
        mImageViewMessageImg.setLayoutParams(layoutParams);

        // Loads the same thumbnail file that was just measured. The placeholder shows until it
        // loads and again if loading fails. The transformation uses corner radius 5 and margin 0.
        Glide.with(getContext()).load(xkImageMessage.getLocalThumbnailPath())
                .placeholder(R.drawable.ic_defalut_small_img)
                .error(R.drawable.ic_defalut_small_img)
                .bitmapTransform(
                        new RoundedCornersTransformation(
                                getContext(),
                                5,
                                0))
                .into(mImageViewMessageImg);
    }

    @Override
    protected int getLayoutResource() {
        return R.layout.message_view_image_message;
    }
}
