/*
 * Shows the categories of the topic named by the fenleitext extra in a three-column grid.
 * EGetNetworkData fetches the categories; its callback fills the grid and hides the loading view.
 * Tapping a cell opens ESecFlActivity with every category name and the tapped index, so the pager
 * can swipe across all of them.
 */
package kaixin.diantai;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kaixin.diantai.fragment.EOGridViewAdapter;
import kaixin.diantai.serializable.Etingshulist;
import kaixin.diantai.utils.EGetNetworkData;

/**
 * 一个话题（fenleitext）的分类网格，点一个分类打开它的节目列表
 */
public class Egridviewactivity extends EFirstImplementionsActivity {
    private GridView gridView;
    private List<Etingshulist> mlist = new ArrayList<Etingshulist>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Built in code and added to the layout's secflayout, since activity_list is shared with
        // other list pages.
        gridView = new GridView(this);
        gridView.setNumColumns(3);
        ((ViewGroup) findViewById(R.id.secflayout)).addView(gridView);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Names are taken from mlist, which the callback replaces, so they line up with
                // the grid's positions.
                String[] topics = new String[mlist.size()];
                for (int i = 0; i < topics.length; i++) {
                    topics[i] = mlist.get(i).getThreefenlei();
                }
                Intent intent = new Intent(Egridviewactivity.this, ESecFlActivity.class);
                intent.putExtra("topics", topics);
                // Grid position equals pager page: for example, with categories A, B, C, tapping B
                // opens the pager on B with A and C a swipe away.
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        EGetNetworkData data = new EGetNetworkData(this);
        data.setCallBack(new EGetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<Etingshulist> tingshulists) {
                // Kept for the click handler, which reads the category names from it.
                mlist = tingshulists;
                ArrayList<HashMap> listitem = new ArrayList<HashMap>();
                for (Etingshulist item : tingshulists) {
                    HashMap map = new HashMap();
                    map.put("images", item.getTupian());
                    map.put("titles", item.getThreefenlei());
                    listitem.add(map);
                }
                gridView.setAdapter(new EOGridViewAdapter(Egridviewactivity.this, listitem));
                // The grid stays empty until this callback runs.
                showloading(false);
            }

            @Override
            public void loadmoredata(List<Etingshulist> tingshulist) {
            }

            @Override
            public void showlayout() {
                // This callback only hides the loading view and does not fill the grid.
                showloading(false);
            }
        });
        // Only the second argument comes from this page, the topic name; the other values are
        // fixed.
        data.getResult("", getIntent().getStringExtra("fenleitext"), "", "1", "0");
    }
}
