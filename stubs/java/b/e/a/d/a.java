// Stand-in for the BLE library's connect controller base, used under its letter name.
package b.e.a.d;

public abstract class a {
}
