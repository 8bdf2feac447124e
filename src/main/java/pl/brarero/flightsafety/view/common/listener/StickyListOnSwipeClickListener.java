/*
 * Abstract handler that is called with the string id of the swiped item.
 */
package pl.brarero.flightsafety.view.common.listener;

public abstract class StickyListOnSwipeClickListener {

    public abstract void onSwipeClick(String id);
}
