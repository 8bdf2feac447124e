/*
 * Copies the WebDAV address given at construction to the clipboard on each click, then shows a
 * dialog whose only button closes it. The copy happens before the dialog appears, so it takes
 * effect however the dialog is later dismissed.
 */
package pl.brarero.flightsafety.view.myaccount.listener;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import pl.brarero.flightsafety.R;

public class WebDAVUrlOnClickListener implements View.OnClickListener {

    private Activity activity;
    private String webDavUrl;

    public WebDAVUrlOnClickListener(Activity activity, String webDavUrl) {
        this.activity = activity;
        this.webDavUrl = webDavUrl;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label only names the clip; the copied text is the stored address exactly as passed
        // in.
        ClipData clipData = ClipData.newPlainText("Flight Safety - WebDAV URL", webDavUrl);
        clipboardManager.setPrimaryClip(clipData);

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.account_webdav_url_alert);

        Button dialogButtonOk = (Button) dialog.findViewById(R.id.webDavUrlAlert_ok);
        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.show();

    }
}
