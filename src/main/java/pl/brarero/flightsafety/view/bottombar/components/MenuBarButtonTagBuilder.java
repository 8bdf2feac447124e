package pl.brarero.flightsafety.view.bottombar.components;

import android.widget.ImageButton;

import pl.brarero.flightsafety.view.bottombar.common.MenuBarButtonTag;

/**
 * Fluent builder for MenuBarButtonTag. Every setter returns this, so calls can be chained in any
 * order.
 */
public class MenuBarButtonTagBuilder {

    private ImageButton imageButton;

    private int defaultImageResource;

    private int activeImageResource;

    private int defaultBackgroundResource;

    private int activeBackgroundResource;

    public MenuBarButtonTagBuilder defaultImageResource(int defaultImageResource) {
        this.defaultImageResource = defaultImageResource;
        return this;
    }

    public MenuBarButtonTagBuilder imageButton(ImageButton imageButton) {
        this.imageButton = imageButton;
        return this;
    }

    public MenuBarButtonTagBuilder activeImageResource(int activeImageResource) {
        this.activeImageResource = activeImageResource;
        return this;
    }

    public MenuBarButtonTagBuilder defaultBackgroundResource(int defaultBackgroundResource) {
        this.defaultBackgroundResource = defaultBackgroundResource;
        return this;
    }

    public MenuBarButtonTagBuilder activeBackgroundResource(int activeBackgroundResource) {
        this.activeBackgroundResource = activeBackgroundResource;
        return this;
    }

    /**
     * Fields never set keep Java defaults: a null button and 0 for each resource id. They are
     * passed on without any check.
     */
    public MenuBarButtonTag build() {
        return new MenuBarButtonTag(imageButton, defaultImageResource, activeImageResource, defaultBackgroundResource, activeBackgroundResource);
    }
}
