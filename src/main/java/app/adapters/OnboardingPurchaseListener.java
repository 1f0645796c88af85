/*
 * Starts the in-app purchase of the "asn.ark.removeads2" product when the buy button on the
 * onboarding offer is clicked. It uses the billing helper and activity held by the adapter's
 * listener.
 */
package app.adapters;

import android.view.View;

import asn.ark.miband6.activites.OnboardingActivity;

public final class OnboardingPurchaseListener implements View.OnClickListener {
  public final OnboardingPagerAdapter adapter;

  public OnboardingPurchaseListener(OnboardingPagerAdapter onboardingPagerAdapter) {
    this.adapter = onboardingPagerAdapter;
  }

  @Override
  public final void onClick(View view) {
    OnboardingActivity.OnboardingListener listener = (OnboardingActivity.OnboardingListener) this.adapter.listener;
    listener.billingHelper.launchPurchaseFlow(listener.activity, "asn.ark.removeads2");
  }
}
