/*
 * Opens the card of user 10002 as another user and follows its links: the follow button, the
 * company, the photo gallery and the user's activity list. After each click the test checks the
 * intent that was started or opens the next screen, and it idles between clicks so each tap lands
 * on its own.
 */
package com.norverio.xiangkes.resource;

import android.content.Intent;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Button;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.base.ui.ninegridlayout.PhotoGalleryActivity;
import com.norverio.xiangkes.main.resource.businesscard.company.CompanyDetailActivity;
import com.norverio.xiangkes.main.resource.businesscard.normal.NormalBusinessCardActivity;
import com.norverio.xiangkes.useractivity.UserActivityActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NormalBusinessCardTest extends AppTestBase {

    @Test
    public void aUsersCardWithFollowCompanyPhotoAndTheirActivity() throws Exception {
        sServer.withStore(store -> {
            // Ties user 10002 to org 10510, so the card shows a company row that opens that org.
            store.userById("10002").addProperty("orguid", "10510");
            return null;
        });
        signIn("13800000001", "123456");
        final NormalBusinessCardActivity card = open(NormalBusinessCardActivity.class,
                new Intent().putExtra("user_id", "10002"));
        waitFor(() -> texts(card.getWindow().getDecorView()).contains("李娜"));
        assertEquals(true, texts(card.getWindow().getDecorView()).contains("示例物流有限公司"));

        final Button follow = (Button) card.findViewById(R.id.button_follow);
        follow.performClick();
        waitFor(() -> "取消关注".equals(follow.getText().toString()));
        // Following sets the shown user's `followme` counter to 1.
        assertEquals(1, (int) sServer.withStore(store -> store.userById("10002").get("followme").getAsInt()));

        idle(10);
        card.findViewById(R.id.relative_layout_company).performClick();
        Intent next = nextStarted();
        assertEquals(CompanyDetailActivity.class.getName(), next.getComponent().getClassName());
        // The company screen gets the org id as `org`.
        assertEquals("10510", next.getStringExtra("org"));

        idle(10);
        card.findViewById(R.id.image_view_user_img).performClick();
        final PhotoGalleryActivity gallery = (PhotoGalleryActivity) followNext();
        // the picture itself shows, not just the screen: it loads as frames are drawn (Robolectric draws none)
        waitFor(() -> {
            View photo = gallery.findViewById(R.id.image_view_photo);
            // Drawing on an empty canvas is what drives the image view to decode the picture.
            photo.draw(new Canvas());
            return ((SubsamplingScaleImageView) photo).isImageLoaded();
        });

        // her activity, as hers: the shown user's sex, not the signed-in user's
        idle(10);
        card.findViewById(R.id.custom_info_item_activity).performClick();
        next = nextStarted();
        assertEquals(UserActivityActivity.class.getName(), next.getComponent().getClassName());
        // The intent carries the shown user's sex, 0 here; -1 as the default tells a missing extra
        // apart.
        assertEquals(0, next.getIntExtra("sex", -1));
    }
}
