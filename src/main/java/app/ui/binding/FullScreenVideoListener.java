/*
 * Reward and full-screen video listener whose EMPTY instance discards errors and names itself in
 * toString.
 */
package app.ui.binding;

public interface FullScreenVideoListener extends AdListener {
  FullScreenVideoListener EMPTY = new FullScreenVideoListener() {
    @Override
    public void onError(AdError error) {
    }

    @Override
    public String toString() {
      return "FullScreenVideoAdListener_Emtpy";
    }
  };
}
