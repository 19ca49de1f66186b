/*
 * Robolectric tests for the list screens fed by the endpoint: the topics grid, a topic's
 * sub-category grid, the paged programme lists in ESecFlActivity and EAutolistactivity, and the
 * loading view when a request fails. Four shared helpers do the view work. list finds a page's
 * RecyclerView. title scrolls a row into view before reading it, because RecyclerView binds only
 * rows on screen. scrollToEnd makes a list ask for its next page, and awaitRows waits for an
 * adapter count because responses arrive on other threads.
 */
package kaixin.diantai;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.NetworkImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;

import kaixin.diantai.utils.EKeys;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /**
     * The page's view must exist; getView is null before onCreateView and after the view is
     * destroyed.
     */
    static RecyclerView list(Fragment page) {
        return page.getView().findViewById(R.id.recyclerview);
    }

    static String title(RecyclerView list, int row) {
        // scrollToPosition only requests a layout. The looper pass performs it, so
        // findViewHolderForAdapterPosition finds a bound holder instead of null.
        list.scrollToPosition(row);
        Await.pass(10);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.itemtitle)).getText().toString();
    }

    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(0);
        Await.pass(10);
        // Scrolling far past the content from the top reaches the last row whatever the row
        // height, which is what makes the list ask for its next page.
        list.scrollBy(0, 100000);
    }

    static void awaitRows(RecyclerView list, int count) {
        Await.until(() -> list.getAdapter().getItemCount() == count);
    }

    @Test
    public void topicsTabShowsEachTopicWithItsImageAndNameAndOpensIt() {
        ETabActivity activity = Robolectric.setupActivity(ETabActivity.class);
        activity.tabLayout.getChildAt(2).performClick();
        GridView grid = activity.findViewById(R.id.galv_grroup);
        // Waits for both an adapter and six laid-out cells, since the grid creates child views
        // only during layout.
        Await.until(() -> grid.getAdapter() != null && grid.getChildCount() == 6);
        View first = grid.getChildAt(0);
        assertEquals("音乐", ((TextView) first.findViewById(R.id.mitemNameGrid)).getText().toString());
        ImageView image = first.findViewById(R.id.mgridview);
        // The image must come from topic_music, the drawable id that Ereadjson.getzwlist resolved
        // from the topic's image name.
        assertEquals(R.drawable.topic_music, shadowOf(image.getBackground()).getCreatedFromResId());
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        grid.performItemClick(first, 0, 0);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Egridviewactivity.class.getName(), started.getComponent().getClassName());
        // The tapped topic's name travels in the fenleitext extra, the same key this test passes
        // to Egridviewactivity below.
        assertEquals("音乐", started.getStringExtra("fenleitext"));
    }

    @Test
    public void aTopicShowsItsSubCategoriesWithImagesAndOpensTheTappedOne() {
        Intent intent = new Intent().putExtra("fenleitext", "情感");
        Egridviewactivity activity = Robolectric.buildActivity(Egridviewactivity.class, intent).setup().get();
        // The grid is reached as the first child of secflayout rather than by an id of its own.
        GridView grid = (GridView) ((android.view.ViewGroup) activity.findViewById(R.id.secflayout)).getChildAt(0);
        Await.until(() -> grid.getChildCount() == 2);
        View second = grid.getChildAt(1);
        assertEquals("深夜电台", ((TextView) second.findViewById(R.id.mwenben)).getText().toString());
        NetworkImageView image = second.findViewById(R.id.itemImageNetworkGrid);
        // NetworkImageView loads its image asynchronously, so the test waits for a drawable before
        // clicking.
        Await.until(() -> image.getDrawable() != null);
        grid.performItemClick(second, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ESecFlActivity.class.getName(), started.getComponent().getClassName());
        // The next screen receives every sub-category name plus the tapped index, so it can hold
        // one page per name and open at position 1.
        assertArrayEquals(new String[]{"生命之声", "深夜电台"}, started.getStringArrayExtra("topics"));
        assertEquals(1, started.getIntExtra("position", -1));
    }

    @Test
    public void eachSubCategoryPageLoadsItsProgrammesAndPagesByTen() {
        Intent intent = new Intent().putExtra("topics", new String[]{"生命之声", "深夜电台"}).putExtra("position", 0);
        ESecFlActivity activity = Robolectric.buildActivity(ESecFlActivity.class, intent).setup().get();
        // A FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>", which lets
        // the test reach page 0 without holding a reference to it.
        Fragment page = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        RecyclerView list = list(page);
        // The first load gives 11 rows. Scrolling to the end raises this to 14, and the title at
        // row 10 checks that the next page was appended in order after the first ten programmes.
        awaitRows(list, 11);
        assertEquals(View.GONE, activity.findViewById(R.id.loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.secflayout).getVisibility());
        assertEquals("生命之声第1期", title(list, 0));

        scrollToEnd(list);
        awaitRows(list, 14);
        assertEquals("生命之声第11期", title(list, 10));

        list.scrollToPosition(0);
        Await.pass(10);
        long now = SystemClock.uptimeMillis();
        // A downward drag at the top of the list (down at y 50, move to 300, up at 400) must
        // reload the list back to the first load's 11 rows.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 50, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 100, 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 100, 400, 0));
        awaitRows(list, 11);

        // Moving to page 1 brings up the second sub-category's page, which must load its own three
        // rows.
        activity.viewPager.setCurrentItem(1);
        Await.pass(10);
        Fragment next = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        awaitRows(list(next), 3);
        assertEquals("深夜陪伴", title(list(next), 0));
    }

    @Test
    public void aPageLeftBeforeItsRequestStillLoadsItsOwnSubCategory() {
        Intent intent = new Intent().putExtra("topics", new String[]{"生命之声", "深夜电台"}).putExtra("position", 0);
        ESecFlActivity activity = Robolectric.buildActivity(ESecFlActivity.class, intent).setup().get();
        // Switches away before page 0's request has answered. Page 0 must still receive its own
        // sub-category's rows, not those of the page now showing.
        activity.viewPager.setCurrentItem(1);
        Fragment next = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
        awaitRows(list(next), 3);
        Fragment first = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
        awaitRows(list(first), 11);
        assertEquals("生命之声第1期", title(list(first), 0));
    }

    @Test
    public void programmeTabOpensTheTappedSubCategoryWhoseRowsOpenAProgramme() {
        ETabActivity tabs = Robolectric.setupActivity(ETabActivity.class);
        tabs.tabLayout.getChildAt(1).performClick();
        ListView rows = tabs.findViewById(R.id.ListView1);
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The tapped sub-category name is stored in the shared cur_nianji preference. The last
        // test starts EAutolistactivity with only that preference set and no extras.
        assertEquals("生命之声", EKeys.getStrsharevalue("cur_nianji"));
        Intent started = shadowOf(tabs).getNextStartedActivity();
        assertEquals(EAutolistactivity.class.getName(), started.getComponent().getClassName());

        EAutolistactivity activity = Robolectric.buildActivity(EAutolistactivity.class, started).setup().get();
        RecyclerView list = list(activity.getSupportFragmentManager().findFragmentById(R.id.secflayout));
        awaitRows(list, 11);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent programme = shadowOf(activity).getNextStartedActivity();
        assertEquals(EthreelistActivity.class.getName(), programme.getComponent().getClassName());
        // A programme row passes its name as the data extra and its image as tupian.
        assertEquals("生命之声第1期", programme.getStringExtra("data"));
        assertNotNull(programme.getStringExtra("tupian"));
    }

    @Test
    public void aFailedRequestEndsTheLoadingView() throws Exception {
        int closedPort;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there.
        // With the HTTP proxy pointed at it, every request fails to connect.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        String stubPort = System.getProperty("http.proxyPort");
        System.setProperty("http.proxyPort", Integer.toString(closedPort));
        try {
            EKeys.putStrsharevalue("cur_nianji", "生命之声");
            EAutolistactivity activity = Robolectric.setupActivity(EAutolistactivity.class);
            // Even on failure the loading view must go away and the content layout must stay
            // visible.
            Await.until(() -> activity.findViewById(R.id.loading).getVisibility() == View.GONE);
            assertEquals(View.VISIBLE, activity.findViewById(R.id.secflayout).getVisibility());
        } finally {
            // Puts back the earlier proxy port, so later tests in the same process reach it again.
            System.setProperty("http.proxyPort", stubPort);
        }
    }
}
