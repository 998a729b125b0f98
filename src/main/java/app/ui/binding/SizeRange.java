package app.ui.binding;

/**
 * StorageInfo: min = 总空间, max = 可用空间
 */
public class SizeRange {
    public long min;
    public long max;
}
