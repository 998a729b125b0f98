/*
 * Error value that pairs a numeric code with a message; its fields are assigned only in the
 * constructor.
 */
package app.ui.binding;

public final class AdError {

  /**
   * Shared sentinel with code -1 and an empty message.
   */
  public static final AdError EMPTY = new AdError(-1, "");

  private int code;
  private String message;
  private String detail;

  public AdError(int code, String message) {
    this.code = code;
    this.message = message;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }


  @Override
  public String toString() {
    return "STTAdError{" +
        "code=" + code +
        ", message='" + message + '\'' +
        ", message2='" + detail + '\'' +
        '}';
  }
}
