// Stand-in for the pager adapter base (androidx.viewpager.widget.PagerAdapter), used under its letter name.
package g.d0.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class a {

    public abstract int getCount();

    /** Creates page position, adds its view to container and returns the object that stands for it. */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    /** Removes page position, made by instantiateItem, from container. */
    public void destroyItem(ViewGroup container, int position, Object object) {
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    public abstract boolean isViewFromObject(View view, Object object);
}
