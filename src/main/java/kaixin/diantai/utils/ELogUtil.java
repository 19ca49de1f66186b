/*
 * Forwards info-level messages to android.util.Log under the given tag.
 */
package kaixin.diantai.utils;

import android.util.Log;

public class ELogUtil {
    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
