/*
 * Title text view that remembers its index and recolours itself for a selected state.
 */
package kaixin.diantai;

import android.content.Context;
import android.widget.TextView;

/**
 * 标题栏的标题：选中时换颜色
 */
public class ETitleView extends TextView {
    private int index;

    public ETitleView(Context context) {
        super(context);
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }

    public void setSelectedState(int state) {
        // Only state 1 means selected; any other value gets the normal colour.
        setTextColor(getResources().getColor(state == 1 ? R.color.tab_selected : R.color.tab_normal, null));
    }
}
