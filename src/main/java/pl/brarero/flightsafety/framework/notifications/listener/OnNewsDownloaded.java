/*
 * Listener notified with a news item once it has been downloaded.
 */
package pl.brarero.flightsafety.framework.notifications.listener;

import pl.brarero.flightsafety.domain.news.News;

public interface OnNewsDownloaded {
    void onNewsDownloaded(News news);
}
