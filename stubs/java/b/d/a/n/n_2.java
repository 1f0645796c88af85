// Stand-in for the image loader's decode option (Glide Option), used under its letter name.
package b.d.a.n;

public class n_2 {
}
