/*
 * Serializable pair of a track's display name and its audio address, so whole lists can travel
 * inside Intent extras between pages.
 */
package kaixin.diantai.EBean;

import java.io.Serializable;

/**
 * 音轨：名称和音频地址
 */
public class MusicItem implements Serializable {
    private String name;
    private String yinpin;

    public MusicItem(String name, String yinpin) {
        this.name = name;
        this.yinpin = yinpin;
    }

    public String getName() {
        return name;
    }

    public String getYinpin() {
        return yinpin;
    }
}
