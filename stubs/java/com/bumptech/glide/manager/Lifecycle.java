// Stand-in for the image loader's lifecycle (com.bumptech.glide.manager.Lifecycle).
package com.bumptech.glide.manager;

public interface Lifecycle {
}
