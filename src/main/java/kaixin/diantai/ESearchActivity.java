/*
 * Search results page: the keyword from the search extra is stored as topics[0], and
 * ESearchFragment is added into secflayout.
 */
package kaixin.diantai;

import android.os.Bundle;

import kaixin.diantai.fragment.lazyloadfragment.ESearchFragment;

/**
 * 搜索结果：topics[0]是搜索的关键词
 */
public class ESearchActivity extends EFirstImplementionsActivity {
    public String[] topics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Wrapped in a one-element array so it has the same array form as topics in
        // ESecFlActivity.
        topics = new String[]{getIntent().getStringExtra("search")};
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.secflayout, new ESearchFragment()).commit();
        }
    }
}
