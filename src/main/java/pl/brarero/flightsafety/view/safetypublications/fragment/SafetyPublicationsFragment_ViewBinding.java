/*
 * Connects a SafetyPublicationsFragment to its inflated layout. It assigns the info text, the
 * three sort labels, the search field, the refresh layout and the list to the fragment's fields.
 * It routes the label clicks and the search text changes to the fragment's handlers. The views
 * that received listeners are kept in fields of this class, so unbind can detach the listeners and
 * then null every fragment field. unbind works once per binding.
 */
package pl.brarero.flightsafety.view.safetypublications.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;
import pl.brarero.flightsafety.view.common.listview.SwipeRefreshStickyHeaderListView;

public class SafetyPublicationsFragment_ViewBinding implements Unbinder {
  private SafetyPublicationsFragment target;

  /**
   * Holds the search field, so unbind can remove the watcher from it.
   */
  private View view2131689868;

  /**
   * Kept so the exact watcher instance can be removed later.
   */
  private TextWatcher view2131689868TextWatcher;

  /**
   * Along with the next two fields, holds a sort label whose click listener unbind clears.
   */
  private View view2131689866;

  private View view2131689865;

  private View view2131689864;

  @UiThread
  public SafetyPublicationsFragment_ViewBinding(final SafetyPublicationsFragment target,
      View source) {
    this.target = target;

    View view;
    target.noSafetyPublicationsInfo = Utils.findRequiredViewAsType(source, R.id.safetyPubFragment_infoText, "field 'noSafetyPublicationsInfo'", TextView.class);
    // The view is fetched untyped and then cast, so it can serve both the field and the click
    // listener; the description names both for error messages.
    view = Utils.findRequiredView(source, R.id.safetyPubFragment_sortByDate, "field 'sortByDate' and method 'onClickSortByDate'");
    target.sortByDate = Utils.castView(view, R.id.safetyPubFragment_sortByDate, "field 'sortByDate'", TextView.class);
    view2131689866 = view;
    // The debouncing listener forwards a click to the fragment's handler and drops rapid repeat
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSortByDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.safetyPubFragment_sortByKind, "field 'sortByKind' and method 'onClickSortByKind'");
    target.sortByKind = Utils.castView(view, R.id.safetyPubFragment_sortByKind, "field 'sortByKind'", TextView.class);
    view2131689865 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSortByKind();
      }
    });
    view = Utils.findRequiredView(source, R.id.safetyPubFragment_sortByType, "field 'sortByType' and method 'onClickSortByType'");
    target.sortByType = Utils.castView(view, R.id.safetyPubFragment_sortByType, "field 'sortByType'", TextView.class);
    view2131689864 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSortByType();
      }
    });
    view = Utils.findRequiredView(source, R.id.safetyPubFragment_searchEditText, "field 'searchEditText' and method 'onTextChanged'");
    target.searchEditText = Utils.castView(view, R.id.safetyPubFragment_searchEditText, "field 'searchEditText'", EditText.class);
    view2131689868 = view;
    // Only onTextChanged forwards; it passes the full current text after each edit.
    view2131689868TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextChanged(p0);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view2131689868TextWatcher);
    // Views without handlers are fetched and typed in one step.
    target.listSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.safetyPubFragment_pullToRefresh, "field 'listSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.stickyList = Utils.findRequiredViewAsType(source, R.id.safetyPubFragment_list, "field 'stickyList'", SwipeRefreshStickyHeaderListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyPublicationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw above.
    this.target = null;

    target.noSafetyPublicationsInfo = null;
    target.sortByDate = null;
    target.sortByKind = null;
    target.sortByType = null;
    target.searchEditText = null;
    target.listSwipeRefreshLayout = null;
    target.stickyList = null;

    // Listeners are detached so the views no longer call into the fragment after unbind.
    view2131689866.setOnClickListener(null);
    view2131689866 = null;
    view2131689865.setOnClickListener(null);
    view2131689865 = null;
    view2131689864.setOnClickListener(null);
    view2131689864 = null;
    ((TextView) view2131689868).removeTextChangedListener(view2131689868TextWatcher);
    // The watcher is removed from the search field before both references are dropped.
    view2131689868TextWatcher = null;
    view2131689868 = null;
  }
}
