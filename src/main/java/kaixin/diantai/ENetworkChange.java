/*
 * Broadcast receiver that shows a short no-network toast whenever it fires while NetworkUtils
 * reports no usable connection; a working connection shows nothing.
 */
package kaixin.diantai;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import kaixin.diantai.utils.NetworkUtils;

/**
 * 网络变化：断网时提示
 */
public class ENetworkChange extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            Toast.makeText(context, R.string.no_network, Toast.LENGTH_SHORT).show();
        }
    }
}
