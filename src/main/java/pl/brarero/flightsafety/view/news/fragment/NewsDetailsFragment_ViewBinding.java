/*
 * Connects NewsDetailsFragment's view fields to the inflated layout. The constructor looks up six
 * views by id and assigns them, and fails with a message naming the field if one is missing or has
 * the wrong type. unbind nulls those fields and the target reference. A second unbind call throws
 * IllegalStateException, so it must be called once per binding.
 */
package pl.brarero.flightsafety.view.news.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;

public class NewsDetailsFragment_ViewBinding implements Unbinder {
  private NewsDetailsFragment target;

  @UiThread
  public NewsDetailsFragment_ViewBinding(NewsDetailsFragment target, View source) {
    this.target = target;

    // The quoted field description appears in the exception message when the id is absent from the
    // layout.
    target.newsImageWrapper = Utils.findRequiredViewAsType(source, R.id.newsDetails_attachmentImageWrapper, "field 'newsImageWrapper'", FrameLayout.class);
    target.newsImageIcon = Utils.findRequiredViewAsType(source, R.id.newsDetails_attachmentImageIcon, "field 'newsImageIcon'", ImageView.class);
    target.newsImage = Utils.findRequiredViewAsType(source, R.id.newsDetails_attachmentImage, "field 'newsImage'", ImageView.class);
    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.newsDetails_title, "field 'newsTitle'", TextView.class);
    target.newsContent = Utils.findRequiredViewAsType(source, R.id.newsDetails_content, "field 'newsContent'", TextView.class);
    target.newsDate = Utils.findRequiredViewAsType(source, R.id.newsDetails_date, "field 'newsDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call hit the check above.
    this.target = null;

    target.newsImageWrapper = null;
    target.newsImageIcon = null;
    target.newsImage = null;
    target.newsTitle = null;
    target.newsContent = null;
    target.newsDate = null;
  }
}
