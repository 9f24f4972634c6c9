/*
 * A sheet of choices at the bottom of the screen: a title, one row per item and a cancel row.
 * Picking an item or cancel closes the sheet first; the back key closes it and reports onBack.
 */
package ralnerex.customservice.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galrifen.zssj.yayagame.R;

/**
 * Call builder() before any other method except setOnCancelBtnListener, because it creates the
 * dialog, titleView and contentLayout. Until then the setters, addSheetItem and show fail with a
 * NullPointerException.
 */
public class BottomPopupWindow {

    public enum SheetItemColor {
        Blue(R.color.action_sheet_blue);

        /**
         * Holds a color resource id, not a color value; addSheetItem resolves it through
         * getResources().getColor.
         */
        private final int colorRes;

        SheetItemColor(int colorRes) {
            this.colorRes = colorRes;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    public interface OnPopupBtnListener {
        void onCancel();

        void onBack();
    }

    private final Context context;
    private Dialog dialog;
    private TextView titleView;
    private LinearLayout contentLayout;
    /**
     * May stay null, so both uses check for it. It is read when the click happens, so setting it
     * after builder() still takes effect.
     */
    private OnPopupBtnListener popupBtnListener;

    public BottomPopupWindow(Context context) {
        this.context = context;
    }

    public BottomPopupWindow builder() {
        dialog = new Dialog(context, R.style.ActionGeneralDialog);
        dialog.setContentView(R.layout.popup_window_bottom_layout);
        // Pins the window to the bottom edge; the layout on the next line makes it full width and
        // only as tall as its rows.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleView = (TextView) dialog.findViewById(R.id.tv_popup_window_title);
        contentLayout = (LinearLayout) dialog.findViewById(R.id.layout_popup_window_content);
        dialog.findViewById(R.id.tv_popup_window_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet closes before onCancel runs, so the listener can open another dialog
                // without this one on top.
                dialog.dismiss();
                if (popupBtnListener != null) {
                    popupBtnListener.onCancel();
                }
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                // Only the release of the back key is handled. Other keys, and the back key's
                // press, return false so the dialog's own handling goes on. Because the release is
                // consumed here, back closes the sheet and reports onBack even after
                // setCancelable(false).
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
                    return false;
                }
                dialog.dismiss();
                if (popupBtnListener != null) {
                    popupBtnListener.onBack();
                }
                return true;
            }
        });
        return this;
    }

    public BottomPopupWindow setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public BottomPopupWindow setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public BottomPopupWindow setCanceled(boolean canceledOnTouchOutside) {
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        return this;
    }

    public BottomPopupWindow setOnCancelBtnListener(OnPopupBtnListener listener) {
        this.popupBtnListener = listener;
        return this;
    }

    public BottomPopupWindow addSheetItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // The item number is 1-based and counts rows already in the layout. With two items added,
        // the next one gets 3.
        final int which = contentLayout.getChildCount() + 1;
        TextView item = new TextView(context);
        item.setText(text);
        item.setTextSize(18);
        item.setGravity(Gravity.CENTER);
        // The padding is in pixels, while setTextSize(18) above is in scaled pixels.
        item.setPadding(0, 30, 0, 30);
        item.setTextColor(context.getResources().getColor(color.colorRes));
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The listener is not null-checked, so passing null fails only when the row is
                // tapped.
                listener.onClick(which);
            }
        });
        contentLayout.addView(item);
        return this;
    }

    public void show() {
        dialog.show();
    }
}
