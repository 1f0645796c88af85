// Stand-in for the image loader's disk cache strategy (Glide DiskCacheStrategy), used under its letter name.
package b.d.a.n.u;

public class k_2 {
}
