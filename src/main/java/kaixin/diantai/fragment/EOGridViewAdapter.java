/*
 * Feeds a grid from a list of maps, showing each item's network image and title in a recycled
 * cell. The list is held by reference, and images load through the application-wide Volley
 * ImageLoader.
 */
package kaixin.diantai.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.NetworkImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import kaixin.diantai.EApplicationController;
import kaixin.diantai.R;

public class EOGridViewAdapter extends BaseAdapter {

    private Context context;

    private ImageLoader imageLoader;
    private ArrayList<HashMap> listitem;

    public EOGridViewAdapter(Context context, ArrayList<HashMap> xmppInfoItem) {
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated only when no recycled view is offered; the child lookups still
        // run on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.ogriditeminfo, null);
        }
        NetworkImageView imageView = convertView.findViewById(R.id.itemImageNetworkGrid);
        TextView desc = convertView.findViewById(R.id.mwenben);
        Map map = listitem.get(position);

        // Each map must hold a String URL under images and a CharSequence under titles, or the
        // casts throw ClassCastException; NetworkImageView fetches the image through imageLoader.
        imageView.setImageUrl((String) map.get("images"), imageLoader);
        desc.setText((CharSequence) map.get("titles"));
        return convertView;
    }
}
