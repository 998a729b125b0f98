// Stand-in for the elsanor ad SDK's AdStyle (closed SDK, not on Maven).
package com.elsanor.rc.api.feedlist;

public class AdStyle {
    public static final AdStyle DEFAULT = new AdStyle();
}
