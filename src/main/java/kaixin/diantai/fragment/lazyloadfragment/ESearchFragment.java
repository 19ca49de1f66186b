/*
 * Shows search results for the hosting ESearchActivity as a pull-to-refresh, pageable list of
 * Etingshulist entries, and opens EthreelistActivity for a tapped result. The query is the
 * activity's topics[0], sent as the third argument with type "4", first from offset "0" and then
 * from the current result count. A refresh waits 500 ms, hides the activity's layout and requests
 * the first page. The EntryActivityCallback replaces secdatas with that page, or appends a later
 * one, and shows the layout again. The adapter draws secdatas plus one footer row, whose label is
 * kept in title to show when no more results came back.
 */
package kaixin.diantai.fragment.lazyloadfragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import kaixin.diantai.EApplicationController;
import kaixin.diantai.EMyDecoration;
import kaixin.diantai.ESearchActivity;
import kaixin.diantai.EthreelistActivity;
import kaixin.diantai.R;
import kaixin.diantai.serializable.Etingshulist;
import kaixin.diantai.utils.EGetNetworkData;
import kaixin.diantai.utils.ESpaceItemDecoration;

public class ESearchFragment extends ELazyloadFragment implements XRecyclerView.LoadingListener {
    //数据源
    private List<Etingshulist> secdatas = new ArrayList<>();
    //底部加载视图类型
    private static final int FOOT_VIEW = 1;
    private Handler handler = new Handler();
    private CommonAdapter<Etingshulist> adapter;
    private EGetNetworkData mtingshudata;
    private TextView title = null;
    private XRecyclerView recyclerView;
    private ImageLoader imageLoader;
    /**
     * Typed as ESearchActivity so topics, showsecflayout and showloading are reached without a
     * cast. It is set in onAttach and so is available once the fragment is attached.
     */
    private ESearchActivity mActivity;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Casting here fails at attach time if the host is not an ESearchActivity.
        mActivity = (ESearchActivity) getActivity();
    }

    @Override
    public int setContentView() {
        return R.layout.fragment_page;
    }

    @Override
    public void init() {
        recyclerView = rootView.findViewById(R.id.recyclerview);
        //设置item的上下左右间距
        recyclerView.addItemDecoration(new ESpaceItemDecoration(0, 30));
        //添加分隔线
        recyclerView.addItemDecoration(new EMyDecoration());

        //设置类似于listview的LinearLayoutManager,表现形式为listview
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Fetched once from the application controller and reused by each row's NetworkImageView.
        if (imageLoader == null)
            imageLoader = EApplicationController.getInstance().getImageLoader();
        mtingshudata = new EGetNetworkData(getActivity());
        mtingshudata.setCallBack(new EGetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<Etingshulist> tingshulists) {
                // Replacing the list means a new search or refresh drops earlier results: 30 held
                // and 8 returned leaves 8.
                secdatas.clear();
                secdatas.addAll(tingshulists);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                // Shows again the layout that onRefresh hid.
                mActivity.showsecflayout(true);
                mActivity.showloading(false);
                // A first page with fewer than 10 results is treated as the last page; a full one
                // sets the footer back to loading.
                if (title != null)
                    title.setText(tingshulists.size() < 10 ? "加载完成" : "加载中...");
            }

            @Override
            public void loadmoredata(List<Etingshulist> tingshulist) {
                // Adds the next batch after the existing results. An empty batch marks the end in
                // the footer.
                secdatas.addAll(tingshulist);
                if (tingshulist.size() == 0 && title != null)
                    title.setText("加载完成");
                adapter.notifyDataSetChanged();
                // Lets XRecyclerView start another load-more on the next pull-up.
                recyclerView.loadMoreComplete();
            }

            @Override
            public void showlayout() {
                // Guarded so it works before the adapter and list exist or without an attached
                // activity. The results stay as they were.
                if (adapter != null)
                    adapter.notifyDataSetChanged();
                if (recyclerView != null)
                    recyclerView.refreshComplete();
                if (mActivity != null) {
                    mActivity.showsecflayout(true);
                    mActivity.showloading(false);
                }
            }
        });

        // Unlike the other lists, this one adds no DividerItemDecoration, only the spacing and
        // EMyDecoration ones.
        adapter = new CommonAdapter<Etingshulist>(getActivity(), R.layout.item, secdatas) {
            @Override
            protected void convert(ViewHolder holder, Etingshulist s, int position) {

            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // Results fill positions 0 to size-1. The footer at size is left unbound here.
                if (position < secdatas.size()) {
                    holder.setText(R.id.itemtitle, secdatas.get(position).getThreefenlei());
                    holder.setText(R.id.itemmiaosu, secdatas.get(position).getMiaoshu());
                    holder.setText(R.id.itemrenshu, secdatas.get(position).getRenshu());
                    holder.setText(R.id.itemriqi, secdatas.get(position).getShijian());

                    NetworkImageView networkImageView = holder.itemView.findViewById(R.id.itemImageNetworkGrid);
                    networkImageView.setImageUrl(secdatas.get(position).getTupian(), imageLoader);
                    // Reads the result at the bound position when tapped, and sends its picture
                    // URL as "tupian" and its getThreefenlei value as "data".
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), EthreelistActivity.class);
                            intent.putExtra("tupian", secdatas.get(position).getTupian());
                            intent.putExtra("data", secdatas.get(position).getThreefenlei());
                            startActivity(intent);
                        }
                    });
                }

            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // The footer gets its own inflated layout, and MyyViewHolder captures its label
                // into title.
                if (viewType == FOOT_VIEW) {
                    View view = View.inflate(getActivity(), R.layout.wrecyclerview_footer, null);
                    return new MyyViewHolder(getActivity(), view);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public int getItemViewType(int position) {
                // With 5 results, position 5 is the footer.
                if (position == secdatas.size()) {
                    return FOOT_VIEW;
                }
                return super.getItemViewType(position);
            }

            @Override
            public int getItemCount() {
                // One row beyond the results for the footer, so the count is 1 even with no
                // results.
                return secdatas.size() + 1;
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);//打开下拉刷新功能
        recyclerView.setLoadingListener(this);//设置上拉加载监听
    }

    @Override
    public void lazyLoad() {
        // Runs a refresh as if pulled down. It needs init to have set the adapter and listener.
        recyclerView.refresh();
    }

    public class MyyViewHolder extends ViewHolder {

        /**
         * Building the footer holder is what gives title its value. A newer footer replaces the
         * earlier one.
         */
        public MyyViewHolder(Context context, View itemView) {
            super(context, itemView);
            title = itemView.findViewById(R.id.loadtext);
        }
    }

    @Override
    public void onRefresh() {
        // The layout is hidden before the delayed request and stays hidden until a callback runs.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mActivity.showsecflayout(false);
                initData();
            }
        }, 500);
    }

    @Override
    public void onLoadMore() {
        // The offset is the number of results held, e.g. "16" after 16 results, so the next page
        // follows them.
        mtingshudata.getmoreResult("", "", mActivity.topics[0], "4", Integer.toString(secdatas.size()));

    }


    private void initData() {
        // Same query as onLoadMore, restarted from offset "0".
        mtingshudata.getResult("", "", mActivity.topics[0], "4", "0");
    }
}
