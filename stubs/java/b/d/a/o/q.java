// Stand-in for the image loader's request manager tree node (Glide RequestManagerTreeNode), used under its letter name.
package b.d.a.o;

public interface q {
}
