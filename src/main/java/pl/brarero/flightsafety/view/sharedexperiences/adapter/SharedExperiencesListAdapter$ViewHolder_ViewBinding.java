/*
 * Attaches a shared experience cell's views to its ViewHolder. The constructor fills eight holder
 * fields by id from the cell view and routes clicks on four of them (root layout, title, subtitle
 * and unread icon) to the holder's onViewClick. unbind later clears all eight fields and removes
 * those four click listeners, and it may run only once per binding.
 */
package pl.brarero.flightsafety.view.sharedexperiences.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;

import pl.brarero.flightsafety.R;

/**
 * Connects a SharedExperiencesListAdapter.ViewHolder to its cell views (written by hand in the
 * shape ButterKnife generates).
 */
public class SharedExperiencesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SharedExperiencesListAdapter.ViewHolder target;

  /**
   * The four clickable views are kept here, apart from the holder's fields, so unbind can still
   * detach their listeners after it has cleared the holder.
   */
  private View viewRootLayout;

  private View viewTitle;

  private View viewSubTitle;

  private View viewUnreadIcon;

  @UiThread
  public SharedExperiencesListAdapter$ViewHolder_ViewBinding(final SharedExperiencesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // A lookup throws when the id is missing from the cell layout or the view is of another class;
    // the quoted description names the field in that error.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.sharedExpCell_swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.swipeButtonLayout = Utils.findRequiredViewAsType(source, R.id.sharedExpCell_swipeButtonLayout, "field 'swipeButtonLayout'", LinearLayout.class);
    target.swipeButtonIcon = Utils.findRequiredViewAsType(source, R.id.sharedExpCell_swipeButtonIcon, "field 'swipeButtonIcon'", ImageView.class);
    target.swipeButtonText = Utils.findRequiredViewAsType(source, R.id.sharedExpCell_swipeButtonText, "field 'swipeButtonText'", TextView.class);
    // For views that also get a click handler, the lookup and the cast are separate steps, so the
    // untyped view can be stored and given a listener; the description names the method as well.
    view = Utils.findRequiredView(source, R.id.sharedExpCell_rootLayout, "field 'rootLayout' and method 'onViewClick'");
    target.rootLayout = Utils.castView(view, R.id.sharedExpCell_rootLayout, "field 'rootLayout'", RelativeLayout.class);
    viewRootLayout = view;
    // The DebouncingOnClickListener forwards the click to the holder. All four views share this
    // handler, so tapping any of them has the same effect.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sharedExpCell_title, "field 'title' and method 'onViewClick'");
    target.title = Utils.castView(view, R.id.sharedExpCell_title, "field 'title'", TextView.class);
    viewTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sharedExpCell_subTitle, "field 'subtitle' and method 'onViewClick'");
    target.subtitle = Utils.castView(view, R.id.sharedExpCell_subTitle, "field 'subtitle'", TextView.class);
    viewSubTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.sharedExpCell_unreadIcon, "field 'unreadIcon' and method 'onViewClick'");
    target.unreadIcon = Utils.castView(view, R.id.sharedExpCell_unreadIcon, "field 'unreadIcon'", ImageView.class);
    viewUnreadIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SharedExperiencesListAdapter.ViewHolder target = this.target;
    // After the first unbind the target is null, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeLayout = null;
    target.swipeButtonLayout = null;
    target.swipeButtonIcon = null;
    target.swipeButtonText = null;
    target.rootLayout = null;
    target.title = null;
    target.subtitle = null;
    target.unreadIcon = null;

    // Removing the listeners drops their references to the holder, whose fields were already
    // cleared above.
    viewRootLayout.setOnClickListener(null);
    viewRootLayout = null;
    viewTitle.setOnClickListener(null);
    viewTitle = null;
    viewSubTitle.setOnClickListener(null);
    viewSubTitle = null;
    viewUnreadIcon.setOnClickListener(null);
    viewUnreadIcon = null;
  }
}
