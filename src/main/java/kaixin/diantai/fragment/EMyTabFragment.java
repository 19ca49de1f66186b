/*
 * Builds a page with two toggles stored in shared preferences, a search bar, and rows that open
 * other screens, the app store or the share sheet. onCreateView inflates the layout into the view
 * field and then calls initLayout, which needs that field to look up every child, wire the search
 * listener and send all row taps to onClick. Toggle state lives both in each view's selected flag
 * and in preferences; initLayout restores it, and every tap writes it back. onAttach keeps the
 * host activity cast to EFirstImplementionsActivity.
 */
package kaixin.diantai.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.List;

import kaixin.diantai.EApplicationController;
import kaixin.diantai.EBendStoreActivity;
import kaixin.diantai.EFeedBack;
import kaixin.diantai.EFirstImplementionsActivity;
import kaixin.diantai.ESearchListener;
import kaixin.diantai.EXieyiActivity;
import kaixin.diantai.EYinshiActivity;
import kaixin.diantai.Elikeactivity;
import kaixin.diantai.R;
import kaixin.diantai.utils.Ereadjson;

public class EMyTabFragment extends Fragment implements View.OnClickListener {

    private String mfile;
    private Ereadjson mreadjson;
    private EditText edit_search;
    private ImageView msearch;

    private ESearchListener mSearchListener;
    /**
     * 视图
     */
    private View view;
    /**
     * 护眼模式切换
     */
    ImageView ivEyeshieldSwitch;

    /**
     * 进入应用市场评论
     */
    RelativeLayout rlmeevaluate;
    /**
     * 无wifi播放视频
     */
    ImageView switchNoWifiPlay;
    /**
     * 意见反馈
     */
    RelativeLayout rlmefeedback;
    /**
     * 用户协议
     */
    RelativeLayout rlmeprotocol;
    RelativeLayout rlmeyinshi;
    RelativeLayout rlmetuijian;
    RelativeLayout llmelike;
    RelativeLayout rlmeshouchang;

    TextView mtitle;

