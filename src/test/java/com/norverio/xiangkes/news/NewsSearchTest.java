package com.norverio.xiangkes.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.norverio.xiangkes.AppTestBase;
import com.norverio.xiangkes.R;
import com.norverio.xiangkes.search.news.NewsSearchActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NewsSearchTest extends AppTestBase {

    /** Searching news by a word of the title lists the matching published articles, a page at a time. */
    @Test
    public void searchNews() throws Exception {
        signIn("13800000001", "123456");
        NewsSearchActivity search = open(NewsSearchActivity.class, new Intent());
        EditText box = (EditText) search.findViewById(R.id.toolbar_center_text);
        box.setText("渠道");
        // The search runs on the keyboard's search action, not on text changes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        final RecyclerView results = (RecyclerView) search.findViewById(R.id.lce_content);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() > 0);
        idle(100);
        // not the rejected 渠道下沉的得与失
        assertEquals("[资讯速递第19期：农产品上行渠道, 资讯速递第7期：渠道代理合同要点, 资讯速递第3期：中小企业融资渠道盘点]", texts(results).toString());

        // after that short result, a search of 22 still brings the last 2 on scrolling down
        box.setText("资讯速递");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // 20 is one page. The earlier short result must not stop the 2 more loading on scroll.
        waitFor(() -> results.getAdapter().getItemCount() == 20);
        results.scrollBy(0, 100000);
        waitFor(() -> results.getAdapter().getItemCount() == 22);
    }
}
