// Stand-in for the image loader's disk cache strategy (com.bumptech.glide.load.engine.DiskCacheStrategy).
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
}
