package app.billing;

/**
 * A marker type for the onboarding pages' listener. The page listeners cast it to
 * OnboardingActivity.OnboardingListener.
 */
public interface AdModel {
}
