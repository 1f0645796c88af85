// Stand-in for the image loader's downsample strategy (com.bumptech.glide.load.resource.bitmap.DownsampleStrategy).
package com.bumptech.glide.load.resource.bitmap;

public class DownsampleStrategy {
}
