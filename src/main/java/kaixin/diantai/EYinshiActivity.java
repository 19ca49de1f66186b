/*
 * The same scrolling page, but showing the privacy policy text.
 */
package kaixin.diantai;

/**
 * 隐私政策
 */
public class EYinshiActivity extends EXieyiActivity {
    @Override
    protected int textId() {
        return R.string.yinshi_text;
    }
}
