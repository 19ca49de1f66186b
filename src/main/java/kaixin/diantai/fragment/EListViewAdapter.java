/*
 * Adapts a list of maps to a ListView, showing each map's "titles" value as one row of the
 * platform's single-line text layout. Rows are built in getView, which reuses a view the ListView
 * hands back and inflates one only when none is offered.
 */
package kaixin.diantai.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 列表：每行显示"titles"
 */
public class EListViewAdapter extends BaseAdapter {
    private Context context;
    /**
     * Rows in display order. Each map must hold a CharSequence under "titles", or the cast in
     * getView fails. The list is stored as passed, so a caller that changes it must call
     * notifyDataSetChanged.
     */
    private ArrayList<HashMap> listitem;

    public EListViewAdapter(Context context, ArrayList<HashMap> listitem, int type) {
        this.context = context;
        this.listitem = listitem;
    }

    @Override
    public int getCount() {
        return listitem.size();
    }

    @Override
    public Object getItem(int position) {
        return listitem.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to a row only while the list is not
        // reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // simple_list_item_1's root view is itself a TextView, which is why the recycled or new
        // view can be cast straight to TextView below.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText((CharSequence) listitem.get(position).get("titles"));
        return convertView;
    }
}
