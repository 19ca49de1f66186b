/*
 * Gives every RecyclerView item the same left and right margin and a bottom margin, in pixels as
 * passed. The top offset is left at zero, so vertical gaps between items come only from the bottom
 * margin.
 */
package kaixin.diantai.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item的左右间距和上下间距
 */
public class ESpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int leftRight;
    private int topBottom;

    public ESpaceItemDecoration(int leftRight, int topBottom) {
        this.leftRight = leftRight;
        this.topBottom = topBottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.left = leftRight;
        outRect.right = leftRight;
        outRect.bottom = topBottom;
    }
}
