// Stand-in for the image loader's base request options (Glide BaseRequestOptions), used under its letter name.
package b.d.a.r;

import b.d.a.g_2;
import b.d.a.n.m_2;
import b.d.a.n.n_2;
import b.d.a.n.u.k_2;
import b.d.a.n.w.c.l_2;

/** The settings of a request: the loader here honours none of them, so every setter just returns this. */
public abstract class a<T extends a<T>> implements Cloneable {

    /** Locked (lock()). */
    public boolean G;

    /** apply(other). */
    public a a(a other) {
        return this;
    }

    /** lock(). */
    public a h() {
        G = true;
        return this;
    }

    /** autoClone(). */
    public a b() {
        return h();
    }

    /** clone(): an unlocked copy of the same class. */
    public a c_4() {
        try {
            a copy = (a) super.clone();
            copy.G = false;
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    /** decode(resourceClass). */
    public a d(Class<?> cls) {
        return this;
    }

    /** diskCacheStrategy(strategy). */
    public a e(k_2 strategy) {
        return this;
    }

    /** downsample(strategy). */
    public a f(l_2 strategy) {
        return this;
    }

    /** optionalCenterCrop(). */
    public a i() {
        return this;
    }

    /** optionalCenterInside(). */
    public a j() {
        return this;
    }

    /** optionalFitCenter(). */
    public a k() {
        return this;
    }

    /** override(width, height). */
    public a m(int width, int height) {
        return this;
    }

    /** priority(priority). */
    public a n(g_2 priority) {
        return this;
    }

    /** set(option, value). */
    public a p(n_2 option, Object value) {
        return this;
    }

    /** signature(key). */
    public a q(m_2 key) {
        return this;
    }

    /** skipMemoryCache(skip). */
    public a r(boolean skip) {
        return this;
    }

    /** useAnimationPool(use). */
    public a u(boolean use) {
        return this;
    }
}
