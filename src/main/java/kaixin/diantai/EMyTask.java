/*
 * Fetches a page off the main thread with EDMethod.getHtml and delivers the text to the handler as
 * message 0.
 */
package kaixin.diantai;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;

/**
 * 在后台抓取网页，然后把网页文本作为消息0的obj发给handler（抓取失败时为空文本）
 */
public class EMyTask extends AsyncTask<String, Void, String> {
    private Handler handler;

    public EMyTask(Handler handler) {
        this.handler = handler;
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            return EDMethod.getHtml(params[0]);
        } catch (IOException e) {
            e.printStackTrace();
            // A failed fetch still reaches the handler, so the receiver cannot tell failure from
            // an empty page.
            return "";
        }
    }

    @Override
    protected void onPostExecute(String result) {
        // Runs on the main thread after the fetch, and passes the text as the message's obj.
        handler.sendMessage(handler.obtainMessage(0, result));
    }
}
