/*
 * Covers image messages between user A, on the device, and user B. A writes a PNG into the public
 * DCIM folder and picks it with the photo picker. A first backs out without a choice, then
 * confirms, and the chosen photo is uploaded and relayed to B. B then sends an image back, and
 * each row's image opens the full-screen gallery showing the right source. relayedBusiness()
 * decodes the first relayed message so the voice test can reuse it; the other helpers walk a
 * screen's view tree.
 */
package com.norverio.xiangkes.im;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.util.Base64;
import android.view.View;
import android.widget.GridView;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.google.gson.JsonObject;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoGalleryActivity;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoImageViewInfo;
import com.norverio.xiangkes.im.bean.XKBusinessMessageType;
import com.norverio.xiangkes.im.bean.XKImageMessage;
import com.norverio.xiangkes.im.bean.XKMessageContent;
import com.norverio.xiangkes.im.bean.XKMessageStyleType;
import com.norverio.xiangkes.main.message.chat.ChatActivity;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import me.iwf.photopicker.PhotoPickerActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ChatImageTest extends ImTestBase {

    @Test
    public void aPicksAndSendsAPhotoBSendsOneBackAndBothOpenFullScreen() throws Exception {
        signInAndConnect();
        ChatActivity chat = openChatWithB();
        // A real file has to exist before the picker opens, so that the picker has a photo to
        // list.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "sea.png");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            png(Color.BLUE).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        chat.findViewById(R.id.image_view_pick_image).performClick();
        // The pick intent is kept: it opens the picker a second time and is the request the result
        // is later delivered against.
        Intent pick = nextStarted();
        PhotoPickerActivity picker = (PhotoPickerActivity) open(PhotoPickerActivity.class, pick);
        GridView grid = findGrid(picker.getWindow().getDecorView());
        grid.performItemClick(null, 1, 1); // position 0 is the camera
        picker.onBackPressed(); // leaves without a choice: nothing is sent
        // Backing out must report RESULT_CANCELED, so the first attempt hands the chat no photo.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        picker = (PhotoPickerActivity) open(PhotoPickerActivity.class, pick);
        findGrid(picker.getWindow().getDecorView()).performItemClick(null, 1, 1);
        // The confirm button's label shows the count picked out of the limit, here 1 of 9; tapping
        // it sets the picker's result.
        clickText(picker.getWindow().getDecorView(), "完成(1/9)");
        // Robolectric does not pass results between activities, so the picker's result code and
        // data are handed to the chat by hand.
        shadowOf(chat).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // uploaded as IMPicture, then relayed to B with the photo's address and a base64 thumbnail
        waitFor(() -> sServer.withStore(store -> store.list("immessages").size() == 1));
        // Exactly one relayed message is expected, so relayedBusiness reads entry 0.
        JsonObject business = relayedBusiness();
        String url = business.get("imageurl").getAsString();
        assertTrue(url.startsWith("http://image.appsite.example/images/app/im/"));
        // Cutting the URL at "images/" leaves the store key, which must name a stored file; this
        // shows the upload reached the server.
        assertNotNull(sServer.withStore(store -> store.file(url.substring(url.indexOf("images/")))));
        // memo carries the thumbnail as base64, and decoding it to at least one byte shows it was
        // filled.
        assertTrue(Base64.decode(business.get("memo").getAsString(), Base64.DEFAULT).length > 0);
        assertEquals(1, chatList(chat).getAdapter().getCount());
        // A's own row shows the local file, not the uploaded copy.
        assertEquals(photo.getAbsolutePath(), openFullScreen(chat, 0).getUrl());

        // B sends an image back: its thumbnail travels in the message, the photo stays on the server
        XKImageMessage back = new XKImageMessage();
        back.setType(XKBusinessMessageType.PrivateChat.getValue());
        back.setStyle(XKMessageStyleType.ImageMessage.getValue());
        back.setRemoteUrl(url);
        ByteArrayOutputStream thumb = new ByteArrayOutputStream();
        png(Color.RED).compress(Bitmap.CompressFormat.PNG, 100, thumb);
        // NO_WRAP keeps the base64 text on one line with no line breaks.
        back.setBase64(Base64.encodeToString(thumb.toByteArray(), Base64.NO_WRAP));
        sendConversationFromB(back);
        waitFor(() -> chatList(chat).getAdapter().getCount() == 2);
        // B's image has only a remote address, so the gallery for row 1 shows the server URL.
        assertEquals(url, openFullScreen(chat, 1).getUrl());
    }

    /** Taps the image of that row; returns what the full-screen gallery, opened by it, shows. */
    @SuppressWarnings("unchecked")
    private static PhotoImageViewInfo openFullScreen(ChatActivity chat, int position) throws Exception {
        // The row's image view is the tap target, and the gallery is taken from the next activity
        // started.
        chatRow(chat, position).findViewById(R.id.image_view_message_img).performClick();
        PhotoGalleryActivity gallery = (PhotoGalleryActivity) followNext();
        // the picture itself shows, not just the screen: it loads as frames are drawn (Robolectric draws none)
        waitFor(() -> {
            View photo = gallery.findViewById(R.id.image_view_photo);
            // Each poll draws once onto a bare Canvas to move loading along; the wait ends when
            // the view reports the image loaded.
            photo.draw(new Canvas());
            return ((SubsamplingScaleImageView) photo).isImageLoaded();
        });
        List<PhotoImageViewInfo> shown = (List<PhotoImageViewInfo>) gallery.getIntent()
                .getSerializableExtra(PhotoGalleryActivity.PIC_INFO);
        // A single image message gives a one-item gallery list, and that entry is what was opened.
        assertEquals(1, shown.size());
        return shown.get(0);
    }

    /**
     * The stored content is base64, which decodes to the bytes for an XKMessageContent. Its
     * encode() output is read as UTF-8 JSON, and the inner business object holds the image or
     * voice fields the tests check.
     */
    static JsonObject relayedBusiness() throws Exception {
        String content = sServer.withStore(store -> store.list("immessages").get(0).getAsJsonObject()
                .get("content").getAsString());
        XKMessageContent decoded = new XKMessageContent(Base64.decode(content, Base64.DEFAULT));
        return new com.google.gson.JsonParser().parse(new String(decoded.encode(), "UTF-8"))
                .getAsJsonObject().getAsJsonObject("business");
    }

    private static Bitmap png(int color) {
        // Builds a 40x30 ARGB bitmap filled with one colour, so A's and B's images are small and
        // tell apart by colour.
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    /**
     * Searches depth first for the first GridView under the view, here the picker's photo grid,
     * and returns null if there is none.
     */
    private static GridView findGrid(View view) {
        if (view instanceof GridView) return (GridView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                GridView grid = findGrid(group.getChildAt(i));
                if (grid != null) return grid;
            }
        }
        return null;
    }

    /**
     * Searches depth first and clicks the first TextView whose text equals the label exactly. If
     * performClick returns false, the search goes on to later views.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (clickText(group.getChildAt(i), text)) return true;
            }
        }
        return false;
    }
}
