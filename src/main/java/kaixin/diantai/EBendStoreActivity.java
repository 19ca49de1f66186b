/*
 * Lists the programs the user has starred and opens a program's page when one is tapped. The
 * starred list lives as JSON in the shared bendstore value; EthreelistActivity rewrites that value
 * when the star is toggled and reads it through getStored.
 */
package kaixin.diantai;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.json.JSONException;

import java.util.ArrayList;
import java.util.List;

import kaixin.diantai.serializable.Etingshulist;
import kaixin.diantai.utils.EKeys;
import kaixin.diantai.utils.Ereadjson;

/**
 * 收藏的节目，点一个打开节目页
 */
public class EBendStoreActivity extends Activity {
    private ListView listView;

    /**
     * 收藏保存在共享的bendstore里，是节目(threefenlei, tupian)的json数组
     */
    public static List<Etingshulist> getStored() {
        try {
            // A parse error gives an empty list instead of an exception, so callers can iterate
            // without checks.
            return Ereadjson.gettingshulist(EKeys.getStrsharevalue("bendstore"));
        } catch (JSONException e) {
            return new ArrayList<Etingshulist>();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every resume, so a program un-starred on its own page is gone when the user
        // comes back here.
        final List<Etingshulist> stored = getStored();
        List<String> names = new ArrayList<String>();
        for (Etingshulist item : stored) {
            names.add(item.getThreefenlei());
        }
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(EBendStoreActivity.this, EthreelistActivity.class);
                // Only the name and image are passed and no musiclist, so the program page fetches
                // its tracks itself.
                intent.putExtra("data", stored.get(position).getThreefenlei());
                intent.putExtra("tupian", stored.get(position).getTupian());
                startActivity(intent);
            }
        });
    }
}
