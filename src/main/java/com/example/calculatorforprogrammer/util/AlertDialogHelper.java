/*
 * Builds and immediately shows a custom alert dialog. The constructor swaps the window content for
 * the alert_dialog layout, caches the message, button and scrolling content views, and fixes the
 * content height. Callers fill it through the setters and close it with dismiss.
 */
package com.example.calculatorforprogrammer.util;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ScrollView;
import android.widget.TextView;

import com.example.calculatorforprogrammer.R;

public class AlertDialogHelper {
    ScrollView contentView;
    TextView messageView;
    TextView yesButton;
    TextView noButton;
    AlertDialog dialog;
    Window window;

    public AlertDialogHelper(Context context,int height) {
        dialog = new AlertDialog.Builder(context, R.style.dialog).create();
        // show comes before setContentView because AlertDialog installs its own content when it is
        // first shown, which would replace a layout set earlier.
        dialog.show();
        window = dialog.getWindow();
        window.setContentView(R.layout.alert_dialog);
        TextView title = window.findViewById(R.id.title);
        messageView = window.findViewById(R.id.message);
        yesButton = window.findViewById(R.id.alert_yes_button);
        noButton = window.findViewById(R.id.alert_no_button);
        contentView = window.findViewById(R.id.alert_content);
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        params.height = height;
        contentView.setLayoutParams(params);
    }
    public void dismiss(){
        dialog.dismiss();
    }
    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * The listener replaces any earlier one and does not close the dialog; call dismiss from it to
     * close.
     */
    public void setNoButton(String noButtonText, View.OnClickListener listener) {
        noButton.setText(noButtonText);
        noButton.setOnClickListener(listener);
    }

    public void setYesButton(String yesButtonText, View.OnClickListener listener) {
        yesButton.setText(yesButtonText);
        yesButton.setOnClickListener(listener);
    }
}
