/*
 * Main screen with a tab bar whose children each switch the container below to one of four pages.
 * Pages are created up front, replaced by the ones the fragment manager restored, and afterwards
 * only shown or hidden, never replaced, so each page keeps its state. The tab's index in the bar
 * is both the page index and the fragment tag.
 */
package kaixin.diantai;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import kaixin.diantai.fragment.EMyFragment;
import kaixin.diantai.fragment.EMyTabFragment;
import kaixin.diantai.fragment.EQimengTabFragment;
import kaixin.diantai.mdoel.Zuowen;

/**
 * 主页：标签栏（电台、节目、话题、我的）切换下面的页面
 */
public class ETabActivity extends EFirstImplementionsActivity implements View.OnClickListener {
    public LinearLayout tabLayout;
    private Fragment[] fragments;
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab);
        tabLayout = findViewById(R.id.tab_bar);
        // Array order must match the order of the bar's children, because a tab's index in the bar
        // selects the page.
        fragments = new Fragment[]{new ESubFragment(), new EMyFragment(new ArrayList<Zuowen>()),
                new EQimengTabFragment(), new EMyTabFragment()};
        // After a restore the fragment manager holds the pages again: those stand in for new ones.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null) {
                fragments[i] = restored;
            }
        }
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            tabLayout.getChildAt(i).setOnClickListener(this);
        }
        // current starts at -1, so this first call is never skipped; after recreation the first
        // tab is shown again.
        showTab(0);
    }

    @Override
    public void onClick(View v) {
        showTab(tabLayout.indexOfChild(v));
    }

    private void showTab(int index) {
        // Tapping the tab already shown does nothing.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (Fragment fragment : fragments) {
            // Hides every other page that is attached; after a restore several may be attached and
            // visible at once.
            if (fragment != fragments[index] && fragment.isAdded()) {
                transaction.hide(fragment);
            }
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            // The index string is the tag that onCreate uses to find restored pages.
            transaction.add(R.id.tab_container, fragments[index], String.valueOf(index));
        }
        // Runs synchronously, so isAdded is already true the next time this tab is chosen.
        transaction.commitNow();
        for (int i = 0; i < tabLayout.getChildCount(); i++) {
            ((TextView) tabLayout.getChildAt(i)).setTextColor(getResources().getColor(i == index ? R.color.tab_selected : R.color.tab_normal, null));
        }
        current = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key events go first to the first page while it is showing; it gets no keys when another
        // tab is active.
        if (current == 0 && ((ESubFragment) fragments[0]).onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
