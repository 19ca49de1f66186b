/*
 * Shows a long text resource in a scrolling view; subclasses choose which text by overriding
 * textId.
 */
package kaixin.diantai;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * 用户协议
 */
public class EXieyiActivity extends Activity {
    /**
     * Override point read in onCreate; this class shows the user agreement.
     */
    protected int textId() {
        return R.string.xieyi_text;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setPadding(32, 32, 32, 32);
        // Padding is in pixels, not dp.
        text.setText(textId());
        ScrollView scroll = new ScrollView(this);
        scroll.addView(text);
        setContentView(scroll);
    }
}
