/*
 * A bound Android service that owns one MediaPlayer and plays tracks from the shared list
 * EMusicUtils.sMusicList by index. A client binds, reaches the instance through PlayBinder and
 * registers an OnMusicEventListener. play() prepares the track asynchronously, and the prepared
 * callback starts playback, stores and persists the index, then notifies the listener. next() and
 * pre() choose the following index from the play mode, which is persisted under "current_mode";
 * track completion and a strong shake both call next(). A single background thread publishes the
 * playback position every 200 ms while a track plays.
 */
package kaixin.diantai.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;

import java.io.IOException;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kaixin.diantai.EApplicationController;
import kaixin.diantai.interfaces.ISeek;
import kaixin.diantai.utils.ELogUtil;
import kaixin.diantai.utils.EMusicUtils;

/**
 *播放后台service
 */
public class PlayService extends Service implements ISeek, MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {
    /**
     * Created in onCreate, reset before each play() and released and set to null in release(),
     * which is why most accessors check it for null.
     */
    public MediaPlayer mPlayer;  //音频播放器
    /**
     * Index into EMusicUtils.sMusicList; next() and pre() move it before calling play(), and the
     * prepared callback sets it again to the clamped index and saves it as "playpos".
     */
    public int mPlayingPosition; //当前正在播放的歌曲在列表中的位置
    /**
     * Cleared in onUnbind, so events after unbinding go nowhere; every use checks it for null.
     */
    private OnMusicEventListener mListener;//播放的listener
    private Random random;  //随机播放类
    /**
     * 当前的播放模式
     */
    private int currentPlayMode;
    /**
     * 顺序播放
     */
    public static final int PLAY_MODE_ORDER = 0x0;
    /**
     * 单曲循环
     */
    public static final int PLAY_MODE_SINGLE = 0x1;
    /**
     * 随机播放
     */
    public static final int PLAY_MODE_RANDOM = 0x2;
    /**
     * 通知歌曲数据改变和播放状态改变
     *
     */
    public  interface OnMusicEventListener {

        /**
         * Called with the track index once that track is prepared, and again on rebind so a new
         * client can catch up.
         */
        public void onChange(int position);

        /**
         * Receives the current playback position in milliseconds from the progress thread.
         */
        public void onPublish(int progress);

        /**
         * Called after the prepared track's index has been stored and saved.
         */
        public void changefmcontroltitle();
    }

