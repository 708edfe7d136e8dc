// Stand-in for ZLoading (not served by any reachable registry): only the members this app calls.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog {
    private final Context context;
    private int loadingColor = Color.BLACK;
    private boolean cancelable = true;
    private String hintText;
    private Dialog dialog;

    public ZLoadingDialog(Context context) {
        this.context = context;
    }

    /** The type only names the spinner's style; the stand-in shows one spinner for all. */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        loadingColor = color;
        return this;
    }

    public ZLoadingDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        hintText = text;
        return this;
    }

    public void show() {
        if (dialog == null) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                    context.getResources().getDisplayMetrics());
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            layout.setPadding(pad, pad, pad, pad);
            ProgressBar spinner = new ProgressBar(context);
            spinner.setIndeterminate(true);
            spinner.setIndeterminateTintList(ColorStateList.valueOf(loadingColor));
            layout.addView(spinner);
            TextView hint = new TextView(context);
            hint.setText(hintText);
            hint.setGravity(Gravity.CENTER);
            hint.setPadding(0, pad / 2, 0, 0);
            hint.setVisibility(hintText == null || hintText.isEmpty() ? View.GONE : View.VISIBLE);
            layout.addView(hint);

            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(layout);
            dialog.setCancelable(cancelable);
        }
        dialog.show();
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
