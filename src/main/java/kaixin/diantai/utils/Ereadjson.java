/*
 * Turns endpoint response bodies, each a JSON array of objects, into topic, programme and track
 * lists. The methods react to bad input differently: getzwlist catches the parse error and returns
 * the rows read so far, while gettingshulist and getmusiclist throw JSONException for the caller
 * to handle, as EGetNetworkData does.
 */
package kaixin.diantai.utils;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import kaixin.diantai.EApplicationController;
import kaixin.diantai.EBean.MusicItem;
import kaixin.diantai.mdoel.Zuowen;
import kaixin.diantai.serializable.Etingshulist;

/**
 * 解析接口返回的json
 */
public class Ereadjson {
    /**
     * 话题：content是应用里图片资源的名称
     */
    public static List<Zuowen> getzwlist(String json) {
        List<Zuowen> list = new ArrayList<Zuowen>();
        Context context = EApplicationController.getInstance();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject object = array.getJSONObject(i);
                // The image is looked up by resource name through the application context.
                // getIdentifier returns 0 when no drawable has that name, so an unknown name
                // yields a Zuowen with id 0 rather than an error.
                int content = context.getResources().getIdentifier(object.getString("content"), "drawable", context.getPackageName());
                list.add(new Zuowen(object.getString("fenlei"), content));
            }
        } catch (JSONException e) {
            // Rows parsed before the failing element are kept. If the third object lacks "fenlei",
            // the first two are returned.
            e.printStackTrace();
        }
        return list;
    }

    public static List<Etingshulist> gettingshulist(String json) throws JSONException {
        List<Etingshulist> list = new ArrayList<Etingshulist>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // optString returns an empty string for a missing key, so incomplete objects still
            // become rows. Only a body that is not an array, or an element that is not an object,
            // throws.
            list.add(new Etingshulist(object.optString("threefenlei"), object.optString("miaoshu"),
                    object.optString("renshu"), object.optString("shijian"), object.optString("tupian")));
        }
        return list;
    }

    public static ArrayList<MusicItem> getmusiclist(String json) throws JSONException {
        ArrayList<MusicItem> list = new ArrayList<MusicItem>();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            // getString throws when "name" or "yinpin" is missing, so one incomplete track fails
            // the whole list.
            list.add(new MusicItem(object.getString("name"), object.getString("yinpin")));
        }
        return list;
    }
}
