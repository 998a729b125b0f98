// Stand-in for the elsanor ad SDK's AdSize (closed SDK, not on Maven).
package com.elsanor.rc.api.feedlist;

public class AdSize {
    public final int width;
    public final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
