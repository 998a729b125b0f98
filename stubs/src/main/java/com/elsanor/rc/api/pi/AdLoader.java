// Stand-in for the elsanor ad SDK's AdLoader handle (closed SDK, not on Maven).
package com.elsanor.rc.api.pi;

public interface AdLoader {
}
