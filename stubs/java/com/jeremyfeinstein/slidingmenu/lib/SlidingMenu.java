// Replacement for the SlidingMenu library's com.jeremyfeinstein.slidingmenu.lib.SlidingMenu (not
// served here): a menu laid out beside the activity's content. Built with SLIDING_CONTENT it takes
// the activity's content into itself; toggle() slides the content aside to show the menu on the
// left and back again to hide it, and closing tells the OnCloseListener.
package com.jeremyfeinstein.slidingmenu.lib;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {

    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;
    public static final int LEFT = 0;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    public interface OnCloseListener {
        void onClose();
    }

    private final Activity activity;
    private final FrameLayout menuFrame;
    private final FrameLayout contentFrame;
    private int mode = LEFT;
    /**
     * Only stored: this stub handles no touch, so the content can't be dragged open, unlike
     * SlidingMenu.
     */
    private int touchModeAbove = TOUCHMODE_MARGIN;
    /**
     * Only stored: this stub draws no shadow beside the content, unlike SlidingMenu.
     */
    private int shadowWidth;
    private int behindOffset;
    /**
     * Only stored: nothing fades the menu here, unlike SlidingMenu, which dims it while it slides.
     */
    private float fadeDegree;
    private boolean slidingEnabled = true;
    private boolean menuShowing;
    private OnCloseListener onCloseListener;

    public SlidingMenu(Activity activity, int slideStyle) {
        super(activity);
        this.activity = activity;
        menuFrame = new FrameLayout(activity);
        menuFrame.setId(View.generateViewId());
        menuFrame.setVisibility(GONE);
        contentFrame = new FrameLayout(activity);
        addView(menuFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentFrame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        attachToActivity(slideStyle);
    }

    /**
     * Moves the activity's content (SLIDING_CONTENT) or the whole decor content (SLIDING_WINDOW)
     * into the sliding layer and puts this view in its place.
     */
    private void attachToActivity(int slideStyle) {
        ViewGroup host = slideStyle == SLIDING_WINDOW
                ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        while (host.getChildCount() > 0) {
            View child = host.getChildAt(0);
            host.removeViewAt(0);
            contentFrame.addView(child);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        // Only stored: the menu is always laid out on the left whatever mode is set.
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setTouchModeAbove(int touchModeAbove) {
        this.touchModeAbove = touchModeAbove;
    }

    public int getTouchModeAbove() {
        return touchModeAbove;
    }

    public void setShadowWidthRes(int resId) {
        shadowWidth = getResources().getDimensionPixelSize(resId);
    }

    /** Width of the content that stays in view beside the open menu. */
    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setFadeDegree(float fadeDegree) {
        this.fadeDegree = fadeDegree;
    }

    public void setMenu(int layoutResId) {
        menuFrame.removeAllViews();
        activity.getLayoutInflater().inflate(layoutResId, menuFrame, true);
    }

    public View getMenu() {
        return menuFrame.getChildCount() > 0 ? menuFrame.getChildAt(0) : null;
    }

    public void setSlidingEnabled(boolean slidingEnabled) {
        this.slidingEnabled = slidingEnabled;
    }

    public boolean isSlidingEnabled() {
        return slidingEnabled;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /**
     * Shows or hides the menu at once; SlidingMenu animates the slide when toggled.
     */
    public void toggle() {
        if (menuShowing) {
            showContent();
        } else {
            showMenu();
        }
    }

    public void showMenu() {
        if (!slidingEnabled || menuShowing) {
            return;
        }
        menuShowing = true;
        menuFrame.setVisibility(VISIBLE);
        requestLayout();
        slideContent();
    }

    public void showContent() {
        if (!menuShowing) {
            return;
        }
        menuShowing = false;
        menuFrame.setVisibility(GONE);
        contentFrame.setTranslationX(0);
        if (onCloseListener != null) {
            onCloseListener.onClose();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        menuFrame.getLayoutParams().width = Math.max(0, width - behindOffset);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        slideContent();
    }

    /** With the menu open the content sits to the right of it. */
    private void slideContent() {
        if (menuShowing) {
            contentFrame.setTranslationX(Math.max(0, getWidth() - behindOffset));
        }
    }
}
