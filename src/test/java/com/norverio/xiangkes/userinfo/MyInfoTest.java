/*
 * Checks the Me tab of the main screen for two seeded users. The store is changed before sign-in,
 * so the profile fetched afterwards carries the edits. The header, counters, tip and verification
 * sub texts are then read from the tab's fragment view. The first test also clicks each row and
 * checks the class of the activity it starts, one started intent per click. It also shows that
 * company and resource verification lead to self verification while the user is unverified. The
 * second test shows the sub texts and tip of a verified company user whose data must be verified
 * again.
 */
package com.norverio.xiangkes.userinfo;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.norverio.xiangkes.R;
import com.norverio.xiangkes.authentication.SelfAuthenticationActivity;
import com.norverio.xiangkes.berry.BerryActivity;
import com.norverio.xiangkes.collect.MyCollectActivity;
import com.norverio.xiangkes.article.MyArticleActivity;
import com.norverio.xiangkes.follow.fanslist.UserFansListActivity;
import com.norverio.xiangkes.follow.followlist.UserFollowListActivity;
import com.norverio.xiangkes.imhistory.ImHistoryActivity;
import com.norverio.xiangkes.invite.InviteActivity;
import com.norverio.xiangkes.main.MainActivity;
import com.norverio.xiangkes.main.my.MyInfoFragment;
import com.norverio.xiangkes.main.my.myask.MyAskActivity;
import com.norverio.xiangkes.record.RecordActivity;
import com.norverio.xiangkes.setting.SettingActivity;
import com.norverio.xiangkes.userinfo.edit.EditMyInfoActivity;
import com.norverio.xiangkes.wallet.WalletActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MyInfoTest extends ProfileTestBase {

    @Test
    public void theMeTabShowsProfileCountersAndVerificationAndEachRowOpensItsScreen() throws Exception {
        // These edits happen before sign-in, so they are part of the profile the tab loads:
        // followme 5 and follow 2 become the counters asserted below.
        sServer.withStore(store -> {
            store.userById("10001").addProperty("orgstatus", -1);
            store.userById("10001").remove("city");
            store.userById("10001").addProperty("followme", 5);
            store.userById("10001").addProperty("follow", 2);
            return null;
        });
        signInAlone("13800000001", "123456");
        MainActivity main = open(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(MainActivity.TAB_MY).select();
        final View me = meTab(main);
        // Waiting for the follow counter ensures the server profile has loaded before the other
        // fields are read.
        waitFor(() -> "关注 2".equals(text(me, R.id.text_view_follow_count)));

        assertEquals("张伟", text(me, R.id.text_view_user_name));
        assertEquals("示例科技有限公司", text(me, R.id.text_view_user_company));
        assertEquals("产品经理", text(me, R.id.text_view_user_position));
        // his four articles of the seed (seed/news.json): published, under review, rejected, taken down
        assertEquals("文章 4", text(me, R.id.text_view_article_count));
        assertEquals("粉丝 5", text(me, R.id.text_view_fans_count));
        assertEquals("资料完善度80%，完善全部资料送莓果。", text(me, R.id.text_view_tip));
        // subText returns null for a hidden row, so these checks also show that the three rows are
        // visible.
        assertEquals("未申请", subText(main, R.id.custom_info_item_self_authentication));
        assertEquals("未申请", subText(main, R.id.custom_info_item_company_authentication));
        assertEquals("未申请", subText(main, R.id.custom_info_item_resource));

        // Each assertOpens consumes the next started intent, so these clicks must keep this order
        // and start one screen each.
        assertOpens(me, R.id.relative_layout_userinfo_area, EditMyInfoActivity.class);
        assertOpens(me, R.id.text_view_follow_count, UserFollowListActivity.class);
        assertOpens(me, R.id.text_view_fans_count, UserFansListActivity.class);
        assertOpens(me, R.id.text_view_article_count, MyArticleActivity.class);
        assertOpens(me, R.id.custom_info_item_wallet, WalletActivity.class);
        assertOpens(me, R.id.custom_info_item_berry, BerryActivity.class);
        assertOpens(me, R.id.custom_info_item_ask, MyAskActivity.class);
        assertOpens(me, R.id.custom_info_item_collect, MyCollectActivity.class);
        assertOpens(me, R.id.custom_info_item_record, RecordActivity.class);
        assertOpens(me, R.id.custom_info_item_im_history, ImHistoryActivity.class);
        assertOpens(me, R.id.custom_info_item_invite, InviteActivity.class);
        assertOpens(me, R.id.custom_info_item_self_authentication, SelfAuthenticationActivity.class);
        assertOpens(me, R.id.right_touch_area, SettingActivity.class);
        // not verified yet: company and resource verification ask to verify oneself first
        idle(10);
        // The click does not start a screen by itself; confirming the dialog it raises is what
        // starts self verification.
        me.findViewById(R.id.custom_info_item_company_authentication).performClick();
        confirmDialog();
        assertEquals(SelfAuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
        idle(10);
        me.findViewById(R.id.custom_info_item_resource).performClick();
        confirmDialog();
        assertEquals(SelfAuthenticationActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void aVerifiedCompanyUserSeesItsStatesAndTheReverifyTip() throws Exception {
        sServer.withStore(store -> {
            // Status 2 together with need_v 1 gives the verified state whose reverify tip is
            // checked below.
            store.userById("10003").addProperty("user_verify_status", 2);
            store.userById("10003").addProperty("need_v", 1);
            store.userById("10003").addProperty("logo", "images/app/head/10003.png");
            return null;
        });
        signInAlone("13800000003", "111111");
        MainActivity main = open(MainActivity.class, new Intent());
        ((TabLayout) main.findViewById(R.id.tab_layout_main)).getTabAt(MainActivity.TAB_MY).select();
        final View me = meTab(main);
        // The user's name appearing marks the profile as loaded.
        waitFor(() -> "王强".equals(text(me, R.id.text_view_user_name)));
        assertEquals("您信息已修改请重新认证，确保他人看到更新。", text(me, R.id.text_view_tip));
        // The self and company rows both show the verified marker, while resource verification
        // stays unapplied.
        assertEquals("已", subText(main, R.id.custom_info_item_self_authentication));
        assertEquals("已", subText(main, R.id.custom_info_item_company_authentication));
        assertEquals("未申请", subText(main, R.id.custom_info_item_resource));
    }

    /**
     * Walks the fragments held by the support manager and returns the view of the first
     * MyInfoFragment. It fails with an AssertionError if the tab was never attached.
     */
    private static View meTab(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyInfoFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Idles first so earlier clicks have settled, then clicks and compares the class name of the
     * next started intent with the expected screen.
     */
    private static void assertOpens(View tab, int id, Class<?> screen) {
        idle(10);
        tab.findViewById(id).performClick();
        Intent started = nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
    }
}
