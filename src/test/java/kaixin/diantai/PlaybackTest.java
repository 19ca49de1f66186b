package kaixin.diantai;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import kaixin.diantai.EBean.MusicItem;
import kaixin.diantai.services.PlayService;
import kaixin.diantai.utils.EMusicUtils;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {
    private static final String AUDIO = "http://app.example/audio/tone.wav";
    private Application app;
    private SensorManager sensors;
    private Sensor accelerometer;
    private PlayService service;
    private EthreelistActivity activity;

    /**
     * Host part: the device's media decoder (a minute of audio at the stub's address) and
     * accelerometer, and the system's binding of PlayService to the screen.
     */
    @Before
    public void host() {
        app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AUDIO), new ShadowMediaPlayer.MediaInfo(60000, 0));
        sensors = app.getSystemService(SensorManager.class);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sensors).addSensor(accelerometer);
        service = Robolectric.buildService(PlayService.class).create().get();
    }

    private void open(String programme) {
        IBinder binder = service.onBind(new Intent(app, PlayService.class));
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlayService.class), binder);
        Intent intent = new Intent(app, EthreelistActivity.class).putExtra("data", programme)
                .putExtra("tupian", "http://app.example/images/prog_teal.png");
        activity = Robolectric.buildActivity(EthreelistActivity.class, intent).setup().get();
        ListView tracks = activity.findViewById(R.id.three_list);
        Await.until(() -> tracks.getChildCount() > 0);
        tracks.performItemClick(tracks.getChildAt(0), 0, 0);
        awaitTitle(programme + " 第1集");
    }

    private void awaitTitle(String title) {
        Await.until(() -> title.equals(text(R.id.play_title)) && service.isPlaying());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        Await.pass(10);
    }

    @Test
    public void theProgrammeScreenListsTracksAndPlaysTheTappedOne() {
        open("轻音乐时光");
        assertEquals("轻音乐时光", text(R.id.three_name));
        assertEquals(3, EMusicUtils.sMusicList.size());
        assertEquals(0, EApplicationController.getPreferences().getInt("playpos", -1));
        ListView tracks = activity.findViewById(R.id.three_list);
        tracks.performItemClick(tracks.getChildAt(2), 2, 2);
        awaitTitle("轻音乐时光 第3集");
        assertEquals(2, EApplicationController.getPreferences().getInt("playpos", -1));
    }

    @Test
    public void aTrackWhoseAudioCannotBeOpenedIsNotPlayed() {
        String missing = "http://app.example/audio/missing.wav";
        ShadowMediaPlayer.addException(DataSource.toDataSource(missing), new IOException("no such file"));
        EMusicUtils.sMusicList = new ArrayList<>(Arrays.asList(new MusicItem("第1集", missing)));
        shadowOf(service.mPlayer).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        service.play(0);
        Await.pass(10);
        assertFalse(service.isPlaying());
    }

    @Test
    public void controlsPauseResumeSkipCycleTheModeAndGoOnWhenATrackEnds() {
        open("轻音乐时光");
        click(R.id.play_pause);
        assertFalse(service.isPlaying());
        assertEquals("播放", text(R.id.play_pause));
        click(R.id.play_pause);
        assertTrue(service.isPlaying());
        click(R.id.play_next);
        awaitTitle("轻音乐时光 第2集");
        click(R.id.play_pre);
        awaitTitle("轻音乐时光 第1集");
        Await.pass(61000);
        awaitTitle("轻音乐时光 第2集");

        click(R.id.play_mode);
        assertEquals("单曲循环", text(R.id.play_mode));
        assertEquals(PlayService.PLAY_MODE_SINGLE, EApplicationController.getPreferences().getInt("current_mode", -1));
        click(R.id.play_next);
        awaitTitle("轻音乐时光 第2集");
        click(R.id.play_mode);
        assertEquals("随机播放", text(R.id.play_mode));
        click(R.id.play_mode);
        assertEquals("顺序播放", text(R.id.play_mode));
    }

    @Test
    public void theSeekBarFollowsPlaybackAndDraggingItSeeksUnlessPaused() {
        open("轻音乐时光");
        SeekBar bar = activity.findViewById(R.id.play_seek);
        Await.until(() -> bar.getProgress() > 0);
        assertEquals(60000, bar.getMax());
        bar.setProgress(30000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Await.pass(10);
        assertTrue(service.getCurrentPosition() >= 30000);

        click(R.id.play_pause);
        int paused = service.getCurrentPosition();
        bar.setProgress(1000);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        Await.pass(10);
        assertEquals(paused, service.getCurrentPosition());
    }

    private void shake(float z) {
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{9, -9, z}).setTimestamp(1).build());
    }

    @Test
    public void aShakeSkipsOnceWhileBoundAndAgainAfterTheScreenBindsAgain() {
        open("轻音乐时光");
        shake(9);
        shake(9);
        assertEquals(1, service.getPlayingPosition());
        Await.pass(300);
        shake(7.9f);
        assertEquals(1, service.getPlayingPosition());

        Intent intent = new Intent(app, PlayService.class);
        service.onUnbind(intent);
        shake(9);
        assertEquals(1, service.getPlayingPosition());
        service.onRebind(intent);
        shake(9);
        assertEquals(2, service.getPlayingPosition());
    }

    @Test
    public void modesWrapAtBothEndsRepeatInSingleAndNeverRepeatInRandom() {
        MusicItem track = new MusicItem("第1集", AUDIO);
        EMusicUtils.sMusicList = new ArrayList<>(Arrays.asList(track, track, track));
        service.mPlayingPosition = 2;
        service.next();
        assertEquals(0, service.getPlayingPosition());
        service.pre();
        assertEquals(2, service.getPlayingPosition());

        service.switchPlayMode();
        service.next();
        service.pre();
        assertEquals(2, service.getPlayingPosition());

        service.switchPlayMode();
        for (int i = 0; i < 30; i++) {
            int before = service.getPlayingPosition();
            if (i % 2 == 0) {
                service.next();
            } else {
                service.pre();
            }
            assertNotEquals(before, service.getPlayingPosition());
        }
        EMusicUtils.sMusicList = new ArrayList<>(Arrays.asList(track));
        service.next();
        service.pre();
        assertEquals(0, service.getPlayingPosition());
    }

    @Test
    public void aStoredProgrammeIsListedInFavouritesAndOpensFromThere() {
        open("轻音乐时光");
        click(R.id.three_store);
        assertEquals("已收藏", text(R.id.three_store));
        EBendStoreActivity store = Robolectric.setupActivity(EBendStoreActivity.class);
        ListView stored = (ListView) ((ViewGroup) store.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(1, stored.getCount());
        assertEquals("轻音乐时光", stored.getItemAtPosition(0));
        stored.performItemClick(null, 0, 0);
        Intent opened = shadowOf(store).getNextStartedActivity();
        assertEquals("轻音乐时光", opened.getStringExtra("data"));
        assertEquals("http://app.example/images/prog_teal.png", opened.getStringExtra("tupian"));

        click(R.id.three_store);
        assertEquals("收藏", text(R.id.three_store));
        assertTrue(EBendStoreActivity.getStored().isEmpty());
    }

    @Test
    public void theSavedModeIsReadBackWhenTheServiceStarts() {
        service.switchPlayMode();
        service.switchPlayMode();
        PlayService next = Robolectric.buildService(PlayService.class).create().get();
        assertEquals(PlayService.PLAY_MODE_RANDOM, next.getCurrentPlayMode());
    }
}
