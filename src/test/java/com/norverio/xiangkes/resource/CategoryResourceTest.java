/*
 * Tests the resource category list screens against the stub server: paging of 20, switching to the
 * located city, the catalog-driven filters, the popularity sort of the data, creative and media
 * categories, and the start-up download of the catalog. Each test first seeds users and catalog
 * rows through `sServer.withStore`, then signs in and opens a screen. `addJournalists` is also
 * used by `CompanyDetailTest`, and the journalist filter and city tests depend on the fields it
 * sets.
 */
package com.norverio.xiangkes.resource;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.resource.category.company.CategoryResourceCompanyActivity;
import com.norverio.xiangkes.main.resource.category.filter.ResourceCatalogInitService;
import com.norverio.xiangkes.main.resource.category.personal.CategoryResourcePersonActivity;
import com.norverio.xiangkes.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@Config(qualifiers = "w360dp-h640dp")
public class CategoryResourceTest extends AppTestBase {
    /**
     * Category id passed as the `id` extra and used as `parentid` of the seeded catalog rows,
     * which ties those users to the journalist category.
     */
    static final String JOURNALIST = "42ba1f32-6319-46c6-a1e3-42ef22a2bcfa";
    /**
     * Category id of the data category; the seeded user of the sort test is filed under it.
     */
    static final String DATA = "22ba1f32-6319-46c6-a1e3-42ef22a2bcfb";

    @Test
    public void browseACategoryTwentyAPageWithItsFilters() throws Exception {
        // 21 added journalists plus the seed's 陈晨 make the 22 counted below.
        addJournalists(21);
        signIn("13800010504", "123456");
        Intent intent = new Intent().putExtra("id", JOURNALIST).putExtra("title", "记者").putExtra("type", 0);
        CategoryResourcePersonActivity activity = open(CategoryResourcePersonActivity.class, intent);
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_loading_more);
        // 陈晨 arrives with the first page.
        waitFor(() -> texts(list).contains("陈晨"));
        // 22 journalists: the second page brings the last two
        waitFor(() -> {
            // Scrolling to the end asks for the next page, and it is repeated inside the wait
            // until the last added journalist has loaded.
            Views.scrollToEnd(list);
            return texts(list).contains("记者21");
        });
        // 20 from the first page plus 2 from the second.
        assertEquals(22, list.getAdapter().getItemCount());

