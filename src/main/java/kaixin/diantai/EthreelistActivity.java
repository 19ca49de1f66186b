/*
 * Program page: shows the program's image and name and its track list, and drives PlayService.
 * Tracks come from the musiclist extra or, when none is given, from a ZuowenLab request parsed by
 * Ereadjson. A tapped track publishes this page's list as EMusicUtils.sMusicList and asks the
 * bound service to play that index. The service reports back through onPublish for progress and
 * changefmcontroltitle for the title. The star button adds or removes the program in the shared
 * bendstore JSON that EBendStoreActivity reads.
 */
package kaixin.diantai;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.volley.toolbox.NetworkImageView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kaixin.diantai.EBean.MusicItem;
import kaixin.diantai.mdoel.ZuowenLab;
import kaixin.diantai.serializable.Etingshulist;
import kaixin.diantai.services.PlayService;
import kaixin.diantai.utils.EKeys;
import kaixin.diantai.utils.EMusicUtils;
import kaixin.diantai.utils.Ereadjson;

/**
 * 节目页：图片、名称、音轨列表和播放控制，播放交给PlayService
 */
public class EthreelistActivity extends EFirstImplementionsActivity implements PlayService.OnMusicEventListener, View.OnClickListener {
    /**
     * Labels indexed by the play-mode number the service returns, so their order must match the
     * service's modes.
     */
    private static final String[] MODES = {"顺序播放", "单曲循环", "随机播放"};
    private String name;
    private String tupian;
    private ArrayList<MusicItem> tracks = new ArrayList<MusicItem>();
    private PlayService mPlayService;
    private ListView listView;
    private TextView playTitle;
    private SeekBar seekBar;
    private Button pauseButton;
    private Button modeButton;
    private Button storeButton;

    private ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder service) {
            // Until this runs mPlayService is null, and every playback action checks for that.
            mPlayService = ((PlayService.PlayBinder) service).getService();
            mPlayService.setOnMusicEventListener(EthreelistActivity.this);
            // Shows the service's current mode, which may have been set from an earlier page.
            modeButton.setText(MODES[mPlayService.getCurrentPlayMode()]);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            mPlayService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_threelist);
        // The name also serves as the key for starring and as the value sent with the track
        // request.
        name = getIntent().getStringExtra("data");
        tupian = getIntent().getStringExtra("tupian");
        ((NetworkImageView) findViewById(R.id.three_image)).setImageUrl(tupian, EApplicationController.getInstance().getImageLoader());
        ((TextView) findViewById(R.id.three_name)).setText(name);
        listView = findViewById(R.id.three_list);
        playTitle = findViewById(R.id.play_title);
        seekBar = findViewById(R.id.play_seek);
        pauseButton = findViewById(R.id.play_pause);
        modeButton = findViewById(R.id.play_mode);
        storeButton = findViewById(R.id.three_store);
        // Checked only once here; toggleStore updates the label after that.
        storeButton.setText(isStored() ? "已收藏" : "收藏");
        storeButton.setOnClickListener(this);
        pauseButton.setOnClickListener(this);
        modeButton.setOnClickListener(this);
        findViewById(R.id.play_pre).setOnClickListener(this);
        findViewById(R.id.play_next).setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (mPlayService != null) {
                    // The service reads the shared list, so it is replaced before play; the
                    // position indexes this page's tracks.
                    EMusicUtils.sMusicList = tracks;
                    mPlayService.play(position);
                }
            }
        });
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Seeks only when the finger is lifted, not on every change while dragging.
                if (mPlayService != null) {
                    mPlayService.seek(seekBar.getProgress());
                }
            }
        });
        // Set by EUIHelper; EBendStoreActivity sends no list, which takes the fetch path.
        ArrayList<MusicItem> given = (ArrayList<MusicItem>) getIntent().getSerializableExtra("musiclist");
        if (given != null) {
            showTracks(given);
        } else {
            // On a parse error the list stays empty and no message is shown.
            ZuowenLab.get(this, new ZuowenLab.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    try {
                        showTracks(Ereadjson.getmusiclist(result));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, "", name, "", 3, false);
        }
        // Paired with unbindService in onDestroy; BIND_AUTO_CREATE starts the service if it is not
        // running.
        bindService(new Intent(this, PlayService.class), connection, BIND_AUTO_CREATE);
    }

    private void showTracks(ArrayList<MusicItem> list) {
        // Replacing the field does not change a list already handed to the service; a new tap is
        // needed for that.
        tracks = list;
        List<String> names = new ArrayList<String>();
        for (MusicItem item : list) {
            names.add(item.getName());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
    }

    /**
     * Matching is by name only, so two programs with the same name share one star.
     */
    private boolean isStored() {
        for (Etingshulist item : EBendStoreActivity.getStored()) {
            if (item.getThreefenlei().equals(name)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 收藏或取消收藏这个节目
     */
    private void toggleStore() {
        // Rebuilds the stored array: every other program is copied across and this one is dropped.
        // If it was not there it is appended. Example: stored A, B with this page as B gives A and
        // the label 收藏; with this page as C it gives A, B, C and the label 已收藏.
        boolean stored = false;
        JSONArray array = new JSONArray();
        try {
            for (Etingshulist item : EBendStoreActivity.getStored()) {
                if (item.getThreefenlei().equals(name)) {
                    stored = true;
                } else {
                    array.put(new JSONObject().put("threefenlei", item.getThreefenlei()).put("tupian", item.getTupian()));
                }
            }
            if (!stored) {
                array.put(new JSONObject().put("threefenlei", name).put("tupian", tupian));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        EKeys.putStrsharevalue("bendstore", array.toString());
        storeButton.setText(stored ? "收藏" : "已收藏");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.three_store) {
            toggleStore();
            return;
        }
        // Besides the star, the buttons do nothing until the service is bound and some track list
        // has been handed to it.
        if (mPlayService == null || EMusicUtils.sMusicList.isEmpty()) {
            return;
        }
        switch (v.getId()) {
            case R.id.play_pre:
                mPlayService.pre();
                break;
            case R.id.play_next:
                mPlayService.next();
                break;
            case R.id.play_pause:
                // The label shows the action the next tap will take.
                if (mPlayService.isPlaying()) {
                    mPlayService.pause();
                    pauseButton.setText("播放");
                } else {
                    mPlayService.resume();
                    pauseButton.setText("暂停");
                }
                break;
            case R.id.play_mode:
                // switchPlayMode's result is used as the index of the new mode's label.
                modeButton.setText(MODES[mPlayService.switchPlayMode()]);
                break;
        }
    }

    @Override
    public void onChange(int position) {
    }

    @Override
    public void onPublish(final int progress) {
        // Posts the update to the main thread, since views may be changed only there.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mPlayService != null) {
                    // The maximum is refreshed on each report, so a new track's length takes
                    // effect; for example progress 30 with duration 120 fills a quarter of the
                    // bar.
                    seekBar.setMax(mPlayService.getDuration());
                    seekBar.setProgress(progress);
                }
            }
        });
    }

    @Override
    public void changefmcontroltitle() {
        // The title comes from the shared list at the service's current position, and the button
        // then offers pause.
        playTitle.setText(EMusicUtils.sMusicList.get(mPlayService.getPlayingPosition()).getName());
        pauseButton.setText("暂停");
    }

    @Override
    protected void onDestroy() {
        // Lets go of the service when the page closes; the service is not told to stop.
        unbindService(connection);
        super.onDestroy();
    }
}
