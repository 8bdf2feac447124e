/*
 * Feeds Downloadable items into a list view and caches one row holder per position, so a row keeps
 * its views and download state across redraws. getView fills a cached or new holder from the
 * inherited list and binds a DownloadsOnClickListener to it. That listener later reads the
 * holder's attachment and sets its progress flag. After a sync stores new records, the fragment
 * calls addToHolders to insert empty slots ahead of the cached holders.
 */
package pl.brarero.flightsafety.view.downloads.adapter;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.domain.downloadables.Downloadable;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.view.common.adapter.ListAdapter;

public class DownloadsListAdapter extends ListAdapter<Downloadable> {

    /**
     * Handed to every click listener, which opens a viewer only while this fragment's class is the
     * current one.
     */
    private final Fragment fragment;
    /**
     * Each adapter keeps its own, so rows are never shared with an earlier screen. The index is the
     * list position, and a null slot means that row's holder is not built yet.
     */
    private List<DownloadsViewHolder> holders = new ArrayList<>();

    public DownloadsListAdapter(Activity activity, Fragment downloadsFragment) {
        super(activity);
        this.fragment = downloadsFragment;
    }

    /**
     * Prepends nulls until the cache is position long, shifting cached holders up; e.g. size 3 and
     * position 5 add two nulls and move the old holders to indices 2 to 4. A position not above
     * the size changes nothing.
     */
    public void addToHolders(int position) {

        if(position > holders.size()) {// increasing list size
            int numberOfNewElements = position - holders.size();
            List<DownloadsViewHolder> temp = new ArrayList<>();

            for (int i = 0; i < numberOfNewElements; i++) {
                temp.add(null);
            }

            temp.addAll(holders);
            holders = temp;
        }


    }

    /**
     * Pads the end with nulls until the index exists, e.g. size 2 and position 4 add three slots,
     * then stores the holder.
     */
    private void setHolder(int position, DownloadsViewHolder holder) {
        while (holders.size() <= position) {
            holders.add(null);
        }

        holders.set(position, holder);
    }

    private DownloadsViewHolder getHolder(int position) {
        return holders.size() > position ? holders.get(position) : null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Rows are reused by position from the holder cache, not through convertView.
        DownloadsViewHolder holder = getHolder(position);

        if (holder == null) {
            holder = new DownloadsViewHolder();
            holder.position = position;
            holder.view = inflater.inflate(R.layout.downloads_cell, parent, false);
            holder.title = (TextView) holder.view.findViewById(R.id.downloadsCell_title);
            holder.description = (TextView) holder.view.findViewById(R.id.downloadsCell_description);
            holder.type = (TextView) holder.view.findViewById(R.id.downloadsCell_type);
            holder.size = (TextView) holder.view.findViewById(R.id.downloadsCell_size);
            holder.progressBar = (ProgressBar) holder.view.findViewById(R.id.downloadsCell_progressBar);
            setHolder(position, holder);
        }
        else {
            // A reused holder may have a download running, so its bar follows the progress flag;
            // new holders keep the layout's default.
            if (holder.progress)
                holder.progressBar.setVisibility(View.VISIBLE);
            else
                holder.progressBar.setVisibility(View.INVISIBLE);
        }

        holder.view.setOnClickListener(new DownloadsOnClickListener(holder, activity, fragment));

        Downloadable downloadable = list.get(position);

        holder.title.setText(downloadable.getName());
        // Visibility is reset first because a reused holder may have been hidden for an earlier
        // empty description.
        holder.description.setVisibility(View.VISIBLE);
        if (downloadable.getDescription() != null && !downloadable.getDescription().equals(""))
            holder.description.setText(downloadable.getDescription());
        else
            holder.description.setVisibility(View.GONE);

        // Expects a type/subtype content type and shows the subtype, e.g. "application/pdf" gives
        // PDF and "text/plain" gives PLAIN, shown as TXT.
        String type = downloadable.getAttachment().getContentType().split("/")[1].toUpperCase();
        if (type.equals("PLAIN")) type = "TXT";
        holder.type.setText(type);

        holder.size.setText(StorageManagement.sizeInMB(downloadable.getAttachment().getLength()));

        // The download task reads the attachment from the holder when it runs, so this keeps it
        // matched to the row just drawn.
        holder.attachment = downloadable.getAttachment();

        return holder.view;
    }

}
