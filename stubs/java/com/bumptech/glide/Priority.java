// Stand-in for the image loader's request priority (com.bumptech.glide.Priority).
package com.bumptech.glide;

public class Priority {
}
