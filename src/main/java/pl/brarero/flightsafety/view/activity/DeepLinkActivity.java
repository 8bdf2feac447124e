/*
 * Receives an incoming deep-link URI, gives it to each registered strategy that reports it can
 * handle it, and then closes. The constructor builds the four strategies in a fixed order;
 * onCreate calls loadArguments, which tries them in that order and shows a toast when none
 * applies.
 */
package pl.brarero.flightsafety.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import com.google.common.collect.Lists;

import java.util.List;

import pl.brarero.flightsafety.framework.BaseActivity;
import pl.brarero.flightsafety.framework.deeplink.DeepLinkStrategy;
import pl.brarero.flightsafety.framework.deeplink.impl.AccountActivationDeepLinkStrategy;
import pl.brarero.flightsafety.framework.deeplink.impl.AccountLoginDeepLinkStrategy;
import pl.brarero.flightsafety.framework.deeplink.impl.ResetPasswordDeepLinkStrategy;
import pl.brarero.flightsafety.framework.deeplink.impl.SharedExperiencesDeepLinkStrategy;

public class DeepLinkActivity extends BaseActivity {

  private List<? extends DeepLinkStrategy> deepLinkStrategies;

  public DeepLinkActivity() {
    this.deepLinkStrategies = Lists.newArrayList(
        new AccountActivationDeepLinkStrategy(),
        new ResetPasswordDeepLinkStrategy(),
        new AccountLoginDeepLinkStrategy(),
        new SharedExperiencesDeepLinkStrategy()
    );
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    loadArguments();
  }

  private void loadArguments() {
    boolean isApplicable = false;
    Intent intent = getIntent();

    if (intent != null) {
      // getData() returns null when the intent carries no URI, and that null is passed as is to
      // every strategy's isApplicable.
      Uri deepLink = intent.getData();

      // The loop does not stop at the first match, so several strategies can each receive and
      // handle the same link.
      for (DeepLinkStrategy strategy : deepLinkStrategies) {
        if (strategy.isApplicable(deepLink)) {
          isApplicable = true;
          strategy.setDeepLink(deepLink);
          strategy.handleDeepLink(this);
        }
      }
    }

    if (!isApplicable) {
      Toast.makeText(this, "No deeplink strategy found to handle this.", Toast.LENGTH_SHORT).show();
    }

    // Runs whether or not a strategy matched, so this activity never stays open once loadArguments
    // returns.
    finish();
  }
}
