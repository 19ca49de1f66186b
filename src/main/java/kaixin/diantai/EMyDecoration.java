/*
 * Draws a one-pixel light grey line under every RecyclerView item, between the parent's left and
 * right padding.
 */
package kaixin.diantai;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item之间的细分隔线
 */
public class EMyDecoration extends RecyclerView.ItemDecoration {
    private Paint paint = new Paint();

    public EMyDecoration() {
        paint.setColor(0xFFDDDDDD);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Reserves one pixel below each item so the line drawn in onDraw does not overlap the next
        // item.
        outRect.bottom += 1;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Only children on screen are drawn; each line spans from child.getBottom() to one
            // pixel below it.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(), child.getBottom() + 1, paint);
        }
    }
}
