/*
 * Shows a list of six rows that all carry the same fixed title, and opens EAutolistactivity when
 * one is tapped. onCreateView builds two parallel collections in one loop: a map list for the
 * adapter and the EMlist list mlist. Because they are built together, a row position also indexes
 * its EMlist. The click listener copies the tapped entry's name and a search code into shared
 * values through EKeys before starting the activity.
 */
package kaixin.diantai.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kaixin.diantai.EAutolistactivity;
import kaixin.diantai.EBean.MusicItem;
import kaixin.diantai.EUIHelper;
import kaixin.diantai.R;
import kaixin.diantai.mdoel.Zuowen;
import kaixin.diantai.utils.EKeys;
import kaixin.diantai.utils.Ereadjson;

public class EMyFragment extends Fragment {
    private List<EMlist> mlist = new ArrayList<EMlist>();
    private ListView listView;
    private EListViewAdapter adapter;
    private List<EMlist> mlist1 = new ArrayList<EMlist>();
    private Ereadjson mreadjson;
    private List<Zuowen> mdatalist;
    private ArrayList myADList;
    private int InsertNum;
    private int itemShowNum;

    public EMyFragment() {
    }

    public EMyFragment(List<Zuowen> datalist) {
        this.mdatalist = datalist;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.subfragment, container, false);
        ArrayList<HashMap> listitem = new ArrayList<HashMap>();
        // Each pass adds one adapter map and one EMlist with the loop index as indexid, so for i =
        // 3 row 3 shows the fixed title and mlist.get(3) has indexid 3.
        for (int i = 0; i < 6; i++) {
            HashMap map = new HashMap();
            map.put("titles", "生命之声");
            listitem.add(map);
            mlist.add(new EMlist(i, 0, 0, null, null, "生命之声", 0));
        }
        listView = view.findViewById(R.id.ListView1);
        // A transparent selector, so rows show no pressed highlight.
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        adapter = new EListViewAdapter(getActivity(), listitem, 1);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ItemClickListener());
        return view;
    }

    /**
     * Delegates to EUIHelper to open a sub-list screen with the given image path, title and music
     * items.
     */
    protected void sendRedirect(Context context, String imagepath, String title, ArrayList<MusicItem> data) {
        EUIHelper.startsublistActivity(context, imagepath, title, data);
    }

    protected void sendRedirect_dh(Context context, String imagepath, String title, ArrayList<MusicItem> data) {
        EUIHelper.startsubdhlistActivity(context, imagepath, title, data);
    }

    class ItemClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> baseAdapterView, View view, int position, long id) {
            // Both shared values are written before startActivity, so they are already stored when
            // EAutolistactivity is launched; cur_search gets the code 0 here.
            EKeys.putStrsharevalue("cur_nianji", mlist.get(position).getName());
            EKeys.putStrsharevalue("cur_search", "0");
            Intent intent = new Intent(getActivity(), EAutolistactivity.class);
            startActivity(intent);
        }
    }
}
