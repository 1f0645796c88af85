// Stand-in for SpinKit's loading spinner (com.github.ybq.android.spinkit.SpinKitView): a plain view, the animation is not rebuilt.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SpinKitView extends View {

    public SpinKitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
