// Stand-in for the image loader's base request options (Glide BaseRequestOptions), used under its letter name.
package b.d.a.r;

import b.d.a.g_2;
import b.d.a.n.m_2;
import b.d.a.n.n_2;
import b.d.a.n.u.k_2;
import b.d.a.n.w.c.l_2;

import java.util.HashMap;

/** Holds the settings of a request; every setter stores its value and returns this. */
public abstract class a<T extends a<T>> implements Cloneable {

    /** Locked (lock()). */
    public boolean G;
    private boolean autoClone;
    private Class<?> decodeClass;
    private k_2 diskCache;
    private l_2 downsample;
    private String transform;
    private int width = -1;
    private int height = -1;
    private g_2 priority;
    private m_2 signature;
    private boolean skipMemoryCache;
    private boolean animationPool;
    private HashMap<n_2, Object> values = new HashMap<>();

    /** apply(other): takes every setting the other options have set. */
    public a a(a other) {
        autoClone |= other.autoClone;
        if (other.decodeClass != null) decodeClass = other.decodeClass;
        if (other.diskCache != null) diskCache = other.diskCache;
        if (other.downsample != null) downsample = other.downsample;
        if (other.transform != null) transform = other.transform;
        if (other.width >= 0) {
            width = other.width;
            height = other.height;
        }
        if (other.priority != null) priority = other.priority;
        if (other.signature != null) signature = other.signature;
        skipMemoryCache |= other.skipMemoryCache;
        animationPool |= other.animationPool;
        values.putAll(other.values);
        return this;
    }

    /** lock(). */
    public a h() {
        G = true;
        return this;
    }

    /** autoClone(). */
    public a b() {
        autoClone = true;
        return h();
    }

    /** clone(): an unlocked copy of the same class. */
    public a c_4() {
        try {
            a copy = (a) super.clone();
            copy.G = false;
            copy.values = new HashMap<>(values);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** decode(resourceClass). */
    public a d(Class<?> cls) {
        decodeClass = cls;
        return this;
    }

    /** diskCacheStrategy(strategy). */
    public a e(k_2 strategy) {
        diskCache = strategy;
        return this;
    }

    /** downsample(strategy). */
    public a f(l_2 strategy) {
        downsample = strategy;
        return this;
    }

    /** optionalCenterCrop(). */
    public a i() {
        transform = "centerCrop";
        return this;
    }

    /** optionalCenterInside(). */
    public a j() {
        transform = "centerInside";
        return this;
    }

    /** optionalFitCenter(). */
    public a k() {
        transform = "fitCenter";
        return this;
    }

    /** override(width, height). */
    public a m(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /** priority(priority). */
    public a n(g_2 priority) {
        this.priority = priority;
        return this;
    }

    /** set(option, value). */
    public a p(n_2 option, Object value) {
        values.put(option, value);
        return this;
    }

    /** signature(key). */
    public a q(m_2 key) {
        signature = key;
        return this;
    }

    /** skipMemoryCache(skip). */
    public a r(boolean skip) {
        skipMemoryCache = skip;
        return this;
    }

    /** useAnimationPool(use). */
    public a u(boolean use) {
        animationPool = use;
        return this;
    }
}
