/*
 * Holds extra request data in a Bundle and in an insertion-ordered map of objects.
 */
package app.ui.binding;

import android.os.Bundle;

import java.util.LinkedHashMap;

public class AdExtras {
  private final Bundle bundle = new Bundle();
  private final LinkedHashMap<String, Object> objects = new LinkedHashMap<>();

  public AdExtras() {}

  /**
   * Copies the entries of both stores; the stored values are shared, not cloned.
   */
  public AdExtras(AdExtras that) {
    this.bundle.putAll(that.bundle);
    this.objects.putAll(that.objects);
  }
}
