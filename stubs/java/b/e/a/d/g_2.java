// Stand-in for the BLE library's "connecting started" task, used under its letter name.
package b.e.a.d;

public class g_2 implements Runnable {
    private final b.e.a.d.n.b_2 callback;
    private final b.e.a.a device;

    public g_2(b_2 controller, b.e.a.d.n.b_2 callback, b.e.a.a device) {
        this.callback = callback;
        this.device = device;
    }

    @Override
    public void run() {
        callback.a(device);
    }
}
