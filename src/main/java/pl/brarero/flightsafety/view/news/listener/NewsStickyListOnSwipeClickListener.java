/*
 * Handles the swipe action on a news row. It looks the item up by id through NewsRealmService,
 * flips its read flag, adjusts the unread badge count to match and saves the item back.
 */
package pl.brarero.flightsafety.view.news.listener;

import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.realm.service.NewsRealmService;
import pl.brarero.flightsafety.view.bottombar.manager.BadgeManager;
import pl.brarero.flightsafety.view.common.listener.StickyListOnSwipeClickListener;

public class NewsStickyListOnSwipeClickListener extends StickyListOnSwipeClickListener {

    private NewsRealmService newsRealmService;

    public NewsStickyListOnSwipeClickListener(NewsRealmService newsRealmService) {
        this.newsRealmService = newsRealmService;
    }

    /**
     * Toggles the stored read flag and moves the unread badge count the other way.
     */
    @Override
    public void onSwipeClick(String newsId) {
        News currentNews = newsRealmService.findObjectById(newsId);
        // An id with no stored item changes neither the badge nor storage.
        if (currentNews != null) {
            // Going from read to unread raises the count by one; going from unread to read lowers
            // it by one.
            if (currentNews.isRead()) {
                BadgeManager.incrementUndreadNewsCount();
                currentNews.setRead(false);
            } else {
                BadgeManager.decrementUndreadNewsCount();
                currentNews.setRead(true);
            }
            newsRealmService.addOrUpdateObject(currentNews);
        }
    }
}
