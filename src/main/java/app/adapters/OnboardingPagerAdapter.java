/*
 * Supplies the onboarding ViewPager with one page per entry of four parallel resource arrays:
 * animation, title, body and background colour. Each page is inflated on demand, filled from the
 * same index of every array and added to the container. The final page uses a different layout and
 * wires its buttons to the purchase and exit listeners, which both reach back through this
 * adapter's listener field.
 */
package app.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import asn.ark.miband6.R;

import app.billing.AdModel;

import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;

public class OnboardingPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    /**
     * All four arrays are read by the same index, so they must stay the same length and order.
     * getCount looks only at rawIds, so a shorter other array would throw
     * ArrayIndexOutOfBoundsException on the later pages.
     */
    public int[] rawIds = new int[]{
            R.raw.onboardingwatch,
            R.raw.onboardingimport,
            R.raw.onboardingcustom,
            R.raw.premium
    };
    public int[] titleIds = new int[]{
            R.string.new_watch_faces_added_regularly,
            R.string.import_your_own_watch_face,
            R.string.make_a_custom_watch_face,
            R.string.unlock_full_potential
    };
    public int[] bodyIds = new int[]{
            R.string.new_watch_faces_added_body,
            R.string.import_your_own_watch_face_body,
            R.string.make_a_custom_watch_face_body,
            R.string.unlock_over_100_high_quality_templates_to_make_custom_watch_faces_for_an_easy_one_time_purchase_this_purchase_will_also_remove_all_ads_from_the_app_so_that_you_can_experience_an_ad_free_environment
    };
    public int[] colorIds = new int[]{
            R.color.onBoardingOne,
            R.color.onBoardingTwo,
            R.color.onBoardingThree,
            R.color.onBoardingFour
    };
    /**
     * Read by OnboardingPurchaseListener and OnboardingNextClickListener, which both cast it to
     * OnboardingActivity.OnboardingListener.
     */
    public AdModel listener;

    public OnboardingPagerAdapter(Context context, AdModel listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return rawIds.length;
    }

    /**
     * Builds page position from the four arrays. The last page is the offer, whose buy button
     * starts the purchase and whose cancel button leaves onboarding.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        inflater = LayoutInflater.from(context);
        // With four entries, position 3 is the offer page and positions 0 to 2 use the plain
        // onboarding layout.
        boolean offer = position == getCount() - 1;
        // Both layouts must contain the animation, title and body views looked up below. Otherwise
        // findViewById returns null and the call on it throws.
        View page = inflater.inflate(offer ? R.layout.layout_buy_option_pager_screen : R.layout.layout_onboarding_pager_screen, container, false);
        page.setBackgroundColor(context.getResources().getColor(colorIds[position]));
        ((LottieAnimationView) page.findViewById(R.id.onboardingAnimation)).setAnimation(rawIds[position]);
        ((TextView) page.findViewById(R.id.onboardingTitle)).setText(titleIds[position]);
        ((TextView) page.findViewById(R.id.onboardingBody)).setText(bodyIds[position]);
        if (offer) {
            page.findViewById(R.id.buy_option_onboarding).setOnClickListener(new OnboardingPurchaseListener(this));
            page.findViewById(R.id.cancel_option_onboarding).setOnClickListener(new OnboardingNextClickListener(this));
        }
        // The page is attached here and removed in destroyItem, and the returned view is the key
        // that isViewFromObject compares against.
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
