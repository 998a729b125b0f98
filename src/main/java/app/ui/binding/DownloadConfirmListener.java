/*
 * Listener type with no methods of its own and two no-op instances; EMPTY differs from NONE only
 * by its toString label.
 */
package app.ui.binding;

public interface DownloadConfirmListener {
  DownloadConfirmListener EMPTY = new DownloadConfirmListener() {
    @Override
    public String toString() {
      return "STTDownloadConfirmListenerEmpty";
    }
  };

  DownloadConfirmListener NONE = new DownloadConfirmListener() {
  };
}