    /**
     * 播放进度更新线程
     */
    private ExecutorService mProgressUpdatedExecutor = Executors
            .newSingleThreadExecutor();
    /* 定义接口事件变量 */
    MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        public void onPrepared(MediaPlayer mp) {
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        // The shake listener is active only while a client is bound: onUnbind removes it and
        // onRebind registers it again.
        mSensorManager.registerListener(mSensorEventListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
        return new PlayBinder();
    }

    /**
     * Returns the service object itself, so the bound client calls its methods directly.
     */
    public class PlayBinder extends Binder {
        public PlayService getService() {
            return PlayService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must be set here because onBind, onUnbind and onDestroy all use the sensor manager.
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        random = new Random();
        mPlayer = new MediaPlayer();
        // Restores the mode saved by switchPlayMode, falling back to order when nothing has been
        // saved.
        currentPlayMode = EApplicationController.getPreferences().getInt("current_mode", PLAY_MODE_ORDER);
        // Starts the endless progress loop on the executor's only thread; it runs for the life of
        // the service.
        mProgressUpdatedExecutor.execute(mPublishProgressRunnable);
    }


    @Override
    public int getCurrentPosition() {
        if (mPlayer != null) {
            return mPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public int getDuration() {
        if (mPlayer != null) {
            return mPlayer.getDuration();
        }
        return 0;
    }

    /**
     * 切换播放模式
     *
     * @return 返回当前模式
     */
    public int switchPlayMode() {

        // Cycles order to single to random and back, e.g. 0 to 1 to 2 to 0; an unknown value stays
        // unchanged but is still saved.
        switch (currentPlayMode) {
            case PlayService.PLAY_MODE_ORDER:
                currentPlayMode = PlayService.PLAY_MODE_SINGLE;
                break;
            case PlayService.PLAY_MODE_SINGLE:
                currentPlayMode = PlayService.PLAY_MODE_RANDOM;
                break;
            case PlayService.PLAY_MODE_RANDOM:
                currentPlayMode = PlayService.PLAY_MODE_ORDER;
                break;
        }
        // commit() writes synchronously, so the next onCreate reads the new mode.
        EApplicationController.getPreferences()
                .edit()
                .putInt("current_mode", currentPlayMode)
                .commit();

        return currentPlayMode;
    }

    /**
     * 获取当前的播放模式
     *
     * @return
     */
    public int getCurrentPlayMode() {
        return currentPlayMode;
    }

    public void setOnMusicEventListener(PlayService.OnMusicEventListener l) {
        mListener = l;
    }
    //初始化播放器状态
    private void resetPlayer()
    {
        if (mPlayer != null) {
            mPlayer.reset();
        }
    }

    /**
     * Clamps the index into 0 to size-1, e.g. with 5 tracks -3 becomes 0 and 9 becomes 4; with an
     * empty list the clamp yields -1.
     */
    public void play(int position) {
        if (position < 0) {
            position = 0;
        }
        if (position >= EMusicUtils.sMusicList.size()) {
            position = EMusicUtils.sMusicList.size() - 1;
        }
        final int mposition = position;
        // Reset returns the player to the idle state, which setDataSource requires after a
        // previous track was loaded.
        resetPlayer();

        // prepareAsync returns at once, so start() and the listener updates must wait for this
        // callback.
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {//异步准备方式

            @Override
            public void onPrepared(MediaPlayer mp) {
                start();//放在onPerpare中才可以顺利播放
                if (mListener != null) {
                   mListener.onChange(mposition);
                }
                mPlayingPosition = mposition;
                EApplicationController.getPreferences()
                        .edit()
                        .putInt("playpos", mPlayingPosition)
                        .commit();

                if (mListener != null) {
                    mListener.changefmcontroltitle();
                }
            }
        });
        mPlayer.setOnErrorListener(this);
        mPlayer.setOnCompletionListener(this);
        try {
            mPlayer.setDataSource(EMusicUtils.sMusicList.get(position).getYinpin());
        } catch (IOException e) {
            // On failure nothing is prepared; the player stays idle and mPlayingPosition keeps its
            // old value.
            e.printStackTrace();
            return;
        }
        mPlayer.prepareAsync();

    }

    /**
     * Returns -1 when already playing, otherwise starts the player and returns the current index.
     */
    public int resume() {
        if (isPlaying()) {
            return -1;
        }
        if (mPlayer != null)
            mPlayer.start();

        return mPlayingPosition;
    }

    /**
     * Returns -1 when not playing, otherwise pauses and returns the current index.
     */
    public int pause() {
        if (!isPlaying()) {
            return -1;
        }
        if (mPlayer != null)
            mPlayer.pause();

        return mPlayingPosition;
    }

    /**
     * In single mode the index is unchanged, so the same track plays again.
     */
    public void next() {
        switch (currentPlayMode) {
            case PLAY_MODE_SINGLE:
            default:
                break;
            case PLAY_MODE_RANDOM:
                // The random index is in the range 0 to size-1; while there are two or more tracks it
                // is drawn again until it differs from the current track.
                int r = random.nextInt(EMusicUtils.sMusicList.size());
                ELogUtil.i("qd", "position random...pre..postion.." + mPlayingPosition + " r===" + r);
                // With one track the loop is skipped and r stays 0.
                while (mPlayingPosition == r && EMusicUtils.sMusicList.size() > 1) {
                    r = random.nextInt(EMusicUtils.sMusicList.size());
                }
                mPlayingPosition = r;
                break;
            case PLAY_MODE_ORDER:
                // Wraps to the first track, e.g. with 4 tracks index 3 becomes 0; the >= test also
                // wraps an index left past the end after the list shrinks.
                if (mPlayingPosition >= EMusicUtils.sMusicList.size() - 1) {
                    mPlayingPosition = 0;
                } else {
                    mPlayingPosition = mPlayingPosition + 1;
                }
                break;
        }
        play(mPlayingPosition);

    }

    /**
     * Mirrors next(): single mode repeats the track, random mode draws a different index, order
     * mode steps back.
     */
    public void pre() {
        switch (currentPlayMode) {
            case PLAY_MODE_SINGLE:
            default:

                break;
            case PLAY_MODE_RANDOM:
                int r = random.nextInt(EMusicUtils.sMusicList.size());
                ELogUtil.i("qd", "position random...pre..postion.." + mPlayingPosition + " r===" + r);
                while (mPlayingPosition == r && EMusicUtils.sMusicList.size() > 1) {
                    r = random.nextInt(EMusicUtils.sMusicList.size());  //重抽，防止连续播放同一首歌曲
                }
                mPlayingPosition = r;
                break;
            case PLAY_MODE_ORDER:
                // Wraps to the last track, e.g. with 4 tracks index 0 becomes 3.
                if (mPlayingPosition == 0) {
                    mPlayingPosition = EMusicUtils.sMusicList.size() - 1;
                } else {
                    mPlayingPosition = mPlayingPosition - 1;
                }
                break;
        }
        play(mPlayingPosition);
    }

    public boolean isPlaying() {
        return (mPlayer != null && mPlayer.isPlaying());
    }

    public int getPlayingPosition() {
        return mPlayingPosition;
    }

    public void seek(int msec) {
        // Seeking is ignored while the player is paused or idle.
        if (!isPlaying())
            return;
        if (mPlayer != null)
            mPlayer.seekTo(msec);
    }

    /**
     * No null check; it is called from the prepared callback, after the player was created.
     */
    public void start() {
        mPlayer.start();
    }
    /**
     * Set when a shake triggers next() and cleared 200 ms later, so one shake skips only one
     * track.
     */
    private boolean isShaking;
    @Override
    public void onCompletion(MediaPlayer mp) {
        // Advances according to the play mode; in single mode this replays the same index.
        next();

    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion and playback stops without advancing.
        return true;
    }

    private MediaPlayer.OnBufferingUpdateListener mBufferUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // Forwards the buffering percentage through the same onPublish channel that carries
            // positions.
            if (mListener != null) {
                mListener.onPublish(percent);
            }
        }
    };


    /**
     * for watching shaking:
     **/
    private SensorEventListener mSensorEventListener = new SensorEventListener() {

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (isShaking) {
                return;
            }
            if (Sensor.TYPE_ACCELEROMETER == event.sensor.getType()) {
                float[] values = event.values;
                // All three axes must exceed 8 at once; gravity alone, about 9.8 on a single axis
                // at rest, does not pass the test.
                if (Math.abs(values[0]) > 8 && Math.abs(values[1]) > 8
                        && Math.abs(values[2]) > 8) {
                    isShaking = true;
                    next();
                    // Posted to the thread that delivers sensor events; the flag drops 200 ms
                    // after the skip.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            isShaking = false;
                        }
                    },200);

                }
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };
    private SensorManager mSensorManager;

    @Override
    public boolean onUnbind(Intent intent) {
        // Dropping the listener before unregistering the sensor stops both progress and
        // shake-driven updates reaching the old client.
        mListener = null;
        mSensorManager.unregisterListener(mSensorEventListener);
        // Returning true asks the system to call onRebind when a client binds again.
        return true;
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
        // Re-registers the shake listener removed in onUnbind.
        mSensorManager.registerListener(mSensorEventListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_GAME);
        if (mListener != null) {
            // Pushes the current index so a newly set listener can show the playing track.
            mListener.onChange(mPlayingPosition);
        }
    }

    @Override
    public void onDestroy() {
        // Stops the progress thread and releases the player before the sensor listener is removed.
        release();
        mSensorManager.unregisterListener(mSensorEventListener);
        super.onDestroy();
    }

    private void release() {
        // shutdownNow is skipped when the executor is already shut down; the field is nulled
        // afterwards.
        if (!mProgressUpdatedExecutor.isShutdown()) {
            mProgressUpdatedExecutor.shutdownNow();
        }
        mProgressUpdatedExecutor = null;
        // After release the player is unusable, so the field is nulled and the null checks
        // elsewhere see it.
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
    }

    /**
     * 循环发布播放进度，以更新主ui界面
     */
    private Runnable mPublishProgressRunnable = new Runnable() {

        @Override
        public void run() {
            // Publishes only while a track plays and a listener is set, sleeping 200 ms between
            // checks.
            while (true) {
                if (mPlayer != null && mPlayer.isPlaying()
                        && mListener != null) {
                    mListener.onPublish(mPlayer.getCurrentPosition());
                }
                SystemClock.sleep(200);
            }

        }
    };
}
