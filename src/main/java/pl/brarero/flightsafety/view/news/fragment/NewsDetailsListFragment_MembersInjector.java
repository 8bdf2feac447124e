/*
 * Supplies NewsDetailsListFragment's newsPresenter from a Provider. injectMembers throws
 * NullPointerException for a null fragment and otherwise assigns a presenter taken from the
 * provider. The static injectNewsPresenter does the same assignment without the null check, and
 * create wraps a provider in a new injector.
 */
package pl.brarero.flightsafety.view.news.fragment;

import dagger.MembersInjector;

import javax.inject.Provider;

import pl.brarero.flightsafety.view.news.NewsPresenter;

public final class NewsDetailsListFragment_MembersInjector implements MembersInjector<NewsDetailsListFragment> {
  private final Provider<NewsPresenter> newsPresenterProvider;

  public NewsDetailsListFragment_MembersInjector(Provider<NewsPresenter> newsPresenterProvider) {  
    // The null check on the provider runs only when assertions are enabled.
    assert newsPresenterProvider != null;
    this.newsPresenterProvider = newsPresenterProvider;
  }

  public static MembersInjector<NewsDetailsListFragment> create(Provider<NewsPresenter> newsPresenterProvider) {  
      return new NewsDetailsListFragment_MembersInjector(newsPresenterProvider);
  }

  @Override
  public void injectMembers(NewsDetailsListFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again; whether it returns a shared presenter depends on the
    // provider's binding.
    instance.newsPresenter = newsPresenterProvider.get();
  }

  public static void injectNewsPresenter(NewsDetailsListFragment instance, Provider<NewsPresenter> newsPresenterProvider) {  
    instance.newsPresenter = newsPresenterProvider.get();
  }
}
