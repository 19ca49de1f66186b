/*
 * Shows a grid of topics, each with a drawable and a fenlei title, plus a search bar, and opens
 * Egridviewactivity for the tapped topic. getResult reuses mzuowen when it already has entries.
 * Otherwise it asks ZuowenLab for data, and the callback hands the result string to handler, which
 * runs initdata to parse it and build the grid. Both paths build the same map list for
 * EQimeGridViewAdapter, then hide the loading bar and show the grid. mzuowen also backs the click
 * handler, so grid positions index it.
 */
package kaixin.diantai.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kaixin.diantai.EApplicationController;
import kaixin.diantai.EBean.MusicItem;
import kaixin.diantai.ESearchListener;
import kaixin.diantai.EUIHelper;
import kaixin.diantai.Egridviewactivity;
import kaixin.diantai.R;
import kaixin.diantai.mdoel.Zuowen;
import kaixin.diantai.mdoel.ZuowenLab;
import kaixin.diantai.utils.EKeys;
import kaixin.diantai.utils.Ereadjson;

public class EQimengTabFragment extends Fragment {
    private final static int MSG_IS_FAIL = 0;
    private final static int MSG_IS_OK = 1;
    private final static int MSG_IS_GEN = 2;


    private Ereadjson mreadjson;
    private ArrayList myADList;
    private int InsertNum;

    private GridView gridView;
    private EQimeGridViewAdapter adapter;
    private ProgressBar loading;
    private EditText edit_search;
    private ImageView msearch;

    private ESearchListener mSearchListener;
    private TextView mtitle;
    private boolean search_flag = false;
    List<Zuowen> mzuowen = new ArrayList<>();

    private String mfile;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.qimeng_tab_fragment, container, false);
        myADList = EApplicationController.getInstance().getMyList();
        InsertNum = EApplicationController.getInstance().getInsertADNum();
        loading = view.findViewById(R.id.loading);
        gridView = view.findViewById(R.id.galv_grroup);
        mtitle = view.findViewById(R.id.mtitle);
        msearch = view.findViewById(R.id.search_bar);
        edit_search = view.findViewById(R.id.edit_search);
        mSearchListener = new ESearchListener(getActivity(), msearch, edit_search,mtitle, "话题");
        msearch.setOnClickListener(mSearchListener);
        edit_search.setOnEditorActionListener(mSearchListener);
        // Runs before the click listener is set, but the grid only has items once an adapter is
        // attached, so taps cannot arrive before mzuowen is filled.
        getResult();
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(getActivity(), Egridviewactivity.class);
                // The fenleitext extra carries the tapped topic's fenlei; index i is valid because
                // the adapter's rows were built from mzuowen in the same order.
                intent.putExtra("fenleitext", mzuowen.get(i).getFenlei());
                startActivity(intent);
            }
        });

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        mSearchListener.hideeditsearch();
    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that constructs the fragment, and initdata runs on that looper whatever thread calls
     * onSuccess.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            Object jsonlist = msg.obj;
            // Only MSG_IS_OK is handled; messages with any other what value are ignored, and
            // msg.obj is the result string passed in onSuccess.
            switch (msg.what) {
                case MSG_IS_OK:
                    initdata(jsonlist.toString());
                    break;
            }
        }
    };

    private void initdata(String msg) {
        // The old entries are cleared, then mzuowen is replaced by the parsed list. The adapter
        // casts images to Integer and titles to CharSequence, so getContent and getFenlei must
        // return values of those types.
        mzuowen.clear();
        ArrayList<HashMap> listitem = new ArrayList<HashMap>();
        mzuowen = Ereadjson.getzwlist(msg);
        for (int i = 0; i < mzuowen.size(); i++) {
            HashMap map = new HashMap();
            map.put("images", mzuowen.get(i).getContent());
            map.put("titles", mzuowen.get(i).getFenlei());
            listitem.add(map);
        }
        adapter = new EQimeGridViewAdapter(getActivity(), listitem);
        gridView.setAdapter(adapter);
        loading.setVisibility(View.GONE);
        gridView.setVisibility(View.VISIBLE);
    }

    private void getResult() {
        // Sets the shared cur_search value to 4 for this tab each time the result is loaded.
        EKeys.putStrsharevalue("cur_search", "4");
        if (mzuowen.size() > 0) {
            ArrayList<HashMap> listitem = new ArrayList<HashMap>();
            for (int i = 0; i < mzuowen.size(); i++) {
                HashMap map = new HashMap();
                map.put("images", mzuowen.get(i).getContent());
                map.put("titles", mzuowen.get(i).getFenlei());
                listitem.add(map);
            }
            adapter = new EQimeGridViewAdapter(getActivity(), listitem);
            gridView.setAdapter(adapter);
            loading.setVisibility(View.GONE);
            gridView.setVisibility(View.VISIBLE);
        } else {
            ZuowenLab.get(getActivity(), new ZuowenLab.VolleyCallback() {
                @Override
                public void onSuccess(String result) {
                    // Message.obtain reuses a pooled message instead of allocating a new one.
                    Message msg = Message.obtain();
                    msg.what = MSG_IS_OK;
                    msg.obj = result;
                    handler.sendMessage(msg);
                }
            }, "", "", "", 0, false);
        }
    }

    protected void sendRedirect(Context context, String imagepath, String title, ArrayList<MusicItem> data) {
        EUIHelper.startsublistActivity(context, imagepath, title, data);
    }

    protected void sendRedirect_dh(Context context, String imagepath, String title, ArrayList<MusicItem> data) {
        EUIHelper.startsubdhlistActivity(context, imagepath, title, data);
    }
}
