/*
 * Supplies NewsFragment's newsPresenter from a Provider. injectMembers throws NullPointerException
 * for a null fragment and otherwise assigns the provider's presenter. The static
 * injectNewsPresenter assigns it with no null check, and create builds an injector around a given
 * provider.
 */
package pl.brarero.flightsafety.view.news.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.brarero.flightsafety.view.news.NewsPresenter;

public final class NewsFragment_MembersInjector implements MembersInjector<NewsFragment> {
  private final Provider<NewsPresenter> newsPresenterProvider;

  public NewsFragment_MembersInjector(Provider<NewsPresenter> newsPresenterProvider) {  
    // A null provider is rejected only when assertions are enabled; otherwise the failure appears
    // later, at injection.
    assert newsPresenterProvider != null;
    this.newsPresenterProvider = newsPresenterProvider;
  }

  public static MembersInjector<NewsFragment> create(Provider<NewsPresenter> newsPresenterProvider) {  
      return new NewsFragment_MembersInjector(newsPresenterProvider);
  }

  @Override
  public void injectMembers(NewsFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fetched from the provider on every injection; NewsFragment relies on this field being set
    // before it calls setView in onCreate.
    instance.newsPresenter = newsPresenterProvider.get();
  }

  public static void injectNewsPresenter(NewsFragment instance, Provider<NewsPresenter> newsPresenterProvider) {  
    instance.newsPresenter = newsPresenterProvider.get();
  }
}
