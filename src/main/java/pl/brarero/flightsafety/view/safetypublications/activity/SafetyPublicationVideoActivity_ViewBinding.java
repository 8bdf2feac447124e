/*
 * Wires SafetyPublicationVideoActivity to its layout. It finds the player view and the root layout
 * by id and stores them in the activity's fields. It also routes taps on the export button to
 * onClickExport through a debouncing listener. unbind reverses all of this and may run only once
 * per binding.
 */
package pl.brarero.flightsafety.view.safetypublications.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import pl.brarero.flightsafety.R;

public class SafetyPublicationVideoActivity_ViewBinding implements Unbinder {
  private SafetyPublicationVideoActivity target;

  private View exportButtonView;

  @UiThread
  public SafetyPublicationVideoActivity_ViewBinding(
      SafetyPublicationVideoActivity target) {
    // The window's decor view is the search root, so the activity's content must already be set
    // when this runs; otherwise the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafetyPublicationVideoActivity_ViewBinding(final SafetyPublicationVideoActivity target,
      View source) {
    this.target = target;

    View view;
    target.exoPlayerView = Utils.findRequiredViewAsType(source,
        R.id.exo_player_view_activity_safety_pub_video, "field 'exoPlayerView'", SimpleExoPlayerView.class);
    target.exportRootLayout = Utils.findRequiredViewAsType(source,
        R.id.relative_layout_activity_safety_pub_root, "field 'exportRootLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_export_file, "method 'onClickExport'");
    // Kept so that unbind can detach the click listener later.
    exportButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickExport();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyPublicationVideoActivity target = this.target;
    // target doubles as the bound flag and is nulled right after this check, so a second unbind
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exoPlayerView = null;
    target.exportRootLayout = null;

    exportButtonView.setOnClickListener(null);
    exportButtonView = null;
  }
}
