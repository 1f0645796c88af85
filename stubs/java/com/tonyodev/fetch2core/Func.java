// Stand-in for the downloader's callback (Fetch Func).
package com.tonyodev.fetch2core;

public interface Func<R> {
    void call(R result);
}
