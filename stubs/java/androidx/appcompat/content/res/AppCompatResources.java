// Stand-in for AppCompatResources (androidx.appcompat.content.res.AppCompatResources).
package androidx.appcompat.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class AppCompatResources {

    /** getDrawable(context, resId). */
    public static Drawable getDrawable(Context context, int resId) {
        // This is a plain framework lookup, without AppCompat's vector and tint handling for older
        // Android versions.
        return context.getDrawable(resId);
    }
}
