/*
 * Looks up each bound view of DashboardMenuFragment in the inflated layout, stores it in the
 * matching field, and wires the four bar buttons to the fragment's click handlers. unbind reverses
 * all of this. Each instance is created by ButterKnife.bind in onCreateView. A missing view or one
 * of the wrong type makes the Utils lookups throw, using the description string as the message.
 * Clicks go through DebouncingOnClickListener, which drops repeated clicks that arrive before it
 * re-enables itself on the main thread.
 */
package pl.brarero.flightsafety.view.dashboard.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;

public class DashboardMenuFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, so a second unbind can be detected.
   */
  private DashboardMenuFragment target;

  /**
   * These four fields keep the clickable views so unbind can still remove their listeners after
   * the fragment's fields are cleared.
   */
  private View view2131689714;

  private View view2131689717;

  private View view2131689720;

  private View view2131689723;

  @UiThread
  public DashboardMenuFragment_ViewBinding(final DashboardMenuFragment target, View source) {
    this.target = target;

    View view;
    target.mainLayout = Utils.findRequiredViewAsType(source, R.id.bottomBar_mainLayout, "field 'mainLayout'", RelativeLayout.class);
    target.menuLayout = Utils.findRequiredViewAsType(source, R.id.bottomBar_menuLayout, "field 'menuLayout'", LinearLayout.class);
    // A view that is both a field and a click source is found once, cast for the field, then given
    // a listener that calls the fragment's handler.
    view = Utils.findRequiredView(source, R.id.bottomBar_newsBtn, "field 'newsButton' and method 'onClickNewsTab'");
    target.newsButton = Utils.castView(view, R.id.bottomBar_newsBtn, "field 'newsButton'", ImageButton.class);
    view2131689714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNewsTab();
      }
    });
    target.shareExpLayout = Utils.findRequiredViewAsType(source, R.id.bottomBar_sharedExpLayout, "field 'shareExpLayout'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bottomBar_sharedExpBtn, "field 'shareExpButton' and method 'onClickSETab'");
    target.shareExpButton = Utils.castView(view, R.id.bottomBar_sharedExpBtn, "field 'shareExpButton'", ImageButton.class);
    view2131689717 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSETab();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBar_safetyPubBtn, "field 'safetyPubButton' and method 'onClickSPTab'");
    target.safetyPubButton = Utils.castView(view, R.id.bottomBar_safetyPubBtn, "field 'safetyPubButton'", ImageButton.class);
    view2131689720 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSPTab();
      }
    });
    view = Utils.findRequiredView(source, R.id.bottomBar_menuBtn, "field 'menuButton' and method 'onClickMenuTab'");
    target.menuButton = Utils.castView(view, R.id.bottomBar_menuBtn, "field 'menuButton'", ImageButton.class);
    view2131689723 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickMenuTab();
      }
    });
    target.menuRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_fragment_bottom_bar_options, "field 'menuRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardMenuFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the fragment's references to the view hierarchy.
    target.mainLayout = null;
    target.menuLayout = null;
    target.newsButton = null;
    target.shareExpLayout = null;
    target.shareExpButton = null;
    target.safetyPubButton = null;
    target.menuButton = null;
    target.menuRecyclerView = null;

    // Removing each listener drops the anonymous class's reference to the fragment before the view
    // field is cleared.
    view2131689714.setOnClickListener(null);
    view2131689714 = null;
    view2131689717.setOnClickListener(null);
    view2131689717 = null;
    view2131689720.setOnClickListener(null);
    view2131689720 = null;
    view2131689723.setOnClickListener(null);
    view2131689723 = null;
  }
}
