package kaixin.diantai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private static ETabActivity meTab() {
        ETabActivity activity = Robolectric.setupActivity(ETabActivity.class);
        activity.tabLayout.getChildAt(3).performClick();
        return activity;
    }

    private static Intent tap(ETabActivity activity, int id) {
        activity.findViewById(id).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static int shownColor(ImageView view) {
        return ((GradientDrawable) view.getDrawable().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void switchesFlipAreSavedAndShowTheirStateWhenTheTabOpensAgain() {
        ETabActivity activity = meTab();
        ImageView eyeShield = activity.findViewById(R.id.iv_eyeshield_switch);
        int off = shownColor(eyeShield);
        eyeShield.performClick();
        activity.findViewById(R.id.switch_no_wifi_play).performClick();
        assertTrue(EApplicationController.getInstance().isOpenEyeShield);
        assertTrue(EApplicationController.getPreferences().getBoolean("sp_key_no_wifi_play_video_switch", false));
        assertEquals(activity.getColor(R.color.switch_on), shownColor(eyeShield));
        assertEquals(activity.getColor(R.color.switch_off), off);

        ETabActivity again = meTab();
        assertTrue(again.findViewById(R.id.iv_eyeshield_switch).isSelected());
        assertTrue(again.findViewById(R.id.switch_no_wifi_play).isSelected());
        again.findViewById(R.id.iv_eyeshield_switch).performClick();
        assertFalse(EApplicationController.getPreferences().getBoolean("sp_key_eye_shield_switch", true));
        assertFalse(EApplicationController.getInstance().isOpenEyeShield);
    }

    @Test
    public void ratingOpensTheMarketPageOnlyWhenAMarketResolves() {
        ETabActivity activity = meTab();
        assertNull(tap(activity, R.id.rl_me_evaluate));
        ResolveInfo market = new ResolveInfo();
        market.activityInfo = new ActivityInfo();
        market.activityInfo.packageName = "market.example";
        market.activityInfo.name = "Market";
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
                new Intent().setData(Uri.parse("market://details?id=android.browser")), market);
        Intent started = tap(activity, R.id.rl_me_evaluate);
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("market://details?id=kaixin.diantai", started.getDataString());
    }

    @Test
    public void recommendingSharesTheAppTextThroughTheChooser() {
        Intent started = tap(meTab(), R.id.rl_me_tuijian);
        assertEquals(Intent.ACTION_CHOOSER, started.getAction());
        Intent share = started.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertEquals("http://app.example//index.php", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void feedbackSaysSoWhenEmptyAndElseMailsTheText() {
        Intent started = tap(meTab(), R.id.rl_me_feedback);
        EFeedBack feedback = Robolectric.buildActivity(EFeedBack.class, started).setup().get();
        feedback.findViewById(R.id.feedback_send).performClick();
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(feedback).getNextStartedActivity());
        ((EditText) feedback.findViewById(R.id.feedback_text)).setText("节目很好听");
        feedback.findViewById(R.id.feedback_send).performClick();
        Intent mail = shadowOf(feedback).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto", mail.getData().getScheme());
        assertEquals("节目很好听", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void agreementAndPrivacyShowTheirTexts() {
        ETabActivity activity = meTab();
        int[] rows = {R.id.rl_me_protocol, R.id.rl_me_yinshi};
        int[] texts = {R.string.xieyi_text, R.string.yinshi_text};
        for (int i = 0; i < rows.length; i++) {
            Intent started = tap(activity, rows[i]);
            Class<? extends EXieyiActivity> type = i == 0 ? EXieyiActivity.class : EYinshiActivity.class;
            assertEquals(type.getName(), started.getComponent().getClassName());
            EXieyiActivity screen = Robolectric.buildActivity(type, started).setup().get();
            ViewGroup scroll = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
            TextView text = (TextView) scroll.getChildAt(0);
            assertEquals(screen.getString(texts[i]), text.getText().toString());
        }
    }

    @Test
    public void guessYouLikeListsThatTopicsProgrammesAndFavouritesOpen() {
        ETabActivity activity = meTab();
        assertEquals(EBendStoreActivity.class.getName(), tap(activity, R.id.rl_me_shouchang).getComponent().getClassName());
        Intent started = tap(activity, R.id.ll_me_like);
        Elikeactivity like = Robolectric.buildActivity(Elikeactivity.class, started).setup().get();
        RecyclerView list = ListsTest.list(like.getSupportFragmentManager().findFragmentById(R.id.secflayout));
        ListsTest.awaitRows(list, 4);
        assertEquals("轻音乐时光", ListsTest.title(list, 0));
    }

    @Test
    public void searchFromThisTabOpensTheResults() {
        ETabActivity activity = meTab();
        assertNull(tap(activity, R.id.search_bar));
        ((EditText) activity.findViewById(R.id.edit_search)).setText("夜");
        Intent started = tap(activity, R.id.search_bar);
        assertEquals(ESearchActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("夜", started.getStringExtra("search"));
    }
}
