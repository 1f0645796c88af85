// Stand-in for the image loader's lifecycle (Glide Lifecycle), used under its letter name.
package b.d.a.o;

public interface l_2 {
}
