// Stand-in for the image loader's base request options (com.bumptech.glide.request.BaseRequestOptions).
package com.bumptech.glide.request;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/** The settings of a request: the loader here honours none of them, so every setter just returns this. */
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> implements Cloneable {

    /** Locked (lock()). */
    public boolean isLocked;

    /** apply(other). */
    public BaseRequestOptions apply(BaseRequestOptions other) {
        return this;
    }

    /** lock(). */
    public BaseRequestOptions lock() {
        isLocked = true;
        return this;
    }

    /** autoClone(). */
    public BaseRequestOptions autoClone() {
        return lock();
    }

    /** clone(): an unlocked copy of the same class. */
    public BaseRequestOptions clone() {
        try {
            BaseRequestOptions copy = (BaseRequestOptions) super.clone();
            copy.isLocked = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** decode(resourceClass). */
    public BaseRequestOptions decode(Class<?> cls) {
        return this;
    }

    /** diskCacheStrategy(strategy). */
    public BaseRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return this;
    }

    /** downsample(strategy). */
    public BaseRequestOptions downsample(DownsampleStrategy strategy) {
        return this;
    }

    /** optionalCenterCrop(). */
    public BaseRequestOptions optionalCenterCrop() {
        return this;
    }

    /** optionalCenterInside(). */
    public BaseRequestOptions optionalCenterInside() {
        return this;
    }

    /** optionalFitCenter(). */
    public BaseRequestOptions optionalFitCenter() {
        return this;
    }

    /** override(width, height). */
    public BaseRequestOptions override(int width, int height) {
        return this;
    }

    /** priority(priority). */
    public BaseRequestOptions priority(Priority priority) {
        return this;
    }

    /** set(option, value). */
    public BaseRequestOptions set(Option option, Object value) {
        return this;
    }

    /** signature(key). */
    public BaseRequestOptions signature(Key key) {
        return this;
    }

    /** skipMemoryCache(skip). */
    public BaseRequestOptions skipMemoryCache(boolean skip) {
        return this;
    }

    /** useAnimationPool(use). */
    public BaseRequestOptions useAnimationPool(boolean use) {
        return this;
    }
}
