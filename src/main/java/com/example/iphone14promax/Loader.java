/*
 * Shows the avi_loder layout in a dialog as a busy indicator and closes it on request. dismiss()
 * acts only on the dialog stored by the latest show(), and does nothing before any show() or once
 * that dialog is closed.
 */
package com.example.iphone14promax;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public class Loader extends Application {

    Context context;
    TextView textView2;
    AlertDialog dialog;

    public Loader(Context context) {
        this.context = context;
    }

    public void show() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.avi_loder, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        dialog = builder.create();
        // Color 0 is fully transparent, so the dialog's default background is not drawn behind the
        // inflated view.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
