// Stand-in for the image loader's cache key (Glide Key), used under its letter name.
package b.d.a.n;

public interface m_2 {
}
