/*
 * Ends onboarding: on click it takes the activity held by the adapter's listener, starts
 * PrimaryScreen from it and then finishes that activity.
 */
package app.adapters;

import android.content.Intent;
import android.view.View;

import asn.ark.miband6.activites.OnboardingActivity;
import asn.ark.miband6.activites.PrimaryScreen;

import java.util.Objects;

public final class OnboardingNextClickListener implements View.OnClickListener {
  public final OnboardingPagerAdapter adapter;

  public OnboardingNextClickListener(OnboardingPagerAdapter onboardingPagerAdapter) {
    this.adapter = onboardingPagerAdapter;
  }

  @Override
  public final void onClick(View view) {
    // The cast throws ClassCastException if the adapter was built with any other AdModel, and
    // requireNonNull stops a null listener before its activity is read.
    OnboardingActivity.OnboardingListener listener = (OnboardingActivity.OnboardingListener) this.adapter.listener;
    Objects.requireNonNull(listener);
    Intent intent = new Intent(listener.activity, PrimaryScreen.class);
    listener.activity.startActivity(intent);
    listener.activity.finish();
  }
}
