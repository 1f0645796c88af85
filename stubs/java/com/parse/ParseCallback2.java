// Stand-in for the Parse SDK's two-argument callback (com.parse.ParseCallback2).
package com.parse;

public interface ParseCallback2<T, E extends Throwable> {
    void done(T t, E e);
}
