/*
 * Feeds a grid from a list of maps, showing each item's local drawable and title in a recycled
 * cell. Unlike EOGridViewAdapter, images here are resource IDs set as the image view's background.
 */
package kaixin.diantai.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kaixin.diantai.EApplicationController;
import kaixin.diantai.R;

public class EQimeGridViewAdapter extends BaseAdapter {

    private Context context;

    private ImageLoader imageLoader;
    private ArrayList<HashMap> listitem;

    public EQimeGridViewAdapter(Context context, ArrayList<HashMap> xmppInfoItem) {
        this.context = context;
        listitem = xmppInfoItem;
        if (imageLoader == null) {
            imageLoader = EApplicationController.getInstance().getImageLoader();
        }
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
        // Item IDs are just positions, so they change whenever the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.qimengriditeminfo, null);
        }
        TextView desc = convertView.findViewById(R.id.mitemNameGrid);
        ImageView imageView = convertView.findViewById(R.id.mgridview);

        Map map = listitem.get(position);
        // images must be an Integer resource ID and titles a CharSequence; any other type makes
        // the cast throw ClassCastException, and a null images value fails on unboxing to int.
        imageView.setBackgroundResource((Integer) map.get("images"));
        desc.setText((CharSequence) map.get("titles"));
        return convertView;
    }
}
