/*
 * Type of the listener AdForm stores for each load; NONE implements nothing.
 */
package app.ui.binding;

public interface AdTarget {
  public static final AdTarget NONE = new AdTarget() {
  };
}
