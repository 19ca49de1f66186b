/*
 * Base activity whose helpers toggle two views by id, so each subclass layout must contain
 * secflayout and loading.
 */
package kaixin.diantai;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * 应用页面的基类：显示或隐藏内容(secflayout)和加载进度(loading)
 */
public class EFirstImplementionsActivity extends FragmentActivity {

    public void showsecflayout(boolean show) {
        // GONE rather than INVISIBLE, so a hidden view also gives up its space.
        findViewById(R.id.secflayout).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void showloading(boolean show) {
        findViewById(R.id.loading).setVisibility(show ? View.VISIBLE : View.GONE);
    }
}
