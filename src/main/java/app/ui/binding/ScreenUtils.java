/*
 * Gives DensityUtils another name and adds nothing of its own.
 */
package app.ui.binding;

public class ScreenUtils extends DensityUtils {
}
