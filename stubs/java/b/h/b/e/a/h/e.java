// Stand-in for Play Core's task executors (TaskExecutors), used under its letter name.
package b.h.b.e.a.h;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class e {
    /** MAIN_THREAD: runs each command on the main thread. */
    public static final Executor a = command -> new Handler(Looper.getMainLooper()).post(command);
}
