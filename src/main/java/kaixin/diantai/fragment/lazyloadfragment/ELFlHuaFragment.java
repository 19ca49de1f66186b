/*
 * Shows a paged, pull-to-refresh list of Etingshulist entries for the topic held by the hosting
 * ELFlHuaActivity, and opens EthreelistActivity when an entry is tapped. A pull-down, or lazyLoad,
 * waits 500 ms, hides the activity's layout and asks EGetNetworkData for entries from offset "0".
 * A pull-up asks again, using the current item count as the offset. Results arrive through the
 * EntryActivityCallback: entryactivity replaces the contents of secdatas and loadmoredata appends
 * to it, and the adapter reads from that same list. The adapter always adds one footer row after
 * the data, and its label is kept in title so the callbacks can mark loading as finished.
 */
package kaixin.diantai.fragment.lazyloadfragment;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import kaixin.diantai.EApplicationController;
import kaixin.diantai.ELFlHuaActivity;
import kaixin.diantai.EMyDecoration;
import kaixin.diantai.EthreelistActivity;
import kaixin.diantai.R;
import kaixin.diantai.serializable.Etingshulist;
import kaixin.diantai.utils.EGetNetworkData;
import kaixin.diantai.utils.ESpaceItemDecoration;

public class ELFlHuaFragment extends ELazyloadFragment implements XRecyclerView.LoadingListener {

    /**
     * Backing list shared by the adapter and the callbacks. It is changed in place and never
     * reassigned, since the adapter was handed this exact instance.
     */
    private List<Etingshulist> secdatas = new ArrayList<>();
    /**
     * View type for the position just past the last entry, so onCreateViewHolder builds the footer
     * there instead of an item row.
     */
    private static final int FOOT_VIEW = 1;
    private Handler handler = new Handler();
    private CommonAdapter<Etingshulist> adapter;
    private EGetNetworkData mtingshudata;
    /**
     * Footer label, assigned only when a MyyViewHolder is built. It stays null until then, which
     * is why each callback checks it before writing.
     */
    private TextView title = null;
    private XRecyclerView recyclerView;
    private ImageLoader imageLoader;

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

        if (imageLoader == null)
            imageLoader = EApplicationController.getInstance().getImageLoader();
        mtingshudata = new EGetNetworkData(getActivity());
        // entryactivity clears the list before filling it and loadmoredata only appends, so which
        // method is called decides whether data replaces or extends the list.
        mtingshudata.setCallBack(new EGetNetworkData.EntryActivityCallback() {
            @Override
            public void entryactivity(List<Etingshulist> tingshulists) {
                // Clearing first makes a refresh replace the list instead of growing it: with 25
                // entries held, a 10-entry result leaves 10, not 35.
                secdatas.clear();
                secdatas.addAll(tingshulists);
                adapter.notifyDataSetChanged();
                recyclerView.refreshComplete();
                // Undoes the showsecflayout(false) from onRefresh now that data has arrived.
                mActivity.showsecflayout(true);
                mActivity.showloading(false);
                // A first page with fewer than 10 items is treated as the last page, so the footer
                // reads as complete; a full one sets it back to loading.
                if (title != null)
                    title.setText(tingshulists.size() < 10 ? "加载完成" : "加载中...");
            }
            @Override
            public void loadmoredata(List<Etingshulist> tingshulist) {
                secdatas.addAll(tingshulist);
                // Only an empty follow-up page marks the end. A non-empty page leaves the footer
                // text as it was.
                if (tingshulist.size() == 0 && title != null)
                    title.setText("加载完成");
                adapter.notifyDataSetChanged();
                // Ends the load-more state so the next pull-up can start another request.
                recyclerView.loadMoreComplete();
            }

            @Override
            public void showlayout() {
                // The null checks let this run even if the adapter or list has not been created
                // yet, or no activity is attached. It redraws and ends the refresh without
                // touching secdatas.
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
        // Third decoration on the list, after the spacing and EMyDecoration ones, so rows get all
        // three.
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        // All row binding happens in onBindViewHolder below, so convert is left empty.
        adapter = new CommonAdapter<Etingshulist>(getActivity(), R.layout.item, secdatas) {
            @Override
            protected void convert(ViewHolder holder, Etingshulist s, int position) {

            }

            @Override
            public void onBindViewHolder(ViewHolder holder, final int position) {
                // Skips the footer, whose position equals secdatas.size() and has no entry behind
                // it.
                if (position < secdatas.size()) {
                    holder.setText(R.id.itemtitle, secdatas.get(position).getThreefenlei());
                    holder.setText(R.id.itemmiaosu, secdatas.get(position).getMiaoshu());
                    holder.setText(R.id.itemrenshu, secdatas.get(position).getRenshu());
                    holder.setText(R.id.itemriqi, secdatas.get(position).getShijian());

                    NetworkImageView networkImageView = holder.itemView.findViewById(R.id.itemImageNetworkGrid);
                    networkImageView.setImageUrl(secdatas.get(position).getTupian(), imageLoader);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(getActivity(), EthreelistActivity.class);
                            // The entry is read from the list when the row is tapped, using the
                            // position captured at bind time.
                            intent.putExtra("data", secdatas.get(position).getThreefenlei());
                            intent.putExtra("tupian", secdatas.get(position).getTupian());
                            startActivity(intent);
                        }
                    });
                }
            }

            @Override
            public int getItemViewType(int position) {
                // With 12 entries, positions 0 to 11 are rows and position 12 is the footer.
                if (position == secdatas.size()) {
                    return FOOT_VIEW;
                }
                return super.getItemViewType(position);
            }

            @Override
            public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Footer holders are inflated from their own layout. Building one also stores its
                // label in title.
                if (viewType == FOOT_VIEW) {
                    View view = View.inflate(getActivity(), R.layout.wrecyclerview_footer, null);
                    return new MyyViewHolder(getActivity(), view);
                }
                return super.onCreateViewHolder(parent, viewType);
            }

            @Override
            public int getItemCount() {
                // One extra row for the footer.
                return secdatas.size() + 1;
            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setPullRefreshEnabled(true);//打开下拉刷新功能
        // Connects pull-down to onRefresh and pull-up to onLoadMore.
        recyclerView.setLoadingListener(this);//设置上拉加载监听
    }


    @Override
    public void lazyLoad() {
        // Starts the list's own refresh, which runs the same path as a pull-down. It needs init to
        // have run first so that recyclerView and the listener exist.
        recyclerView.refresh();
    }

    /**
     * Footer holder. Its constructor writes into the fragment's title field, so the most recently
     * built footer is the one the callbacks update.
     */
    public class MyyViewHolder extends ViewHolder {

        public MyyViewHolder(Context context, View itemView) {
            super(context, itemView);
            title = itemView.findViewById(R.id.loadtext);
        }
    }

    @Override
    public void onRefresh() {
        // Delays the request by 500 ms. The layout is hidden first and stays hidden until a
        // callback shows it again.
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
        // The offset is the number of entries already held, so with 20 loaded the request starts
        // at "20". The hosting activity must be an ELFlHuaActivity, or the cast throws.
        mtingshudata.getmoreResult("", ((ELFlHuaActivity) mActivity).topics, "", "2", Integer.toString(secdatas.size()));
    }

    private void initData() {
        // Same request as onLoadMore, but from offset "0".
        mtingshudata.getResult("", ((ELFlHuaActivity) mActivity).topics, "", "2", "0");
    }
}
