/*
 * Keeps the current playlist in one mutable static list that any code in the process can read,
 * edit or replace.
 */
package kaixin.diantai.utils;

import java.util.ArrayList;
import java.util.List;

import kaixin.diantai.EBean.MusicItem;

/**
 * 当前的播放列表
 */
public class EMusicUtils {
    public static List<MusicItem> sMusicList = new ArrayList<MusicItem>();
}
