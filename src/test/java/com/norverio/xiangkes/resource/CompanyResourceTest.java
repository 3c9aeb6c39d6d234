/*
 * Walks from the media category's company list into one company's people within that category,
 * then into one person's card. Each click only records an intent, which the test checks and then
 * opens itself to go one step further.
 */
package com.norverio.xiangkes.resource;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.main.resource.businesscard.resource.ResourceBusinessCardActivity;
import com.norverio.xiangkes.main.resource.category.company.CategoryResourceCompanyActivity;
import com.norverio.xiangkes.main.resource.category.companyresource.CompanyResourceActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CompanyResourceTest extends AppTestBase {

    @Test
    public void aCategorysCompaniesThenACompanysPeopleWithinIt() throws Exception {
        signIn("13800010504", "123456");
        Intent intent = new Intent().putExtra("id", "42ba1f32-6319-46c6-a1e3-42ef22a2bcfb")
                .putExtra("title", "媒体").putExtra("type", 1);
        CategoryResourceCompanyActivity companies = open(CategoryResourceCompanyActivity.class, intent);
        final RecyclerView list = (RecyclerView) companies.findViewById(R.id.recycler_view_loading_more);
        waitFor(() -> texts(list).contains("示例传媒集团"));
        // The seed has just one company in this category.
        assertEquals(1, list.getAdapter().getItemCount());

        ((View) Views.withText(list, "示例传媒集团").getParent()).performClick();
        Intent next = nextStarted();
        assertEquals(CompanyResourceActivity.class.getName(), next.getComponent().getClassName());
        CompanyResourceActivity people = open(CompanyResourceActivity.class, next);
        final RecyclerView peopleList = (RecyclerView) people.findViewById(R.id.lce_content);
        // the company's people in that category: its journalist 陈晨 is not one of them
        waitFor(() -> texts(peopleList).contains("刘洋"));
        // People are filtered by category as well as company, so the company's journalist is left
        // out.
        assertFalse(texts(peopleList).contains("陈晨"));

        // The first row opens that person's resource card.
        peopleList.getChildAt(0).performClick();
        next = nextStarted();
        assertEquals(ResourceBusinessCardActivity.class.getName(), next.getComponent().getClassName());
        // The card is opened with the first row's resource id.
        assertEquals("10502", next.getStringExtra("resource_id"));
    }
}
