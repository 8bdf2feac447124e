/*
 * Supplies DashboardMenuManager instances to Dagger through one shared, stateless factory object,
 * building a new manager on each get() call.
 */
package pl.brarero.flightsafety.view.dashboard.manager;

import dagger.internal.Factory;

public final class DashboardMenuManager_Factory implements Factory<DashboardMenuManager> {
  /**
   * A single instance is enough because the factory keeps no state.
   */
  private static final DashboardMenuManager_Factory INSTANCE =
      new DashboardMenuManager_Factory();

  @Override
  public DashboardMenuManager get() {
    return new DashboardMenuManager();
  }

  public static Factory<DashboardMenuManager> create() {
    return INSTANCE;
  }
}
