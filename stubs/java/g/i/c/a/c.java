// Stand-in for AppCompatResources (androidx.appcompat.content.res.AppCompatResources), used under its letter name.
package g.i.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class c {

    /** getDrawable(context, resId). */
    public static Drawable b(Context context, int resId) {
        return context.getDrawable(resId);
    }
}
