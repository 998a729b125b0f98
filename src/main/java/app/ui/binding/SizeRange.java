package app.ui.binding;

/**
 * StorageInfo: total = 总空间, available = 可用空间
 */
public class SizeRange {
    /**
     * Public mutable fields. Both stay 0 until assigned.
     */
    public long total;
    public long available;
}
