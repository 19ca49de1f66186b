/*
 * The same category list page, with the topic name fixed instead of read from preferences.
 */
package kaixin.diantai;

import android.os.Bundle;

/**
 * 猜你喜欢
 */
public class Elikeactivity extends ELFlHuaActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Overwrites the value that super.onCreate just read from cur_nianji.
        topics = "猜你喜欢";
    }
}
