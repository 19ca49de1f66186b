/*
 * Robolectric tests for the tab screen: its four labelled tabs, the rule that only the selected
 * tab's page is visible, and the state after the activity is recreated.
 */
package kaixin.diantai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import kaixin.diantai.fragment.EMyFragment;
import kaixin.diantai.fragment.EMyTabFragment;
import kaixin.diantai.fragment.EQimengTabFragment;

@RunWith(RobolectricTestRunner.class)
public class ETabActivityTest {

    @Test
    public void startsOnTheRadioTabWithFourTabs() {
        ETabActivity activity = Robolectric.setupActivity(ETabActivity.class);
        String[] labels = {"电台", "节目", "话题", "我的"};
        assertEquals(4, activity.tabLayout.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            assertEquals(labels[i], ((TextView) activity.tabLayout.getChildAt(i)).getText().toString());
        }
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.tab_container) instanceof ESubFragment);
    }

    @Test
    public void theTabBarShowsOnePageATab() {
        ETabActivity activity = Robolectric.setupActivity(ETabActivity.class);
        Class<?>[] pages = {EMyFragment.class, EQimengTabFragment.class, EMyTabFragment.class, ESubFragment.class};
        // Clicks tabs 1, 2, 3 and then 0, with pages[i] as the expected page for each click. After
        // every click each attached fragment must be visible exactly when it is that page, and its
        // class name is the failure message.
        int[] tabs = {1, 2, 3, 0};
        for (int i = 0; i < tabs.length; i++) {
            activity.tabLayout.getChildAt(tabs[i]).performClick();
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() == pages[i], fragment.isVisible());
            }
        }
    }

    @Test
    public void aRestoredScreenShowsOnePageAndItsProgrammeTabStillWorks() {
        ActivityController<ETabActivity> controller = Robolectric.buildActivity(ETabActivity.class).setup();
        controller.get().tabLayout.getChildAt(1).performClick();
        // After recreate, exactly two fragments must come back, the radio page and the programme
        // page opened before it, and only the radio page may be visible.
        controller.recreate();
        ETabActivity activity = controller.get();
        List<Fragment> pages = activity.getSupportFragmentManager().getFragments();
        assertEquals(2, pages.size());
        for (Fragment page : pages) {
            assertEquals(page instanceof ESubFragment, page.isVisible());
        }
        activity.tabLayout.getChildAt(1).performClick();
        // Clicking the programme tab after the restore must show a working page whose list holds
        // six rows.
        assertEquals(6, ((ListView) activity.findViewById(R.id.ListView1)).getCount());
    }
}
