/*
 * Connects a DashboardMenuAdapter.MenuViewHolder to its inflated row: the constructor looks up the
 * root layout and text view by id and assigns them into the holder's fields. unbind() clears those
 * fields and the stored holder, so it can succeed only once. A missing view or a view of the wrong
 * type fails when the binding is built.
 */
package pl.brarero.flightsafety.view.dashboard.menu.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;

public class DashboardMenuAdapter$MenuViewHolder_ViewBinding implements Unbinder {
  private DashboardMenuAdapter.MenuViewHolder target;

  @UiThread
  public DashboardMenuAdapter$MenuViewHolder_ViewBinding(DashboardMenuAdapter.MenuViewHolder target,
      View source) {
    this.target = target;

    target.rootView = Utils.findRequiredViewAsType(source, R.id.recycler_view_holder_menu_root, "field 'rootView'", RelativeLayout.class);
    target.menuText = Utils.findRequiredViewAsType(source, R.id.text_view_holder_menu_item, "field 'menuText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardMenuAdapter.MenuViewHolder target = this.target;
    // Calling unbind a second time finds the target already nulled and throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.menuText = null;
  }
}
