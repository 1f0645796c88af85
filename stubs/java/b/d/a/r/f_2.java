// Stand-in for the image loader's request options (Glide RequestOptions), used under its letter name.
package b.d.a.r;

public class f_2 extends a<f_2> {
}
