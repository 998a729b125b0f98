/*
 * Set of request options created only through its Builder; defaultConfig holds the builder
 * defaults and is what new AdForm builders start from.
 */
package app.ui.binding;

public final class AdRequestConfig {


  /**
   * 默认配置
   */
  public static AdRequestConfig defaultConfig = new Builder().build();

  private int displayMode;
  /**
   * This initializer is overwritten by build(), which copies the builder's mute value, false by
   * default.
   */
  private boolean mute = true;
  private int orientation;
  private int fetchCount;
  private boolean autoDownload;

  private int timeout;
  private int maxRetry;
  private boolean allowPersonalized;
  private boolean showDialog;

  private boolean isInstantPlay;

  /**
   * Private, so instances come only from Builder.build().
   */
  private AdRequestConfig() {
  }

  /**
   * Builder defaults are orientation, fetchCount and displayMode 1; autoDownload, showDialog and
   * allowPersonalized true; timeout and maxRetry 0; instant play and mute false.
   */
  public static final class Builder {
    private int orientation = 1;
    private int fetchCount = 1;
    private int displayMode = 1;
    private boolean autoDownload = true;

    private int timeout;
    private int maxRetry;
    private boolean showDialog = true;
    private boolean allowPersonalized = true;

    private boolean isInstantPlay=false;
    private boolean mute=false;

    public Builder setInstantPlay(boolean isInstantPlay) {
      this.isInstantPlay = isInstantPlay;
      return this;
    }

    public Builder setAllowPersonalized(boolean allowPersonalized) {
      this.allowPersonalized = allowPersonalized;
      return this;
    }

    public Builder setOrientation(int orientation) {
      this.orientation = orientation;
      return this;
    }

    public Builder setAutoDownload(boolean autoDownload) {
      this.autoDownload = autoDownload;
      return this;
    }

    public Builder setFetchCount(int fetchCount) {
      this.fetchCount = fetchCount;
      return this;
    }

    public Builder setDisplayMode(int displayMode) {
      this.displayMode = displayMode;
      return this;
    }

    /**
     * Copies every builder field into a fresh config, so the builder can be reused without
     * altering configs already built.
     */
    public AdRequestConfig build() {
      AdRequestConfig config = new AdRequestConfig();
      config.displayMode = this.displayMode;
      config.orientation = this.orientation;
      config.fetchCount = this.fetchCount;
      config.autoDownload = this.autoDownload;

      config.timeout = this.timeout;
      config.maxRetry = this.maxRetry;
      config.allowPersonalized = this.allowPersonalized;
      config.showDialog = this.showDialog;

      config.isInstantPlay = this.isInstantPlay;
      config.mute = this.mute;
      return config;
    }

  }
}
