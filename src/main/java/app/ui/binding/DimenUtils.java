/*
 * Adds nothing, so the static helpers of DensityUtils are also reachable under this name.
 */
package app.ui.binding;

public class DimenUtils extends DensityUtils {
}
