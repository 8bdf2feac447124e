/*
 * Binds safety publications to swipeable cells under sticky section headers. Each cell is kept in
 * holders by row position and reused for that row, so the order of holders must follow the list
 * order; addToHolders keeps it aligned when new items arrive at the top. getView fills the text,
 * read state and swipe button, and showThumbnail downloads a missing thumbnail on a worker thread
 * before loading it on the UI thread. The cell listeners use the position and id stored at the
 * last bind.
 */
package pl.brarero.flightsafety.view.safetypublications.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;

import io.realm.Realm;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.ExceptionUtils;
import pl.brarero.flightsafety.common.utils.UriUtils;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.news.Version;
import pl.brarero.flightsafety.domain.safetypublications.SafetyPublication;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.realm.service.AttachmentRealmService;
import pl.brarero.flightsafety.view.common.adapter.StickyListHeadersAdapterImpl;
import pl.brarero.flightsafety.view.common.listener.ListSwipeListener;
import pl.brarero.flightsafety.view.common.listener.StickyListOnItemClickListener;
import pl.brarero.flightsafety.view.common.listener.StickyListOnSwipeClickListener;
import pl.brarero.flightsafety.view.safetypublications.common.SortOption;
import pl.brarero.flightsafety.view.safetypublications.manager.SafetyPublicationsManager;

/**
 * Sticky-header list of safety publication cells. The headers follow the active sort option
 * (publication date, attachment kind or type). Swiping a cell fully open toggles its read state,
 * and tapping it opens the details.
 */
public class SafetyPublicationsAdapter extends StickyListHeadersAdapterImpl<SafetyPublication> {

    /**
     * Either listener may be null; the cell then skips that call but still flips the shown read
     * state on swipe.
     */
    private StickyListOnItemClickListener<SafetyPublication> clickListener;
    private StickyListOnSwipeClickListener swipeClickListener;
    /**
     * DATE is the starting option.
     */
    private SortOption activeSortOption = SortOption.DATE;
    /**
     * Cells kept by list position; a null slot means that row is not built yet.
     */
    private List<ViewHolder> holders = new ArrayList<>();

    public SafetyPublicationsAdapter(Activity activity, int textViewDateHeaderId, int textViewDateId,
                                     StickyListOnItemClickListener<SafetyPublication> clickListener,
                                     StickyListOnSwipeClickListener swipeClickListener) {
        super(activity, textViewDateHeaderId, textViewDateId);
        this.clickListener = clickListener;
        this.swipeClickListener = swipeClickListener;
    }

    public void updateActiveSortOption(SortOption sortOption) {
        this.activeSortOption = sortOption;
    }

    /**
     * Prepends empty slots for the given number of new publications, which come at the top of the
     * list, so the kept cells move down with their rows.
     */
    public void addToHolders(int amount) {
        // Example: holders [A, B, C] with amount 2 become [null, null, A, B, C]; an amount of 0
        // leaves the order unchanged.
        List<ViewHolder> temp = new ArrayList<>();
        for (int i = 0; i < amount; i++) {
            temp.add(null);
        }
        temp.addAll(holders);
        holders = temp;
    }

    private String getSection(SafetyPublication safetyPublication) {
        switch (activeSortOption) {
            case KIND:
                return SafetyPublicationsManager.getPublicationKindSection(safetyPublication);
            case TYPE:
                return SafetyPublicationsManager.getPublicationTypeSection(safetyPublication);
            default:
                // Any option other than KIND and TYPE, DATE included, groups by the publication's
                // own section string.
                return safetyPublication.getSection();
        }
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        // The superclass supplies the header view, whose tag is cast to SectionHeaderViewHolder;
        // only its text is replaced here, so the header follows the active sort.
        convertView = super.getHeaderView(position, convertView, parent);
        ((SectionHeaderViewHolder) convertView.getTag()).section.setText(getSection(list.get(position)));
        return convertView;
    }

    @Override
    public long getHeaderId(int position) {
        // Rows whose section strings are equal get the same id and so share one header; changing
        // the sort option changes these ids on the next redraw.
        return getSection(list.get(position)).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Pads with nulls so the set() below is valid. For example, size 2 and position 4 add
        // three slots, giving size 5.
        while (holders.size() <= position) {
            holders.add(null);
        }
        ViewHolder holder = holders.get(position);
        // convertView is ignored: the row's own kept cell is built once and returned on every
        // later call for that position.
        if (holder == null) {
            holder = new ViewHolder(inflater.inflate(R.layout.safety_pub_cell, parent, false));
            holders.set(position, holder);
        }
        final SafetyPublication safetyPublication = list.get(position);
        // Position and id are refreshed on every bind because the swipe and click listeners and
        // the thumbnail callback read them.
        holder.position = position;
        holder.publicationId = safetyPublication.get_id();

        Version version = SafetyPublicationsManager.getCurrentVersion(safetyPublication);
        // When no version matches the current language, the title and subtitle keep whatever the
        // cell showed before.
        if (version != null) {
            holder.title.setText(version.getTitle());
            holder.subtitle.setText(UriUtils.removeHtmlMarkupsFromString(version.getBody()));
        }
        holder.unreadIcon.setVisibility(safetyPublication.isRead() ? View.INVISIBLE : View.VISIBLE);
        // The swipe action always offers the opposite of the current state.
        holder.swipeButtonLayout.setBackgroundResource(safetyPublication.isRead() ? R.color.as_unread : R.color.as_read);
        holder.swipeButtonIcon.setImageResource(safetyPublication.isRead() ? R.drawable.mark_as_unread : R.drawable.mark_as_read);
        holder.swipeButtonText.setText(safetyPublication.isRead() ? R.string.mark_as_unread : R.string.mark_as_read);
        holder.swipeLayout.refreshDrawableState();

        showThumbnail(safetyPublication.getThumbnail(), holder);

        return holder.itemView;
    }

