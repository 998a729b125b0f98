/*
 * Base for ad forms, holding a volatile destroyed flag that is readable across threads.
 */
package app.ui.binding;

public abstract class AdBase {
  protected volatile boolean destroyed = false;
}
