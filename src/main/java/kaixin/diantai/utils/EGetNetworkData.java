/*
 * Fetches a page of programmes from the URL built by ZuowenLab.url, parses it with
 * Ereadjson.gettingshulist and reports to one registered callback. getResult and getmoreResult
 * differ only in which callback method receives the list, and both bypass Volley's cache.
 * setCallBack must be called before any response arrives, since the listeners use the field
 * without a null check.
 */
package kaixin.diantai.utils;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import org.json.JSONException;

import java.util.List;

import kaixin.diantai.EApplicationController;
import kaixin.diantai.mdoel.ZuowenLab;
import kaixin.diantai.serializable.Etingshulist;

/**
 * 请求节目列表：第一页交给entryactivity，后面的页交给loadmoredata，失败时showlayout
 */
public class EGetNetworkData {
    /**
     * Single listener. The field is read when a response arrives, not when the request is sent, so
     * a later setCallBack also receives answers to requests already in flight.
     */
    private EntryActivityCallback callBack;

    public interface EntryActivityCallback {
        void entryactivity(List<Etingshulist> tingshulists);

        void loadmoredata(List<Etingshulist> tingshulist);

        void showlayout();
    }

    public EGetNetworkData(Context context) {
    }

    public void setCallBack(EntryActivityCallback callBack) {
        this.callBack = callBack;
    }

    public void getResult(String yiji, String erji, String search, String type, String offset) {
        request(ZuowenLab.url(yiji, erji, search, type, offset), false);
    }

    public void getmoreResult(String yiji, String erji, String search, String type, String offset) {
        request(ZuowenLab.url(yiji, erji, search, type, offset), true);
    }

    /**
     * more picks the target: false sends the list to entryactivity (first page), true to
     * loadmoredata (further pages).
     */
    private void request(String url, final boolean more) {
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                List<Etingshulist> list;
                try {
                    // Malformed JSON goes the same way as a network error, to showlayout with no
                    // list. An empty array is not an error and delivers an empty list.
                    list = Ereadjson.gettingshulist(response);
                } catch (JSONException e) {
                    callBack.showlayout();
                    return;
                }
                if (more) {
                    callBack.loadmoredata(list);
                } else {
                    callBack.entryactivity(list);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callBack.showlayout();
            }
        });
        request.setShouldCache(false);
        EApplicationController.getInstance().getRequestQueue().add(request);
    }
}
