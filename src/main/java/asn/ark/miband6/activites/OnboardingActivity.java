/*
 * Walks a first-run user through a ViewPager of pages with next and back buttons and a row of dot
 * indicators, then opens PrimaryScreen. onPageSelected is the only place currentPage changes, and
 * it also rewrites both buttons for the first, last and middle pages. The buttons move the pager
 * relative to currentPage. The pager adapter receives an OnboardingListener carrying this activity
 * and a BillingManager made in onCreate.
 */
package asn.ark.miband6.activites;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import asn.ark.miband6.R;

import app.adapters.OnboardingPagerAdapter;
import app.ads2.BillingManager;
import app.billing.AdModel;

import androidx.appcompat.app.AppCompatActivity;


public class OnboardingActivity extends AppCompatActivity implements View.OnClickListener {

    public OnboardingPagerAdapter pagerAdapter;
    public int currentPage = 0;
    /**
     * Fixed at 4 rather than read from the adapter. It sizes the dots and marks pageCount - 1 as
     * the last page.
     */
    public int pageCount = 4;
    public TextView[] dots;
    public ViewPager pager;
    public LinearLayout dotsContainer;
    public Button backButton, nextButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_onboarding);

        // Created before the adapter so it can reach the pages through OnboardingListener.
        BillingManager billingManager = new BillingManager(this,true);

        pager = (ViewPager) findViewById(R.id.viewPagerOnBoarding);
        dotsContainer = (LinearLayout) findViewById(R.id.linearLayoutOnBoarding);
        backButton = (Button) findViewById(R.id.backButtonOnBoarding);
        nextButton = (Button) findViewById(R.id.nextButtonOnBoarding);

        pagerAdapter = new OnboardingPagerAdapter(this, new OnboardingListener(this, billingManager));
        pager.setAdapter(pagerAdapter);
        // Sets a 40-pixel gap between pages.
        pager.setPageMargin(40);

        // Draws the dots once for page 0, since ViewPager does not call onPageSelected for the
        // initial page.
        updateDots(0);

        pager.addOnPageChangeListener(pageChangeListener);
        backButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    public ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
            updateDots(position);
            currentPage = position;

            // Page 0: back is disabled and INVISIBLE, so it keeps its space, and next reads next.
            if (position == 0) {
                nextButton.setEnabled(true);
                backButton.setEnabled(false);
                backButton.setVisibility(View.INVISIBLE);
                nextButton.setText(getResources().getString(R.string.next));
                backButton.setText("");
            } else if (position == (pageCount - 1)) {
                nextButton.setEnabled(true);
                backButton.setEnabled(true);
                backButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.GONE);
                nextButton.setText(getResources().getString(R.string.finish));
                backButton.setText(getResources().getString(R.string.back));
            } else {
                nextButton.setEnabled(true);
                backButton.setEnabled(true);
                backButton.setVisibility(View.VISIBLE);
                nextButton.setVisibility(View.VISIBLE);
                nextButton.setText(getResources().getString(R.string.next));
                backButton.setText(getResources().getString(R.string.back));
            }


        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Rebuilds every dot on each call rather than recoloring. pageCount new TextViews replace the
     * old ones, all in the faint color, then the one at index turns white. index must be below
     * pageCount or the array access throws. The length check skips coloring when pageCount is 0.
     */
    public void updateDots(int index) {
        dots = new TextView[pageCount];
        dotsContainer.removeAllViews();
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new TextView(this);
            dots[i].setText(Html.fromHtml("&#8226;"));
            dots[i].setTextSize(35);
            dots[i].setTextColor(getResources().getColor(R.color.transparentWhite));
            dotsContainer.addView(dots[i]);
        }
        if (dots.length > 0) {
            dots[index].setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.nextButtonOnBoarding:
                // On the last page next opens PrimaryScreen and finishes this activity, and the
                // setCurrentItem call below still runs.
                if (currentPage == (pageCount - 1)) {
                    Intent intent = new Intent(this, PrimaryScreen.class);
                    startActivity(intent);
                    finish();
                }
                pager.setCurrentItem(currentPage + 1);
                break;
            case R.id.backButtonOnBoarding:
                // Back from page 2 selects page 1. onPageSelected then updates currentPage and the
                // buttons.
                pager.setCurrentItem(currentPage - 1);
                break;
        }
    }

    /**
     * The pages' listener: the buy and cancel buttons reach this screen and its billing through it.
     */
    public static class OnboardingListener implements AdModel {
        public final OnboardingActivity activity;
        public final BillingManager billingHelper;

        public OnboardingListener(OnboardingActivity activity, BillingManager billingHelper) {
            this.activity = activity;
            this.billingHelper = billingHelper;
        }
    }
}
