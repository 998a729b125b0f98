/*
 * Builds image fingerprints for similar-photo detection. loadSampled decodes a file at reduced
 * size, and scaleTo32 averages it into a 32x32 gray bitmap. computeHash and computeDefinition read
 * that bitmap to produce a 64-bit hash and a sharpness score, and isSimilar compares two hashes.
 * The hash and sharpness methods assume the 32x32 output of scaleTo32.
 */
package app.ui.binding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * 感知哈希(pHash)：32x32灰度图做DCT，取左上8x8与均值比较得到64位0/1；
 * 清晰度取拉普拉斯响应的方差。
 */
public class ImageHasher {

    private static final int SIZE = 32;

    /** 按采样率读入图片，失败返回null */
    public Bitmap loadSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample size while both sides would still be at least 128 after halving
        // again; e.g. 4000x3000 stops at 16, decoding about 250x187.
        while (options.outWidth / (sample * 2) >= 4 * SIZE && options.outHeight / (sample * 2) >= 4 * SIZE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    /** 平均缩小到32x32并转灰度 */
    public Bitmap scaleTo32(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] src = new int[w * h];
        bitmap.getPixels(src, 0, w, 0, 0, w, h);
        long[] sum = new long[SIZE * SIZE];
        int[] count = new int[SIZE * SIZE];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = src[y * w + x];
                // Each source pixel falls in cell (y*32/h, x*32/w), so each cell averages a
                // roughly equal block of the image.
                int i = (y * SIZE / h) * SIZE + x * SIZE / w;
                // Integer luma with weights of 299, 587 and 114 per thousand for red, green and
                // blue.
                sum[i] += (((c >> 16) & 0xff) * 299 + ((c >> 8) & 0xff) * 587 + (c & 0xff) * 114) / 1000;
                count[i]++;
            }
        }
        int[] gray = new int[SIZE * SIZE];
        for (int i = 0; i < gray.length; i++) {
            // Cells with no pixels, possible when a side is shorter than 32, become black.
            int g = count[i] == 0 ? 0 : (int) (sum[i] / count[i]);
            gray[i] = 0xff000000 | (g << 16) | (g << 8) | g;
        }
        return Bitmap.createBitmap(gray, SIZE, SIZE, Bitmap.Config.ARGB_8888);
    }

    public int[] computeHash(Bitmap gray) {
        int[] pixels = grayValues(gray);
        double[] dct = new double[64];
        double mean = 0;
        for (int u = 0; u < 8; u++) {
            for (int v = 0; v < 8; v++) {
                double s = 0;
                for (int y = 0; y < SIZE; y++) {
                    double cy = Math.cos((2 * y + 1) * u * Math.PI / (2 * SIZE));
                    for (int x = 0; x < SIZE; x++) {
                        s += pixels[y * SIZE + x] * cy * Math.cos((2 * x + 1) * v * Math.PI / (2 * SIZE));
                    }
                }
                dct[u * 8 + v] = s;
                // The mean skips the DC term at u=v=0, so 63 coefficients are averaged.
                if (u + v > 0) mean += s / 63;
            }
        }
        int[] hash = new int[64];
        for (int i = 0; i < 64; i++) {
            // The DC term is still compared against that mean, which gives 64 bits.
            hash[i] = dct[i] > mean ? 1 : 0;
        }
        return hash;
    }

    /** 清晰度：拉普拉斯响应的方差，越大越清晰 */
    public double computeDefinition(Bitmap gray) {
        int[] p = grayValues(gray);
        double sum = 0;
        double squares = 0;
        int n = 0;
        // Only interior pixels have four neighbours, so 30x30 = 900 samples are used.
        for (int y = 1; y < SIZE - 1; y++) {
            for (int x = 1; x < SIZE - 1; x++) {
                int i = y * SIZE + x;
                int lap = p[i - 1] + p[i + 1] + p[i - SIZE] + p[i + SIZE] - 4 * p[i];
                sum += lap;
                squares += lap * lap;
                n++;
            }
        }
        double mean = sum / n;
        return squares / n - mean * mean;
    }

    /** 汉明距离不超过10视为相似 */
    public boolean isSimilar(int[] a, int[] b, long timeDiff) {
        int distance = 0;
        for (int i = 0; i < a.length && i < b.length; i++) {
            if (a[i] != b[i]) distance++;
        }
        // Compared only up to the shorter array's length; up to 10 of 64 differing bits still
        // counts as similar.
        return distance <= 10;
    }

    private static int[] grayValues(Bitmap gray) {
        int[] p = new int[SIZE * SIZE];
        gray.getPixels(p, 0, SIZE, 0, 0, SIZE, SIZE);
        for (int i = 0; i < p.length; i++) {
            // Keeps the blue byte, which equals the gray level in a gray bitmap.
            p[i] &= 0xff;
        }
        return p;
    }
}
