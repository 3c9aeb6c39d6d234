/*
 * Tests editing the user's ability tags on the tag screen, checking the TagGroup contents and the
 * comma-joined "ability" string the server stores. Tags go in through an input dialog that type
 * fills and confirms. The rules checked are a limit of five tags, at least one tag kept, and at
 * most six characters per tag.
 */
package com.norverio.xiangkes.verify;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.apply4res.Apply4ResActivity;
import com.norverio.xiangkes.apply4res.TagPropertyActivity;
import com.norverio.xiangkes.base.ui.TagGroup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class TagPropertyTest extends VerifyTestBase {

    @Test
    public void addAndDeleteAbilityTags() throws Exception {
        signIn("13800011103", "123456");
        Apply4ResActivity apply = open(Apply4ResActivity.class, new Intent());
        final TagGroup shown = (TagGroup) apply.findViewById(R.id.tag_group);
        // The application screen's own TagGroup shows the user's tags. It has two children before
        // editing, and tapping the first opens the tag screen.
        waitFor(() -> shown.getChildCount() == 2);
        shown.getChildAt(0).performClick();
        final Activity tags = followNext();
        click(tags, R.id.button_add_tag_property);
        // type fills the dialog that the add button opened and confirms it with its right button.
        type("主持");
        click(tags, R.id.right_touch_area);
        TagGroup group = (TagGroup) tags.findViewById(R.id.tag_group);
        group.getChildAt(1).performClick();
        // The new tag follows the existing one, and the tap just before this leaves both in place.
        assertEquals(Arrays.asList("采访", "主持"), Arrays.asList(group.getTags()));
        click(tags, R.id.button_submit);
        waitFor(() -> tags.isFinishing());
        // The server stores the tags as one comma-joined string in their shown order, and the
        // application screen then shows the same list.
        assertEquals("采访,主持", sServer.withStore(s -> s.userById("11103").get("ability").getAsString()));
        waitFor(() -> Arrays.asList(shown.getTags()).equals(Arrays.asList("采访", "主持")));
    }

    @Test
    public void tagRules() throws Exception {
        signIn("13800011102", "123456");
        // without tags the screen asks for one at once; a blank one is refused
        final Activity tags = open(TagPropertyActivity.class, new Intent());
        type("  ");
        assertEquals("请填写标签名称", ShadowToast.getTextOfLatestToast());
        TagGroup group = (TagGroup) tags.findViewById(R.id.tag_group);
        // Five tags fill the group, after which the add button is gone, so five is the most the
        // screen accepts.
        for (String tag : new String[]{"品牌策划", "活动执行", "公关传播", "新媒体运营", "视频剪辑"}) {
            click(tags, R.id.button_add_tag_property);
            type(tag);
        }
        assertEquals(5, group.getChildCount());
        assertEquals(View.GONE, tags.findViewById(R.id.button_add_tag_property).getVisibility());

        // the last tag stays, and a tag takes at most six characters
        click(tags, R.id.right_touch_area);
        // Tapping the tags at positions 4 down to 1 ends with the keep-one toast. The add button
        // shows again once fewer than five remain.
        for (int i = 4; i > 0; i--) group.getChildAt(i).performClick();
        assertEquals("至少保留一个标签", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, tags.findViewById(R.id.button_add_tag_property).getVisibility());
        // A tap on the one remaining tag leaves the count at one.
        group.getChildAt(0).performClick();
        assertEquals(1, group.getChildCount());
        click(tags, R.id.right_touch_area);
        click(tags, R.id.right_touch_area);
        assertEquals("至少保留一个标签", ShadowToast.getTextOfLatestToast());
        click(tags, R.id.button_add_tag_property);
        // Eight characters are typed and the first six are kept as the second tag.
        type("一二三四五六七八");
        assertEquals("一二三四五六", group.getTags()[1]);
        click(tags, R.id.button_submit);
        waitFor(() -> tags.isFinishing());
        // The submit stores the first tag and the shortened one.
        assertEquals("品牌策划,一二三四五六", sServer.withStore(s -> s.userById("11102").get("ability").getAsString()));
    }

    /** Types the tag into the input dialog and confirms it. */
    private static void type(String tag) {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edit_text_content)).setText(tag);
        clickDialog(R.id.button_right);
    }
}
