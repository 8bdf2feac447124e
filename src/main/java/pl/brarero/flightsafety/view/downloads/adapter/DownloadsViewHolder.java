/*
 * Per-row state shared by the adapter, which fills the views and attachment, and the download
 * task, which reads the attachment and sets progress.
 */
package pl.brarero.flightsafety.view.downloads.adapter;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import pl.brarero.flightsafety.domain.attachments.Attachment;

class DownloadsViewHolder {

    View view;
    int position;
    TextView title;
    TextView description;
    TextView type;
    TextView size;
    Attachment attachment;
    ProgressBar progressBar;
    boolean progress;

}
