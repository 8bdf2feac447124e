/*
 * Fills a sticky-header list with one swipeable cell per news item. Each cell shows the title and
 * the HTML-stripped body of the current version, an unread marker, a thumbnail loaded in the
 * background, and a swipe button that toggles read state. A ViewHolder ties each recycled cell to
 * a position and a news id. Taps on the cell go to the item click listener; a fully opened swipe
 * goes to the swipe listener, flips the read flag and redraws the list.
 */
package pl.brarero.flightsafety.view.news.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.swipe.SwipeLayout;

import io.realm.Realm;

import java.io.IOException;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.common.utils.ExceptionUtils;
import pl.brarero.flightsafety.common.utils.UriUtils;
import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.domain.news.Version;
import pl.brarero.flightsafety.framework.StorageManagement;
import pl.brarero.flightsafety.realm.service.AttachmentRealmService;
import pl.brarero.flightsafety.view.common.adapter.StickyListHeadersAdapterImpl;
import pl.brarero.flightsafety.view.common.listener.ListSwipeListener;
import pl.brarero.flightsafety.view.common.listener.StickyListOnSwipeClickListener;
import pl.brarero.flightsafety.view.news.listener.NewsStickyListOnItemClickListener;
import pl.brarero.flightsafety.view.news.manager.NewsManager;
import pl.brarero.flightsafety.view.safetypublications.adapter.SafetyPublicationsAdapter;

/**
 * The list, inflater and activity used below come from StickyListHeadersAdapterImpl.
 */
public class NewsListAdapter extends StickyListHeadersAdapterImpl<News> {

    /**
     * Either listener may be null; every use checks before calling.
     */
    private NewsStickyListOnItemClickListener clickListener;
    private StickyListOnSwipeClickListener swipeClickListener;

    public NewsListAdapter(Activity activity, int textViewDateHeaderId, int textViewDateId,
                           NewsStickyListOnItemClickListener clickListener, StickyListOnSwipeClickListener swipeClickListener) {
        super(activity, textViewDateHeaderId, textViewDateId);
        this.clickListener = clickListener;
        this.swipeClickListener = swipeClickListener;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        final News currentNews = list.get(position);

        // A recycled cell reuses the holder stored in its tag. setPosition runs on both paths
        // because position and newsId drive clicks, swipes and the thumbnail check.
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
            viewHolder.setPosition(position, currentNews.get_id());
        } else {
            convertView = inflater.inflate(R.layout.news_cell, parent, false);
            viewHolder = new ViewHolder(convertView);
            viewHolder.setPosition(position, currentNews.get_id());
            convertView.setTag(viewHolder);
        }

