/*
 * Holds app-level ad settings as one shared, unconfigured instance plus a Builder that produces
 * separate configured copies, each with its own extras map.
 */
package app.ui.binding;

import java.util.HashMap;

public class AdConfig {

  /**
   * Created by the private constructor, so appName is null and isOpenLog is false; build() returns
   * new objects and never replaces this one.
   */
  public static final AdConfig instance = new AdConfig();
  private final HashMap<String, Object> extras = new HashMap<>();
  private String appName;
  private boolean isOpenLog;

  private AdConfig() {
  }

  public String getAppName() {
    return appName;
  }

  public boolean isOpenLog() {
    return isOpenLog;
  }


  /**
   * Returns the live map rather than a copy, so a caller's puts change this config directly.
   */
  public HashMap<String, Object> getExtras() {
    return extras;
  }


  @Override
  public String toString() {
    return "STTSdkConfig{" +
        "appName='" + appName + '\'' +
        "isOpenLog='" + isOpenLog + '\'' +
        '}';
  }


  public static class Builder {
    private String appName;
    private boolean isOpenLog;
    private HashMap<String, Object> extras = new HashMap<>();

    public Builder() {}

    /**
     * Seeds the builder from an existing config; the extras entries are copied into the builder's
     * own map, while the values themselves are shared.
     */
    public Builder(AdConfig config) {
      appName = config.getAppName();
      isOpenLog = config.isOpenLog();
      extras.putAll(config.getExtras());
    }

    public Builder setAppName(String appName) {
      this.appName = appName;
      return this;
    }



    public Builder setOpenLog(boolean openLog) {
      isOpenLog = openLog;
      return this;
    }


    public AdConfig build() {
      AdConfig config = new AdConfig();
      config.appName = appName;
      config.isOpenLog = isOpenLog;
      // Copying into the new config's own map keeps later builder changes out of the built object.
      config.extras.putAll(this.extras);
      return config;
    }
  }

}
