/*
 * Empty options type; AdForm stores one as adOptions.
 */
package app.ui.binding;

public class AdSettings {
}