        final Attachment thumbnail = currentNews.getThumbnail();
        // With no thumbnail, or one without a content type, the logo is shown at once and no
        // thread is started.
        if (thumbnail == null || thumbnail.getContentType() == null) {
            viewHolder.thumbnailIcon.setImageResource(R.drawable.icn_flightsafetylogo);
        } else {
            // A final copy is needed so the anonymous thread and runnable can capture the holder.
            final ViewHolder holder = viewHolder;
            // Download the thumbnail off the UI thread if it is not stored yet, then show it
            Thread t = new Thread() {
                @Override
                public void run() {
                    // Realm instances are bound to the thread that opened them, so this thread
                    // opens its own and closes it before handing work back to the UI thread.
                    Realm realm = Realm.getDefaultInstance();
                    try {
                        // The file is downloaded and stored through the attachment service only
                        // when it is not already present in storage.
                        if (!StorageManagement.exists(thumbnail.getGeneratedFileName())) {
                            StorageManagement.saveFileToCacheOrTemp(new AttachmentRealmService(realm),
                                    StorageManagement.downloadFile(thumbnail.getGeneratedFileName()), thumbnail);
                        }
                    } catch (IOException e) {
                        // After a failed download the thread still posts the load; loadThumbnail
                        // then falls back to the logo if no file address exists.
                        ExceptionUtils.log(this, e);
                    }
                    realm.close();
                    // Glide loads and view updates have to run on the UI thread. A cell rebound to
                    // another news meanwhile is left to that news.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: a cell shows news A, then is scrolled and rebound to news B
                            // before A's download ends. holder.newsId is now B's id, so A's image
                            // is not drawn into B's cell.
                            if (currentNews.get_id().equals(holder.newsId)) {
                                loadThumbnail(thumbnail.getGeneratedFileName(), holder);
                            }
                        }
                    });
                }
            };
            t.start();
        }

        // When there is no current version, the title, subtitle and unread icon are left
        // unchanged.
        Version version = NewsManager.getCurrentVersion(currentNews);
        if (version != null) {
            viewHolder.title.setText(version.getTitle());
            viewHolder.subtitle.setText(UriUtils.removeHtmlMarkupsFromString(version.getBody()));
            viewHolder.unreadIcon.setVisibility(currentNews.isRead() ? View.INVISIBLE : View.VISIBLE);
        }
        // The swipe button offers the opposite of the current state: a read news item shows the
        // mark-as-unread color, icon and text, and an unread item shows mark-as-read.
        viewHolder.swipeButtonLayout.setBackgroundResource(currentNews.isRead() ? R.color.as_unread : R.color.as_read);
        viewHolder.swipeButtonIcon.setImageResource(currentNews.isRead() ? R.drawable.mark_as_unread : R.drawable.mark_as_read);
        viewHolder.swipeButtonText.setText(currentNews.isRead() ? R.string.mark_as_unread : R.string.mark_as_read);

        viewHolder.swipeLayout.refreshDrawableState();

        return convertView;
    }

    /**
     * Loads the stored file into the holder's thumbnail. The loading circle is shown as a
     * placeholder, the image is fitted without animation, and Glide's disk cache is skipped. When
     * storage has no address for the file, the logo is loaded instead. An IllegalArgumentException
     * is logged and leaves the image as it was.
     */
    private void loadThumbnail(String filename, ViewHolder holder) {
        try {
            if (StorageManagement.fileAddressUri(filename) != null) {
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
            ExceptionUtils.log(SafetyPublicationsAdapter.class, "IllegalArgumentException while loading image", e);
        }
    }

    class ViewHolder {
        private View itemView;
        /**
         * Position and newsId are rewritten by setPosition on every getView for this cell.
         */
        private int position;
        private String newsId;

        @BindView(R.id.newsCell_swipeLayout) SwipeLayout swipeLayout;
        @BindView(R.id.newsCell_swipeButtonLayout) LinearLayout swipeButtonLayout;
        @BindView(R.id.newsCell_swipeButtonIcon) ImageView swipeButtonIcon;
        @BindView(R.id.newsCell_swipeButtonText) TextView swipeButtonText;
        @BindView(R.id.newsCell_rootLayout) RelativeLayout rootLayout;
        @BindView(R.id.newsCell_title) TextView title;
        @BindView(R.id.newsCell_subTitle) TextView subtitle;
        @BindView(R.id.newsCell_unreadIcon) ImageView unreadIcon;
        @BindView(R.id.newsCell_thumbnail) ImageView thumbnailIcon;

        ViewHolder(View itemView) {
            // Binding must come first, since swipeLayout is used right after.
            ButterKnife.bind(this, itemView);
            this.itemView = itemView;

            // In PullOut mode the button slides in beside the cell content.
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            // When the swipe fully opens, the swipe listener receives the news id, then the
            // in-memory read flag of the item at this holder's position is flipped. The layout
            // closes, and notifyDataSetChanged reruns getView so the unread icon and button
            // switch. Example: an unread item is swiped, isRead becomes true, and the cell redraws
            // with the icon hidden and a mark-as-unread button.
            swipeLayout.addSwipeListener(new ListSwipeListener() {
                @Override
                public void onOpen(SwipeLayout layout) {
                    if (swipeClickListener != null) {
                        swipeClickListener.onSwipeClick(newsId);
                    }
                    News currentNews = list.get(ViewHolder.this.position);
                    currentNews.setRead(!currentNews.isRead());
                    swipeLayout.close();
                    notifyDataSetChanged();
                }
            });
        }

        void setPosition(int position, String newsId) {
            this.position = position;
            this.newsId = newsId;
        }

        @OnClick({R.id.newsCell_rootLayout, R.id.newsCell_title, R.id.newsCell_subTitle,
                R.id.newsCell_unreadIcon, R.id.newsCell_detailsBtn})
        void onViewClick() {
            if (clickListener != null) {
                // Only the item view and position are meaningful here; the parent is passed as
                // null and the id as 0.
                clickListener.onItemClick(null, this.itemView, position, 0L);
            }
        }
    }
}
