// Stand-in for the image loader's downsample strategy (Glide DownsampleStrategy), used under its letter name.
package b.d.a.n.w.c;

public class l_2 {
}
