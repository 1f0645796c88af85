/*
 * RequestOptions subclass whose overrides call the superclass and cast the result back to
 * AppRequestOptions. This keeps chained option calls in the app type. Glide's option methods
 * return either this instance or a clone, and clone() is overridden here, so each cast meets an
 * AppRequestOptions. withOptions merges another option set into this one, and lock sets the flag
 * itself instead of deferring to Glide.
 */
package app.ads;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions implements Cloneable {

    /**
     * Copies the values set in other onto this instance; AppRequestManager.setRequestOptions uses
     * it to wrap plain options.
     */
    public AppRequestOptions withOptions(BaseRequestOptions<?> other) {
        return (AppRequestOptions) super.apply(other);

    }

    @Override
    public BaseRequestOptions apply(BaseRequestOptions other) {
        return (AppRequestOptions) super.apply(other);

    }

    /**
     * After this, Glide's mutating option methods throw on this instance unless auto-cloning was
     * enabled first.
     */
    @Override
    public BaseRequestOptions lock() {
        // Sets isLocked directly and returns this without calling the superclass.
        this.isLocked = true;
        return this;
    }

    /**
     * Glide's autoClone enables auto-cloning and then calls lock(), which dispatches to the
     * override above.
     */
    @Override
    public BaseRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();

    }

    @Override
    public BaseRequestOptions clone() {
        // BaseRequestOptions.clone() is also Object.clone(), so this one override serves both
        // and every clone is an AppRequestOptions.
        return (AppRequestOptions) super.clone();

    }

    @Override
    public BaseRequestOptions decode(Class cls) {
        return (AppRequestOptions) super.decode(cls);
    }

    @Override
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override
    public BaseRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public BaseRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override
    public BaseRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    /**
     * Fixes the target size in pixels instead of taking it from the view.
     */
    @Override
    public BaseRequestOptions override(int width, int height) {
        return (AppRequestOptions) super.override(width, height);
    }

    @Override
    public BaseRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    /**
     * Stores a single Glide Option value; a later call with the same option replaces the earlier
     * value.
     */
    @Override
    public BaseRequestOptions set(Option option, Object value) {
        return (AppRequestOptions) super.set(option, value);
    }

    @Override
    public BaseRequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    @Override
    public BaseRequestOptions skipMemoryCache(boolean skip) {
        return (AppRequestOptions) super.skipMemoryCache(skip);
    }

    @Override
    public BaseRequestOptions useAnimationPool(boolean use) {
        return (AppRequestOptions) super.useAnimationPool(use);
    }
}
