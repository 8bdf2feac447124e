/*
 * Pairs one menu type with the fragment class to open for it. Callers can test several strategies
 * with isApplicable and take the fragment class from the first one that matches.
 */
package pl.brarero.flightsafety.view.dashboard.menu.strategy;

import pl.brarero.flightsafety.framework.BaseFragment;
import pl.brarero.flightsafety.view.dashboard.menu.model.MenuOptionType;

public class MenuOptionStrategy {

    private MenuOptionType menuOptionType;
    private Class<? extends BaseFragment> menuOptionFragment;

    public MenuOptionStrategy(MenuOptionType menuOptionType, Class<? extends BaseFragment> fragment) {
        this.menuOptionType = menuOptionType;
        this.menuOptionFragment = fragment;
    }

    public boolean isApplicable(MenuOptionType menuOptionType) {
        // The argument is the receiver of equals, so passing null throws a NullPointerException
        // rather than returning false.
        return menuOptionType.equals(this.menuOptionType);
    }

    public Class<? extends BaseFragment> getMenuOptionFragment() {
        return menuOptionFragment;
    }
}
