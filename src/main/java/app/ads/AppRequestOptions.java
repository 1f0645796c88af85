package app.ads;

import b.d.a.g_2;
import b.d.a.n.m_2;
import b.d.a.n.n_2;
import b.d.a.n.u.k_2;
import b.d.a.n.w.c.l_2;
import b.d.a.r.f_2;

/**
 * Every override calls the superclass and casts the result, so chained calls keep the
 * AppRequestOptions type. A superclass method returning any other type would throw
 * ClassCastException here.
 */
public final class AppRequestOptions extends f_2 implements Cloneable {

    public AppRequestOptions withOptions(b.d.a.r.a<?> other) {
        // Merges another options object into this one and keeps this subclass type.
        return (AppRequestOptions) super.a(other);

    }

    @Override
    public b.d.a.r.a a(b.d.a.r.a other) {
        return (AppRequestOptions) super.a(other);

    }

    @Override
    public b.d.a.r.a h() {
        // Sets G directly and returns this without calling the superclass.
        this.G = true;
        return this;
    }

    @Override
    public b.d.a.r.a b() {
        return (AppRequestOptions) super.b();

    }

    @Override
    public b.d.a.r.a c_4() {
        return (AppRequestOptions) super.c_4();

    }

    @Override
    public Object clone()  {
         // clone() goes through c_4(), the same call as the override above, so both return an
         // AppRequestOptions.
         return (AppRequestOptions) super.c_4();
    }

    @Override
    public b.d.a.r.a d(Class cls) {
        return (AppRequestOptions) super.d(cls);
    }

    @Override
    public b.d.a.r.a e(k_2 fVar) {
        return (AppRequestOptions) super.e(fVar);
    }

    @Override
    public b.d.a.r.a f(l_2 kVar) {
        return (AppRequestOptions) super.f(kVar);
    }

    @Override
    public b.d.a.r.a i() {
        return (AppRequestOptions) super.i();
    }

    @Override
    public b.d.a.r.a j() {
        return (AppRequestOptions) super.j();
    }

    @Override
    public b.d.a.r.a k() {
        return (AppRequestOptions) super.k();
    }

    @Override
    public b.d.a.r.a m(int i, int i2) {
        return (AppRequestOptions) super.m(i, i2);
    }

    @Override
    public b.d.a.r.a n(g_2 jVar) {
        return (AppRequestOptions) super.n(jVar);
    }

    @Override
    public b.d.a.r.a p(n_2 gVar, Object obj) {
        return (AppRequestOptions) super.p(gVar, obj);
    }

    @Override
    public b.d.a.r.a q(m_2 mVar) {
        return (AppRequestOptions) super.q(mVar);
    }

    @Override
    public b.d.a.r.a r(boolean z) {
        return (AppRequestOptions) super.r(z);
    }

    @Override
    public b.d.a.r.a u(boolean z) {
        return (AppRequestOptions) super.u(z);
    }
}
