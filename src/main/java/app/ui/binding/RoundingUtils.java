/*
 * Rounds a float to a given number of decimals, with halves rounded away from zero.
 */
package app.ui.binding;

import java.math.BigDecimal;

public class RoundingUtils {
    /**
     * 四舍五入保留 scale 位小数
     */
    public static float round(float value, int scale) {
        // Converting through Float.toString rounds the printed form, so round(2.345f, 2) gives
        // 2.35.
        return new BigDecimal(Float.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }
}
