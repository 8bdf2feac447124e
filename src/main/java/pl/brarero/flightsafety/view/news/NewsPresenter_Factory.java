/*
 * Dagger factory for NewsPresenter. It keeps one provider for each constructor dependency and asks
 * both providers for fresh values on every get call. This class stores no presenter, so each get
 * call builds a new one.
 */
package pl.brarero.flightsafety.view.news;

import dagger.internal.Factory;

import javax.inject.Provider;

import pl.brarero.flightsafety.executor.news.GetNewsInteractor;
import pl.brarero.flightsafety.realm.service.NewsRealmService;

public final class NewsPresenter_Factory implements Factory<NewsPresenter> {
  private final Provider<GetNewsInteractor> getNewsInteractorProvider;

  private final Provider<NewsRealmService> newsRealmServiceProvider;

  public NewsPresenter_Factory(
      Provider<GetNewsInteractor> getNewsInteractorProvider,
      Provider<NewsRealmService> newsRealmServiceProvider) {
    // These checks only run when Java assertions are enabled.
    assert getNewsInteractorProvider != null;
    this.getNewsInteractorProvider = getNewsInteractorProvider;
    assert newsRealmServiceProvider != null;
    this.newsRealmServiceProvider = newsRealmServiceProvider;
  }

  @Override
  public NewsPresenter get() {
    // Dependencies are requested from the providers at this moment, not when the factory is
    // created.
    return new NewsPresenter(
        getNewsInteractorProvider.get(), newsRealmServiceProvider.get());
  }

  /**
   * Static entry point that builds a factory from the two providers.
   */
  public static Factory<NewsPresenter> create(
      Provider<GetNewsInteractor> getNewsInteractorProvider,
      Provider<NewsRealmService> newsRealmServiceProvider) {
    return new NewsPresenter_Factory(getNewsInteractorProvider, newsRealmServiceProvider);
  }
}
