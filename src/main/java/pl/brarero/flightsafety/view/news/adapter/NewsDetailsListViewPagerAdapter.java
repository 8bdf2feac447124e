/*
 * Supplies a ViewPager with one NewsDetailsFragment per news item. Each page is built from the
 * news item's current version (title and body), its section and its attachment.
 * FragmentStatePagerAdapter creates pages on demand through getItem, and getCount limits the
 * positions it asks for.
 */
package pl.brarero.flightsafety.view.news.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v13.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

import pl.brarero.flightsafety.domain.attachments.Attachment;
import pl.brarero.flightsafety.domain.news.News;
import pl.brarero.flightsafety.domain.news.Version;
import pl.brarero.flightsafety.view.news.fragment.NewsDetailsFragment;
import pl.brarero.flightsafety.view.news.manager.NewsManager;

public class NewsDetailsListViewPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The empty default is replaced by the constructor argument, which may be null; getCount
     * accounts for that.
     */
    private List<News> newsList = new ArrayList<>();

    public NewsDetailsListViewPagerAdapter(FragmentManager fm, List<News> newsList) {
        super(fm);
        this.newsList = newsList;
    }

    @Override
    public Fragment getItem(int position) {
        News currentNews = newsList.get(position);
        // Stays null, so no page fragment is returned, when NewsManager finds no current version
        // for this news.
        NewsDetailsFragment fragment = null;
        Version version = NewsManager.getCurrentVersion(currentNews);
        if (version != null) {
            Attachment currentAttachment = currentNews.getAttachment();
            fragment = NewsDetailsFragment.newInstance(version.getTitle(), version.getBody(),
                    currentNews.getSection(), currentAttachment);
        }

        return fragment;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages, so getItem is never called against it.
        return newsList != null ? newsList.size() : 0;
    }
}
