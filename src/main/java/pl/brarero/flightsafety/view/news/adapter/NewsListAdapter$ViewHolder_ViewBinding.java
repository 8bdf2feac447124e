/*
 * Binds the views of a news list cell to the fields of NewsListAdapter.ViewHolder and routes
 * clicks on five of them to the holder's onViewClick. The constructor looks up each id in the
 * inflated cell, casts it to the expected widget type and assigns the field. Views that receive a
 * click listener are also kept in private fields so that unbind can detach those listeners later.
 * unbind may run only once; afterwards every bound holder field is null.
 */
package pl.brarero.flightsafety.view.news.adapter;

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

public class NewsListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, so null here means the bindings are already
   * gone.
   */
  private NewsListAdapter.ViewHolder target;

  /**
   * This field and the four below hold the views that received a click listener; only unbind reads
   * them.
   */
  private View view2131689785;

  private View view2131689788;

  private View view2131689789;

  private View view2131689786;

  private View view2131689790;

  @UiThread
  public NewsListAdapter$ViewHolder_ViewBinding(final NewsListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The lookup fails if the id is absent from the cell layout or has a different widget type;
    // the quoted text names the field in that error.
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.newsCell_swipeLayout, "field 'swipeLayout'", SwipeLayout.class);
    target.swipeButtonLayout = Utils.findRequiredViewAsType(source, R.id.newsCell_swipeButtonLayout, "field 'swipeButtonLayout'", LinearLayout.class);
    target.swipeButtonIcon = Utils.findRequiredViewAsType(source, R.id.newsCell_swipeButtonIcon, "field 'swipeButtonIcon'", ImageView.class);
    target.swipeButtonText = Utils.findRequiredViewAsType(source, R.id.newsCell_swipeButtonText, "field 'swipeButtonText'", TextView.class);
    // The root layout is both a field and a click target, so it is found as a plain View, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.newsCell_rootLayout, "field 'rootLayout' and method 'onViewClick'");
    target.rootLayout = Utils.castView(view, R.id.newsCell_rootLayout, "field 'rootLayout'", RelativeLayout.class);
    view2131689785 = view;
    // The debouncing listener keeps quick repeated taps from running onViewClick more than once;
    // title, subtitle and unread icon below get the same handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.newsCell_title, "field 'title' and method 'onViewClick'");
    target.title = Utils.castView(view, R.id.newsCell_title, "field 'title'", TextView.class);
    view2131689788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.newsCell_subTitle, "field 'subtitle' and method 'onViewClick'");
    target.subtitle = Utils.castView(view, R.id.newsCell_subTitle, "field 'subtitle'", TextView.class);
    view2131689789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.newsCell_unreadIcon, "field 'unreadIcon' and method 'onViewClick'");
    target.unreadIcon = Utils.castView(view, R.id.newsCell_unreadIcon, "field 'unreadIcon'", ImageView.class);
    view2131689786 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick();
      }
    });
    // The thumbnail is bound as a field only and gets no click listener.
    target.thumbnailIcon = Utils.findRequiredViewAsType(source, R.id.newsCell_thumbnail, "field 'thumbnailIcon'", ImageView.class);
    // The details button is only a click target; the holder has no field for it, so it is looked
    // up without a cast.
    view = Utils.findRequiredView(source, R.id.newsCell_detailsBtn, "method 'onViewClick'");
    view2131689790 = view;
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
    NewsListAdapter.ViewHolder target = this.target;
    // A second unbind fails here instead of silently dereferencing cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind call hit the check above.
    this.target = null;

    // Nulling the holder fields releases its references to the cell's views.
    target.swipeLayout = null;
    target.swipeButtonLayout = null;
    target.swipeButtonIcon = null;
    target.swipeButtonText = null;
    target.rootLayout = null;
    target.title = null;
    target.subtitle = null;
    target.unreadIcon = null;
    target.thumbnailIcon = null;

    // Detaching each listener also drops the anonymous listener's reference to the holder.
    view2131689785.setOnClickListener(null);
    view2131689785 = null;
    view2131689788.setOnClickListener(null);
    view2131689788 = null;
    view2131689789.setOnClickListener(null);
    view2131689789 = null;
    view2131689786.setOnClickListener(null);
    view2131689786 = null;
    view2131689790.setOnClickListener(null);
    view2131689790 = null;
  }
}
