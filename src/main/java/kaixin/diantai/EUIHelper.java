/*
 * Opens a program page and hands it the name, image and a ready track list.
 */
package kaixin.diantai;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import kaixin.diantai.EBean.MusicItem;

/**
 * 打开节目页
 */
public class EUIHelper {
    public static void startsublistActivity(Context context, String imagepath, String title, ArrayList<MusicItem> data) {
        Intent intent = new Intent(context, EthreelistActivity.class);
        intent.putExtra("data", title);
        intent.putExtra("tupian", imagepath);
        // With the list in the extras, EthreelistActivity shows these tracks directly instead of
        // fetching them.
        intent.putExtra("musiclist", data);
        context.startActivity(intent);
    }

    public static void startsubdhlistActivity(Context context, String imagepath, String title, ArrayList<MusicItem> data) {
        // Identical to startsublistActivity.
        startsublistActivity(context, imagepath, title, data);
    }
}
