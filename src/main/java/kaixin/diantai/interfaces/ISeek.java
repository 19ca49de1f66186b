/*
 * Reports playback progress as a current position and a total duration, both ints.
 */
package kaixin.diantai.interfaces;

/**
 * 播放进度
 */
public interface ISeek {
    int getCurrentPosition();

    int getDuration();
}
