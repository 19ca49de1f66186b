/*
 * Confirmation dialog built from a given layout. Taps on its cancel and OK views go to one
 * LeaveMyDialogListener, which tells them apart by the view passed in.
 */
package kaixin.diantai;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

/**
 * 退出确认框：取消和确定的点击交给LeaveMyDialogListener
 */
public class QuitDialog extends Dialog implements View.OnClickListener {
    private LeaveMyDialogListener listener;

    public interface LeaveMyDialogListener {
        void onClick(View view);
    }

    public QuitDialog(Context context, int width, int height, View layout, int style, LeaveMyDialogListener listener) {
        super(context, style);
        this.listener = listener;
        setContentView(layout);
        // The layout must contain both ids, or findViewById returns null and setting the listener
        // throws.
        layout.findViewById(R.id.textView_canel).setOnClickListener(this);
        layout.findViewById(R.id.textview_ok).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The dialog does not dismiss itself; closing it is up to the listener.
        listener.onClick(v);
    }
}
