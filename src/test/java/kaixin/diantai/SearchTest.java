package kaixin.diantai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Test
    public void topicsTabSearchesTheKeywordAndShowsTheTitleAgainOnReturn() {
        ActivityController<ETabActivity> controller = Robolectric.buildActivity(ETabActivity.class).setup();
        ETabActivity activity = controller.get();
        activity.tabLayout.getChildAt(2).performClick();
        View icon = activity.findViewById(R.id.search_bar);
        EditText box = activity.findViewById(R.id.edit_search);
        TextView title = activity.findViewById(R.id.mtitle);
        assertEquals("话题", title.getText().toString());

        icon.performClick();
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.GONE, title.getVisibility());
        icon.performClick();
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        box.setText("生命");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ESearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("生命", started.getStringExtra("search"));

        controller.pause().stop().restart().start().resume();
        assertEquals(View.GONE, box.getVisibility());
        assertEquals(View.VISIBLE, title.getVisibility());
    }

    private static RecyclerView results(String keyword) {
        ESearchActivity activity = Robolectric.buildActivity(ESearchActivity.class, new Intent().putExtra("search", keyword)).setup().get();
        return ListsTest.list(activity.getSupportFragmentManager().findFragmentById(R.id.secflayout));
    }

    private static String footer(RecyclerView list) {
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        Await.pass(10);
        return ((TextView) list.findViewHolderForAdapterPosition(last).itemView).getText().toString();
    }

    @Test
    public void searchResultsComeTenAtATimeUntilAnEmptyPageEndsThem() {
        RecyclerView list = results("生命");
        ListsTest.awaitRows(list, 11);
        assertEquals("生命之声第1期", ListsTest.title(list, 0));
        assertEquals("加载中...", footer(list));

        ListsTest.scrollToEnd(list);
        ListsTest.awaitRows(list, 14);
        assertEquals("加载中...", footer(list));

        ListsTest.scrollToEnd(list);
        Await.until(() -> "加载完成".equals(footer(list)));
        assertEquals(14, list.getAdapter().getItemCount());
    }

    @Test
    public void aShortFirstPageOfResultsIsComplete() {
        RecyclerView list = results("夜");
        ListsTest.awaitRows(list, 5);
        assertEquals("加载完成", footer(list));
    }
}
