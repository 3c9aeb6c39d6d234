/*
 * Opens the detail page of company 10510 after adding 21 journalists to it, checks the header's
 * details and the seed's journalist, then scrolls until the second page has loaded.
 */
package com.norverio.xiangkes.resource;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.resource.businesscard.company.CompanyDetailActivity;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class CompanyDetailTest extends AppTestBase {

    @Test
    public void aCompanysPageWithItsPeopleTwentyAPage() throws Exception {
        CategoryResourceTest.addJournalists(21);
        signIn("13800010504", "123456");
        final CompanyDetailActivity company = open(CompanyDetailActivity.class, new Intent().putExtra("org", "10510"));
        final RecyclerView list = (RecyclerView) company.findViewById(R.id.lce_content);
        waitFor(() -> texts(list).contains("示例传媒集团"));
        assertTrue(texts(list).containsAll(Arrays.asList("所在城市: 北京", "综合性传媒集团。", "陈晨")));
        // 23 people: the header and 20, then the last three
        waitFor(() -> {
            Views.scrollToEnd(list);
            return texts(list).contains("记者21");
        });
        // 24 rows: one header and 23 people, the 21 added plus the seed's two, loaded as 20 then
        // 3.
        assertEquals(24, list.getAdapter().getItemCount());
    }
}
