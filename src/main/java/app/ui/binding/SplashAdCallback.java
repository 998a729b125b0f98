/*
 * Adds nothing to SplashAdListener; SplashAd implements it so it can act as its own splash
 * listener.
 */
package app.ui.binding;

public interface SplashAdCallback extends SplashAdListener {
}
