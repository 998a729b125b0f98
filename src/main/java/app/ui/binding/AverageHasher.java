/*
 * Turns an image file into a hex fingerprint. It decodes a thumbnail, averages its pixel values,
 * marks each pixel 1 or 0 against that average, and packs the bit string four bits per hex digit.
 * An empty path, a failed decode or an exception gives an empty string. Once decoding succeeds,
 * the thumbnail is recycled in every case.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.text.TextUtils;

/**
 * 1.计算平均值：计算缩略图所有像素值的平均值；
 * 2.比较像素：将每个像素值与平均值进行比较，得到由 0 或 1 组成的串，再转成16进制；
 */
public class AverageHasher {

    public static String hashImage(String filePath) {

        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        // Width and height are taken from whatever bitmap decodeThumbnail returns; nothing here
        // fixes them.
        Bitmap bitmap8x8 = ImageUtils.decodeThumbnail(filePath);
        if (bitmap8x8 == null) {
            return "";
        }
        // toHex returns null when the bit count is not a multiple of 8, so this method can return
        // null as well as "".
        try {
            // 计算平均值
            int colorAverage = averageGray(bitmap8x8);

            // 比较像素
            String eightBitIntegerString = binarize(bitmap8x8, colorAverage);

            // 转16进制
            return toHex(eightBitIntegerString);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        } finally {
            if (bitmap8x8 != null) {
                bitmap8x8.recycle();
            }
        }
    }

    /**
     * 图片所有像素值的平均值
     *
     * @return 图像像素平均值
     */
    private static int averageGray(Bitmap bitmap) {
        // Sums the packed ARGB int of each pixel, not a separate gray channel, and divides with
        // integer division; for example, values 10, 11 and 12 average to 11. A bitmap with no
        // pixels divides by zero here, and hashImage catches that and returns "".
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int size = width * height;
        int colors[] = new int[size];
        bitmap.getPixels(colors, 0, width, 0, 0, width, height);

        int iTotal = 0;
        for (int iColor : colors) {
            iTotal += iColor;
        }

        return iTotal / colors.length;
    }

    /**
     * 二值化
     *
     * @return 二进制的string
     */
    private static String binarize(Bitmap bitmap, int iThreshold) {
        StringBuilder bits = new StringBuilder();

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        int size = width * height;
        int colors[] = new int[size];
        bitmap.getPixels(colors, 0, width, 0, 0, width, height);

        // Emits bits row by row, left to right. A pixel equal to the threshold counts as 1.
        for (int iY = 0; iY < height; iY++) {
            for (int iX = 0; iX < width; iX++) {
                int iColor = colors[iX + iY * width];

                if (iColor >= iThreshold) {
                    iColor = 1;
                } else {
                    iColor = 0;
                }

                colors[iX + iY * width] = iColor;
                bits.append(iColor);
            }
        }

        return bits.toString();
    }

    /**
     * 转成16进制
     */
    private static String toHex(String eightBitIntegerString) {
        StringBuilder hex = new StringBuilder();

        // Returns null for a null or empty input, or for a length that is not divisible by 8.
        if (eightBitIntegerString == null || eightBitIntegerString.equals("") || eightBitIntegerString.length() % 8 != 0) {
            return null;
        }

        String four_eightBitIntegerString = null;
        int four_eightBitInteger = 0;
        // Reads each 4-character chunk as binary, most significant bit first. For example, "1011"
        // gives 8+0+2+1 = 11, appended as the lowercase digit "b".
        for (int i = 0; i < eightBitIntegerString.length(); i += 4) {
            four_eightBitIntegerString = eightBitIntegerString.substring(i, i + 4);
            four_eightBitInteger = 0;
            for (int j = 0; j < four_eightBitIntegerString.length(); j++) {
                four_eightBitInteger += Integer.parseInt(four_eightBitIntegerString.substring(j, j + 1)) << (4 - j - 1);
            }
            hex.append(Integer.toHexString(four_eightBitInteger));
        }

        return hex.toString();
    }
}
