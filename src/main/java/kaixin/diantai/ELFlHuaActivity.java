/*
 * Shows one category's program list by hosting ELFlHuaFragment in secflayout. The category name is
 * read from the shared cur_nianji value into the public topics field, which subclasses may
 * overwrite.
 */
package kaixin.diantai;

import android.os.Bundle;

import kaixin.diantai.fragment.lazyloadfragment.ELFlHuaFragment;
import kaixin.diantai.utils.EKeys;

/**
 * 一个分类的节目列表：分类名来自共享的cur_nianji
 */
public class ELFlHuaActivity extends EFirstImplementionsActivity {
    public String topics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        topics = EKeys.getStrsharevalue("cur_nianji");
        // On recreation the fragment manager restores the fragment itself; adding again would
        // stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.secflayout, new ELFlHuaFragment()).commit();
        }
    }
}
