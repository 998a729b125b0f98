/*
 * Immutable temperature reading; toString prints it as, for example, TempReading{value=36.5}.
 */
package app.ui.binding;

/**
 * 一次温度读数（摄氏度，0 表示未知）
 */
public class TempReading {
    private final double value;

    public TempReading(double value) {
        this.value = value;
    }

    public double getValue() {
        return value;
    }

    @Override
    public String toString() {
        return "TempReading{value=" + value + '}';
    }
}
