// Stand-in for the BLE library's write callback (FastBle BleWriteCallback), used under its letter name.
package b.e.a.d.n;

public interface k_2 {
    /** Bytes written so far of total; written == total when done. */
    void a(int written, int total);

    /** The write failed. */
    void b(String message);
}
