// Stand-in for Lottie's animation view (com.airbnb.lottie.LottieAnimationView): a plain ImageView, the animation is not rebuilt.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Keeps the animation's raw resource id; the animation itself is not played.
     */
    public int animationRes;

    public void setAnimation(int rawRes) {
        animationRes = rawRes;
    }
}
