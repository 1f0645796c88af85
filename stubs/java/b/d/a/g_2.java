// Stand-in for the image loader's request priority (Glide Priority), used under its letter name.
package b.d.a;

public class g_2 {
}
