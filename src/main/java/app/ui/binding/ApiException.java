/*
 * Checked exception that carries the numeric error code from the response alongside the message.
 */
package app.ui.binding;

/**
 * 接口返回的错误
 */
public class ApiException extends Exception {
    public final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }
}
