/*
 * Pages through the categories of one topic, one EPageFragment per name in the topics extra, each
 * page titled with its name. The pager opens on the position extra, which Egridviewactivity sets
 * to the tapped grid cell.
 */
package kaixin.diantai;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import kaixin.diantai.fragment.lazyloadfragment.EPageFragment;

/**
 * 一个话题的各分类：每页一个分类的节目列表，只有当前页加载
 */
public class ESecFlActivity extends EFirstImplementionsActivity {
    public String[] topics;
    public ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secfl);
        topics = getIntent().getStringArrayExtra("topics");
        viewPager = findViewById(R.id.viewpager);
        // With this behaviour only the visible page reaches RESUMED and the others stop at
        // STARTED.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                Bundle arguments = new Bundle();
                // The index goes in as an argument, which survives recreation of the fragment; a
                // constructor field would be lost.
                arguments.putInt("position", position);
                EPageFragment page = new EPageFragment();
                page.setArguments(arguments);
                return page;
            }

            @Override
            public int getCount() {
                return topics.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return topics[position];
            }
        });
        // Defaults to the first page when no position is given; for example, tapping the third
        // grid cell passes 2.
        viewPager.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}
