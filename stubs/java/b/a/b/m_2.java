// Stand-in for the downloader's callback (Fetch Func), used under its letter name.
package b.a.b;

public interface m_2<R> {
    void a(R r);
}
