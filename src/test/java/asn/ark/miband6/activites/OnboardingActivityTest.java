/*
 * Tests the four-page onboarding pager and its last page, the ad-removal offer. assertPage
 * identifies the page on screen by its animation resource, title and background colour, and checks
 * that the only dot with white text is the one at currentPage. The first test walks next and back
 * through the pages, buys while the store reports nothing owned, and then cancels to the primary
 * screen. The second test makes the store report the ad-removal product as owned, then checks that
 * later screens hide their banners and that the ad screen finishes without showing its ad.
 */
package asn.ark.miband6.activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import asn.ark.miband6.R;
import asn.ark.miband6.ServerTest;

import com.airbnb.lottie.LottieAnimationView;
import com.android.billingclient.api.BillingClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

public class OnboardingActivityTest extends ServerTest {

    @After
    public void noPurchase() {
        // The owned product is set through a static call, so it is cleared after each test and a
        // purchase cannot carry into the next test.
        BillingClient.setOwnedForTest(null);
    }

    /** Starts onboarding and moves to its offer page. */
    static OnboardingActivity offerPage() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        // Three presses of next move from the first page to the fourth, which is the offer page.
        for (int i = 0; i < 3; i++) click(onboarding.getWindow().getDecorView(), R.id.nextButtonOnBoarding);
        return onboarding;
    }

    private static void assertPage(OnboardingActivity onboarding, int raw, int title, int color) {
        // The pager's child 0 is taken to be the page currently shown.
        View page = onboarding.pager.getChildAt(0);
        assertEquals(raw, ((LottieAnimationView) page.findViewById(R.id.onboardingAnimation)).animationRes);
        assertEquals(onboarding.getString(title), ((TextView) page.findViewById(R.id.onboardingTitle)).getText().toString());
        assertEquals(onboarding.getColor(color), ((ColorDrawable) page.getBackground()).getColor());
        for (int i = 0; i < 4; i++) {
            // A dot counts as current when its text colour is white, and exactly one dot may be
            // current.
            boolean current = ((TextView) onboarding.dotsContainer.getChildAt(i)).getCurrentTextColor() == onboarding.getColor(R.color.white);
            assertEquals("dot " + i, i == onboarding.currentPage, current);
        }
    }

    @Test
    public void pagesFollowNextAndBackAndTheOfferPageBuysOrLeaves() {
        OnboardingActivity onboarding = Robolectric.buildActivity(OnboardingActivity.class).setup().get();
        View root = onboarding.getWindow().getDecorView();
        assertPage(onboarding, R.raw.onboardingwatch, R.string.new_watch_faces_added_regularly, R.color.onBoardingOne);
        assertEquals(4, onboarding.dotsContainer.getChildCount());
        // The first page has no back button; INVISIBLE keeps its space in the layout, whereas GONE
        // would remove it.
        assertEquals(View.INVISIBLE, onboarding.backButton.getVisibility());
        TextView body = onboarding.pager.getChildAt(0).findViewById(R.id.onboardingBody);
        assertEquals(onboarding.getString(R.string.new_watch_faces_added_body), body.getText().toString());

        click(root, R.id.nextButtonOnBoarding);
        assertPage(onboarding, R.raw.onboardingimport, R.string.import_your_own_watch_face, R.color.onBoardingTwo);
        assertEquals(View.VISIBLE, onboarding.backButton.getVisibility());
        click(root, R.id.backButtonOnBoarding);
        assertPage(onboarding, R.raw.onboardingwatch, R.string.new_watch_faces_added_regularly, R.color.onBoardingOne);

        for (int i = 0; i < 3; i++) click(root, R.id.nextButtonOnBoarding);
        assertPage(onboarding, R.raw.premium, R.string.unlock_full_potential, R.color.onBoardingFour);
        // On the offer page the next button is removed, and buy and cancel take its place.
        assertEquals(View.GONE, onboarding.nextButton.getVisibility());

        // The store answers unpaid: its toast, and nothing is owned.
        click(root, R.id.buy_option_onboarding);
        assertEquals("Purchase not completed.", lastToast());
        assertFalse(g.t.a.m(onboarding));

        // Cancel starts the primary screen and finishes onboarding, so pressing back does not
        // return to onboarding.
        click(root, R.id.cancel_option_onboarding);
        assertEquals(PrimaryScreen.class.getName(), nextStarted(onboarding).getComponent().getClassName());
        assertTrue(onboarding.isFinishing());
    }

    @Test
    public void aPurchaseTheStoreConfirmsRemovesTheAds() {
        OnboardingActivity onboarding = offerPage();
        // The product is marked as owned only after the offer page is reached, so onboarding
        // itself runs as it would for a user who has bought nothing.
        BillingClient.setOwnedForTest("asn.ark.removeads2");
        click(onboarding.getWindow().getDecorView(), R.id.buy_option_onboarding);
        assertEquals("Purchase completed. Thank you!", lastToast());
        assertTrue(g.t.a.m(context()));

        PrimaryScreen primary = Robolectric.buildActivity(PrimaryScreen.class).setup().get();
        // Screens started after the purchase hide their banner ads.
        assertEquals(View.GONE, primary.findViewById(R.id.banner_ad).getVisibility());
        FavoritesScreen favorites = Robolectric.buildActivity(FavoritesScreen.class).setup().get();
        assertEquals(View.GONE, favorites.findViewById(R.id.banner_ad).getVisibility());

        // The ad screen goes straight back without showing the app-open ad.
        AdSeeingTempScreen adScreen = Robolectric.buildActivity(AdSeeingTempScreen.class).setup().get();
        assertTrue(adScreen.isFinishing());
        // No log line under the app-open ad manager's tag begins with onAdShowed, so the ad screen
        // finished without showing an ad.
        assertTrue(ShadowLog.getLogsForTag("AppOpenAdManager").stream().noneMatch(item -> item.msg.startsWith("onAdShowed")));
    }
}