    public EFirstImplementionsActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Assigned to the field before initLayout runs, since initLayout looks up every child
        // through view.
        view = inflater.inflate(R.layout.fragent_me, container, false);
        initLayout();
        return view;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host must be an EFirstImplementionsActivity; hosting this fragment in any other
        // activity makes this cast throw ClassCastException.
        mActivity = (EFirstImplementionsActivity) getActivity();
    }

    /**
     * 初始化XML
     */
    public void initLayout() {
        ivEyeshieldSwitch = view.findViewById(R.id.iv_eyeshield_switch);
        rlmeevaluate = view.findViewById(R.id.rl_me_evaluate);
        switchNoWifiPlay = view.findViewById(R.id.switch_no_wifi_play);
        rlmefeedback = view.findViewById(R.id.rl_me_feedback);
        rlmeprotocol = view.findViewById(R.id.rl_me_protocol);
        rlmeyinshi = view.findViewById(R.id.rl_me_yinshi);
        rlmetuijian = view.findViewById(R.id.rl_me_tuijian);
        llmelike = view.findViewById(R.id.ll_me_like);
        rlmeshouchang = view.findViewById(R.id.rl_me_shouchang);

        msearch = view.findViewById(R.id.search_bar);
        edit_search = view.findViewById(R.id.edit_search);
        mtitle = view.findViewById(R.id.mtitle);
        // One ESearchListener serves both the search icon click and the keyboard editor action,
        // and receives the title view and a fixed label for this tab.
        mSearchListener = new ESearchListener(getActivity(), msearch, edit_search, mtitle, "我的");
        msearch.setOnClickListener(mSearchListener);
        edit_search.setOnEditorActionListener(mSearchListener);

        ivEyeshieldSwitch.setOnClickListener(this);
        rlmeevaluate.setOnClickListener(this);
        switchNoWifiPlay.setOnClickListener(this);
        rlmefeedback.setOnClickListener(this);
        rlmeprotocol.setOnClickListener(this);
        rlmeyinshi.setOnClickListener(this);
        rlmetuijian.setOnClickListener(this);
        llmelike.setOnClickListener(this);
        rlmeshouchang.setOnClickListener(this);

        // Selected state mirrors the stored preference, defaulting to false when the key was never
        // written; these keys must match the ones written in onClick.
        switchNoWifiPlay.setSelected(EApplicationController.getPreferences().getBoolean("sp_key_no_wifi_play_video_switch", false));
        ivEyeshieldSwitch.setSelected(EApplicationController.getPreferences().getBoolean("sp_key_eye_shield_switch", false));
    }

    @Override
    public void onStart() {
        super.onStart();
        // mSearchListener is created in onCreateView, which runs before onStart, so it is set
        // here; the edit field is hidden each time the fragment starts.
        mSearchListener.hideeditsearch();
    }

    /**
     * 判断设备是否安装应用市场
     */
    public static boolean hasAnyMarketInstalled(Context context) {
        Intent intent = new Intent();
        intent.setData(Uri.parse("market://details?id=android.browser"));
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() != 0;
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.iv_eyeshield_switch:// 护眼模式
                // Flips the eye-shield toggle by updating three things together so they stay in
                // step: the view state, the preference (commit writes synchronously) and the
                // application's in-memory isOpenEyeShield flag.
                if (ivEyeshieldSwitch.isSelected()) {
                    ivEyeshieldSwitch.setSelected(false);
                    EApplicationController.getPreferences().edit().putBoolean("sp_key_eye_shield_switch", false).commit();
                    EApplicationController.getInstance().isOpenEyeShield = false;
                } else {
                    ivEyeshieldSwitch.setSelected(true);
                    EApplicationController.getPreferences().edit().putBoolean("sp_key_eye_shield_switch", true).commit();
                    EApplicationController.getInstance().isOpenEyeShield = true;
                }
                break;
            case R.id.rl_me_evaluate:
                if (hasAnyMarketInstalled(getActivity())) {
                    // Opens this app's own details page in the store, built from the current
                    // package name; FLAG_ACTIVITY_NEW_TASK starts it in its own task.
                    Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getActivity().getPackageName()));
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent1);
                }
                break;
            case R.id.switch_no_wifi_play:
                // Unlike the eye-shield toggle, this one updates only the view and the preference,
                // with no in-memory flag on the application.
                if (switchNoWifiPlay.isSelected()) {
                    switchNoWifiPlay.setSelected(false);
                    EApplicationController.getPreferences().edit().putBoolean("sp_key_no_wifi_play_video_switch", false).commit();
                } else {
                    switchNoWifiPlay.setSelected(true);
                    EApplicationController.getPreferences().edit().putBoolean("sp_key_no_wifi_play_video_switch", true).commit();
                }
                break;
            case R.id.rl_me_feedback:
                intent = new Intent(getActivity(), EFeedBack.class);
                startActivity(intent);
                break;
            case R.id.rl_me_protocol:
                intent = new Intent(getActivity(), EXieyiActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_me_shouchang:
                Intent getlist = new Intent(getActivity(), EBendStoreActivity.class);
                startActivity(getlist);
                break;
            case R.id.rl_me_tuijian:
                // Shares a fixed subject and text through the system chooser, so the user can pick
                // any app that accepts plain text.
                Intent textIntent = new Intent(Intent.ACTION_SEND);
                textIntent.setType("text/plain");
                textIntent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                textIntent.putExtra(Intent.EXTRA_TEXT, "http://app.example//index.php");
                startActivity(Intent.createChooser(textIntent, "分享"));
                break;
            case R.id.rl_me_yinshi:
                intent = new Intent(getActivity(), EYinshiActivity.class);
                startActivity(intent);
                break;
            case R.id.ll_me_like:
                intent = new Intent(getActivity(), Elikeactivity.class);
                startActivity(intent);
                break;
        }
    }
}
