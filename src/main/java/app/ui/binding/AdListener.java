/*
 * Adds an error callback that receives an AdError to the AdTarget contract.
 */
package app.ui.binding;

public interface AdListener extends AdTarget {
  void onError(AdError error);
}