        // the located city (北京市) is offered; switching to it leaves Beijing's 11
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()
                .getWindow().getDecorView()).contains("定位到您的城市在北京市,是否进行切换"));
        ShadowDialog.getLatestDialog().findViewById(R.id.button_right).performClick();
        // 11 are in Beijing: the 10 even-numbered added journalists (cityid 131) plus 陈晨, who is
        // still listed after the next filter.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("北京市", ((TextView) activity.findViewById(R.id.toolbar_right_text)).getText().toString());

        // the journalist filters from the catalog assets: only the newspaper journalist is left
        View menu = activity.findViewById(R.id.drop_down_menu);
        ((View) Views.withText(menu, "全部媒体").getParent()).performClick();
        // Lets the dropdown open before an option is chosen from it.
        idle(10);
        ((View) Views.withText(menu, "报纸").getParent()).performClick();
        // All added journalists have media "3", so the newspaper option leaves only the seed's
        // journalist.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertTrue(texts(list).contains("陈晨"));
        assertFalse(texts(list).contains("记者2"));
    }

    /** 数据, 创意 and 媒体 offer their own filter beside the catalog: the most popular first. */
    @Test
    public void theOtherCategoriesSortTheMostPopularFirst() throws Exception {
        // Seeds a data-category user with popularity 90, linked to `DATA` by a catalog row whose
        // `rid` is the user's id.
        sServer.withStore(store -> {
            JsonObject user = new JsonObject();
            user.addProperty("id", store.nextId());
            user.addProperty("name", "数据达人");
            user.addProperty("usertype", 2);
            user.addProperty("popularity", 90);
            store.list("users").add(user);
            JsonObject catalog = new JsonObject();
            catalog.addProperty("rid", user.get("id").getAsString());
            catalog.addProperty("id", "51000004-0000-0000-0000-000000000002");
            catalog.addProperty("parentid", DATA);
            store.list("rescatelogs").add(catalog);
            return null;
        });
        signIn("13800010504", "123456");
        Intent creative = new Intent().putExtra("id", "12ba1f32-6319-46c6-a1e3-42ef22a2bcfb").putExtra("title", "创意");
        // The creative category offers the sort dropdown, shown here by its default label.
        assertTrue(texts(open(CategoryResourcePersonActivity.class, creative).findViewById(R.id.drop_down_menu)).contains("默认排序"));
        Intent media = new Intent().putExtra("id", "42ba1f32-6319-46c6-a1e3-42ef22a2bcfb").putExtra("title", "媒体").putExtra("type", 1);
        // The media category, a company list, offers the same sort dropdown.
        assertTrue(texts(open(CategoryResourceCompanyActivity.class, media).findViewById(R.id.drop_down_menu)).contains("默认排序"));

        CategoryResourcePersonActivity activity = open(CategoryResourcePersonActivity.class, new Intent().putExtra("id", DATA).putExtra("title", "数据"));
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycler_view_loading_more);
        waitFor(() -> texts(list).contains("数据达人"));
        // In the default order the seeded 李娜 comes before the new user.
        assertTrue(texts(list).indexOf("李娜") < texts(list).indexOf("数据达人"));
        View menu = activity.findViewById(R.id.drop_down_menu);
        tap(Views.withText(menu, "默认排序"));
        tap(Views.withText(menu, "人气最高"));
        // The `>= 0` check is needed because `indexOf` gives -1 for a missing name, and -1 would
        // count as coming first.
        waitFor(() -> texts(list).indexOf("数据达人") >= 0 && texts(list).indexOf("数据达人") < texts(list).indexOf("李娜"));
    }

    @Test
    public void theStartFetchesTheCatalogThatTheFiltersThenOffer() throws Exception {
        // Reads the stub catalog and adds a 体育 entry right after 汽车, so the filter can show
        // something only a fresh download brings.
        String catalog = new String(Files.readAllBytes(Paths.get("stubs/server/files/json/app/resourcecatelog.json")), "UTF-8")
                .replace("{\"id\": \"51000001-0000-0000-0000-000000000003\", \"text\": \"汽车\"}",
                        "{\"id\": \"51000001-0000-0000-0000-000000000003\", \"text\": \"汽车\"}, {\"id\": \"51000001-0000-0000-0000-000000000004\", \"text\": \"体育\"}");
        sServer.withStore(store -> {
            // The server now serves the changed catalog at the path the start-up service
            // downloads.
            store.putFile("json/app/resourcecatelog.json", catalog.getBytes(StandardCharsets.UTF_8));
            return null;
        });
        // The splash screen starts several services; the loop drains them until it reaches the
        // catalog service, or stops at null when none is left.
        open(SplashActivity.class, new Intent());
        Intent service;
        while ((service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null
                && !service.getComponent().getClassName().equals(ResourceCatalogInitService.class.getName())) {
            // the other services of the start
        }
        // Robolectric does not run started services, so the catalog service is built and started
        // by hand with the recorded intent.
        Robolectric.buildService(ResourceCatalogInitService.class, service).create().startCommand(0, 1);
        // The service writes the catalog into the app's files directory, and the filters read it
        // from there.
        waitFor(() -> new File(RuntimeEnvironment.getApplication().getFilesDir(), "resourcecatelog.json").exists());

        signIn("13800010504", "123456");
        Intent intent = new Intent().putExtra("id", JOURNALIST).putExtra("title", "记者").putExtra("type", 0);
        CategoryResourcePersonActivity activity = open(CategoryResourcePersonActivity.class, intent);
        View menu = activity.findViewById(R.id.drop_down_menu);
        ((View) Views.withText(menu, "全部内容").getParent()).performClick();
        idle(10);
        // 体育 in the opened content filter shows the screen uses the downloaded catalog.
        assertTrue(texts(menu).contains("体育"));
    }

    /** Journalists 记者1.. on websites (media 3), after the seed's. */
    static void addJournalists(int count) {
        // All rows go to org 10510 under the journalist category; odd i lands in 上海 (289) and even
        // i in 北京 (131), so 21 journalists give 10 in Beijing.
        sServer.withStore(store -> {
            for (int i = 1; i <= count; i++) {
                JsonObject user = new JsonObject();
                String id = store.nextId();
                user.addProperty("id", id);
                user.addProperty("name", "记者" + i);
                user.addProperty("usertype", 2);
                user.addProperty("position", "记者");
                user.addProperty("orgname", "示例传媒集团");
                user.addProperty("orguid", "10510");
                user.addProperty("city", i % 2 == 0 ? "北京" : "上海");
                user.addProperty("cityid", i % 2 == 0 ? "131" : "289");
                store.list("users").add(user);
                JsonObject catalog = new JsonObject();
                catalog.addProperty("rid", id);
                catalog.addProperty("id", "51000001-0000-0000-0000-000000000002");
                catalog.addProperty("parentid", JOURNALIST);
                catalog.addProperty("text", "科技记者");
                catalog.addProperty("work", "2");
                catalog.addProperty("media", "3");
                store.list("rescatelogs").add(catalog);
            }
            return null;
        });
    }
}