    /**
     * Shows the stored thumbnail, downloading it first off the UI thread when it is not stored yet;
     * without a thumbnail the app logo is shown. A cell rebound to another publication meanwhile
     * is left to that publication.
     */
    private void showThumbnail(final Attachment thumbnail, final ViewHolder holder) {
        if (thumbnail == null || thumbnail.getContentType() == null) {
            holder.thumbnailIcon.setImageResource(R.drawable.icn_flightsafetylogo);
            return;
        }
        // Captured before the thread starts, so the UI step can compare it with the id the cell
        // holds at that later time.
        final String publicationId = holder.publicationId;
        new Thread() {
            @Override
            public void run() {
                // Realm instances are bound to the thread that opens them, so this worker opens
                // its own default instance and closes it before handing off to the UI thread.
                Realm realm = Realm.getDefaultInstance();
                try {
                    if (!StorageManagement.exists(thumbnail.getGeneratedFileName())) {
                        StorageManagement.saveFileToCacheOrTemp(new AttachmentRealmService(realm),
                                StorageManagement.downloadFile(thumbnail.getGeneratedFileName()), thumbnail);
                    }
                } catch (IOException e) {
                    // A failed download is only logged. The UI step still runs, and loadThumbnail
                    // shows the logo when no stored address exists.
                    ExceptionUtils.log(this, e);
                }
                realm.close();
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (publicationId.equals(holder.publicationId)) {
                            loadThumbnail(thumbnail.getGeneratedFileName(), holder);
                        }
                    }
                });
            }
        }.start();
    }

    private void loadThumbnail(String filename, ViewHolder holder) {
        try {
            if (StorageManagement.fileAddressUri(filename) != null) {
                // The loading circle shows until the file is decoded. Disk caching is off, so
                // Glide reads the stored file instead of a cached copy.
                Glide.with(activity)
                        .load(StorageManagement.fileAddressUri(filename))
                        .thumbnail(Glide.with(activity).load(R.drawable.loading_circle))
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .fitCenter()
                        .dontAnimate()
                        .into(holder.thumbnailIcon);
            } else {
                Glide.with(activity).load(R.drawable.icn_flightsafetylogo).into(holder.thumbnailIcon);
            }
        } catch (IllegalArgumentException e) {
            // Glide throws IllegalArgumentException when a load starts for a destroyed activity,
            // which can happen when the worker finishes after the screen has closed; the cell is
            // then left as it is.
            ExceptionUtils.log(SafetyPublicationsAdapter.class, "IllegalArgumentException while loading image", e);
        }
    }

    /**
     * Finds the cell views once and wires the swipe and click listeners; getView sets position and
     * publicationId on each bind.
     */
    class ViewHolder {
        View itemView;
        int position;
        String publicationId;
        SwipeLayout swipeLayout;
        LinearLayout swipeButtonLayout;
        ImageView swipeButtonIcon;
        TextView swipeButtonText;
        TextView title;
        TextView subtitle;
        ImageView unreadIcon;
        ImageView thumbnailIcon;

        ViewHolder(View itemView) {
            this.itemView = itemView;
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.safetyPubCell_swipeLayout);
            swipeButtonLayout = (LinearLayout) itemView.findViewById(R.id.safetyPubCell_swipeButtonLayout);
            swipeButtonIcon = (ImageView) itemView.findViewById(R.id.safetyPubCell_swipeButtonIcon);
            swipeButtonText = (TextView) itemView.findViewById(R.id.safetyPubCell_swipeButtonText);
            title = (TextView) itemView.findViewById(R.id.safetyPubCell_title);
            subtitle = (TextView) itemView.findViewById(R.id.safetyPubCell_subTitle);
            unreadIcon = (ImageView) itemView.findViewById(R.id.safetyPubCell_unreadIcon);
            thumbnailIcon = (ImageView) itemView.findViewById(R.id.safetyPubCell_thumbnail);

            // PullOut makes the action area slide in beside the cell content as the cell is
            // swiped.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            swipeLayout.addSwipeListener(new ListSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    // The listener receives only the id. The in-memory item at this position is
                    // flipped separately, so the redraw below shows the new state.
                    if (swipeClickListener != null) {
                        swipeClickListener.onSwipeClick(publicationId);
                    }
                    SafetyPublication safetyPublication = list.get(position);
                    safetyPublication.setRead(!safetyPublication.isRead());
                    // The cell is closed before notifyDataSetChanged so it is not left open when
                    // the rows are redrawn.
                    swipeLayout.close();
                    notifyDataSetChanged();
                }
            });
            itemView.findViewById(R.id.safetyPubCell_rootLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        // No AdapterView exists here, so null and id 0 are passed; the click
                        // listeners shown use only the position.
                        clickListener.onItemClick(null, ViewHolder.this.itemView, position, 0L);
                    }
                }
            });
        }
    }
}
