// Stand-in for the BLE library's scan callback (FastBle BleScanCallback), used under its letter name.
package b.e.a.d.n;

import java.util.List;

public interface i_2 {
    /** A new device was found. */
    void a(b.e.a.a device);

    /** The scan ended. */
    void b(List<b.e.a.a> devices);
}
