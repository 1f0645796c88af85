// Stand-in for the image loader's decode option (com.bumptech.glide.load.Option).
package com.bumptech.glide.load;

public class Option {
}
