/*
 * Builds query URLs for the single data endpoint and sends one-shot Volley string requests through
 * the application's shared request queue. The raw response body goes unchanged to the caller's
 * VolleyCallback.
 */
package kaixin.diantai.mdoel;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import kaixin.diantai.EApplicationController;

/**
 * 向接口请求数据
 */
public class ZuowenLab {
    private static final String API = "http://app.example/index.php";

    public interface VolleyCallback {
        void onSuccess(String result);
    }

    /**
     * Always asks for offset 0, the first page. The callback runs only when a response arrives,
     * and shouldCache decides whether Volley may answer from its cache.
     */
    public static void get(Context context, final VolleyCallback callback, String yiji, String erji, String search, int type, boolean shouldCache) {
        StringRequest request = new StringRequest(url(yiji, erji, search, Integer.toString(type), "0"), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                callback.onSuccess(response);
            }
        }, null);
        request.setShouldCache(shouldCache);
        EApplicationController.getInstance().getRequestQueue().add(request);
    }

    /**
     * 接口地址：type 0 话题，1 分类，2 分类的节目，3 节目的音轨，4 搜索；offset 起每页10条
     */
    public static String url(String yiji, String erji, String search, String type, String offset) {
        // The three text parameters are URL-encoded as UTF-8, so none may be null; type and offset
        // are appended as given. Example: type "2" and yiji "a b" give
        // ...?type=2&yiji=a+b&erji=...&offset=0.
        return API + "?type=" + type
                + "&yiji=" + URLEncoder.encode(yiji, StandardCharsets.UTF_8)
                + "&erji=" + URLEncoder.encode(erji, StandardCharsets.UTF_8)
                + "&search=" + URLEncoder.encode(search, StandardCharsets.UTF_8)
                + "&offset=" + offset;
    }
}
