package kaixin.diantai;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches the manifest's launcher screen under Robolectric, the app's
 * host here, against the stub server, then shows each tab in turn and prints what the screen shows.
 * Not a test (surefire runs it only when named).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        ETabActivity activity = Robolectric.setupActivity(ETabActivity.class);
        for (int tab = 0; tab < activity.tabLayout.getChildCount(); tab++) {
            activity.tabLayout.getChildAt(tab).performClick();
            for (int i = 0; i < 40; i++) {
                Await.pass(50);
            }
            System.out.println("==== " + ((TextView) activity.tabLayout.getChildAt(tab)).getText() + " ====");
            print(activity.findViewById(R.id.tab_container), "");
        }
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof WebView) {
            System.out.println(indent + "[web page " + shadowOf((WebView) view).getLastLoadedUrl() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
