/*
 * Attaches the nine view fields of SafetyPublicationsDetailsFragment to their views in an inflated
 * layout, matching by id and type, and clears them again on unbind. Binding happens in the
 * constructor, so the fields are usable as soon as it returns. Each binding may be unbound only
 * once.
 */
package pl.brarero.flightsafety.view.safetypublications.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.brarero.flightsafety.R;

public class SafetyPublicationsDetailsFragment_ViewBinding implements Unbinder {
  private SafetyPublicationsDetailsFragment target;

  @UiThread
  public SafetyPublicationsDetailsFragment_ViewBinding(
      SafetyPublicationsDetailsFragment target, View source) {
    this.target = target;

    // Every lookup is required. A missing id, or a view of another class, throws during binding
    // with the field named in the message, instead of leaving the field null.
    target.spContent = Utils.findRequiredViewAsType(source,
        R.id.safetyPubDetails_pubContent, "field 'spContent'", TextView.class);
    target.nextSpContent = Utils.findRequiredViewAsType(source,
        R.id.safetyPubDetails_nextPubContent, "field 'nextSpContent'", TextView.class);
    target.spTitle = Utils.findRequiredViewAsType(source,
        R.id.safetyPubDetails_title, "field 'spTitle'", TextView.class);
    target.spLang = Utils.findRequiredViewAsType(source,
        R.id.safetyPubDetails_lang, "field 'spLang'", TextView.class);
    target.spType = Utils.findRequiredViewAsType(source,
        R.id.safetyPubDetails_type, "field 'spType'", TextView.class);
    target.spPubDate = Utils.findRequiredViewAsType(source,
        R.id.safetyPubDetails_pubDate, "field 'spPubDate'", TextView.class);
    target.spFileType = Utils.findRequiredViewAsType(source,
        R.id.safetyPubDetails_fileIcon, "field 'spFileType'", ImageView.class);
    target.spImage = Utils.findRequiredViewAsType(source,
        R.id.safetyPubDetails_pubImage, "field 'spImage'", ImageView.class);
    target.videoImage = Utils.findRequiredViewAsType(source,
        R.id.safetyPubDetails_videoImageInFront, "field 'videoImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafetyPublicationsDetailsFragment target = this.target;
    // target is cleared right after this check, so a second unbind fails here instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views from this layout, so they are
    // not used after unbinding.
    target.spContent = null;
    target.nextSpContent = null;
    target.spTitle = null;
    target.spLang = null;
    target.spType = null;
    target.spPubDate = null;
    target.spFileType = null;
    target.spImage = null;
    target.videoImage = null;
  }
}
