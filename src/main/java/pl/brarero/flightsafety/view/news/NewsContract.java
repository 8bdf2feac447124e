/*
 * Contract for the news screen. The view receives lists and refresh state. The presenter
 * downloads, stores and looks up news, and marks all of it read.
 */
package pl.brarero.flightsafety.view.news;

import java.util.List;

import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.framework.deeplink.InAppDeepLinkStrategy;

public interface NewsContract {
    interface View {
        void updateNewsList(List<News> newsList);
        void setSwipeRefreshing(boolean isRefreshing);
    }

    interface Presenter {
        void getNewsFromRest();
        void getNewsFromRestWithRedirect(String newsId, InAppDeepLinkStrategy.Callback callback);
        News getNewsFromDBById(String newsId);
        Integer getNewsPosition(String newsId);
        void getNewsFromDB();
        void readAllNews();
    }
}
