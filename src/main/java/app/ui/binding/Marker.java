package app.ui.binding;

/**
 * Empty interface. Implementing it adds no methods.
 */
public interface Marker {
}
