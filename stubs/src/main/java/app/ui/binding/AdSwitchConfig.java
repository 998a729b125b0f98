// Stand-in for the ad SDK's remote ad switch (closed SDK, not on Maven): ads on, no container layout.
package app.ui.binding;

public class AdSwitchConfig {
    public boolean isDisabled() {
        return false;
    }

    public int getLayoutType() {
        return 0;
    }
}
