/*
 * Declares a generic listener that reports either an empty result or a successful value.
 */
package app.ui.binding;

public class Callbacks {
    public interface ResultListener<T> {

        void onEmpty();

        void onSuccess(T t);

    }
}
