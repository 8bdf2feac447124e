/*
 * Opens or closes the sliding side menu on each click of the view this listener is set on; with a
 * null menu, clicks do nothing.
 */
package pl.brarero.flightsafety.view.sharedexperiences.listener;

import android.view.View;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

public class TopActionBarSlideMenuClickListener implements View.OnClickListener {
    private SlidingMenu slidingMenu;

    public TopActionBarSlideMenuClickListener(SlidingMenu slidingMenu) {
        this.slidingMenu = slidingMenu;
    }

    @Override
    public void onClick(View v) {
        if (slidingMenu != null)
            slidingMenu.toggle();
    }
}
