/*
 * Blurs a bitmap by shrinking it to 40% of the requested output size and running three
 * horizontal-then-vertical box-blur passes over its packed ARGB pixels in place. The result is
 * then scaled back up to the output size. The blur radius is shrunk by the same factor, so the
 * visible blur at full size roughly matches the requested radius, while the work is done on far
 * fewer pixels.
 */
package com.ixtetia.comfuture.utils.tool;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * 图片高斯模糊（缩小后做三次盒式模糊，近似高斯）
 */
public class BlurBitmapUtil {

    private static final float BITMAP_SCALE = 0.4f;
    /**
     * This is a lazily created shared instance. Its getter is synchronized, so concurrent first
     * calls still create only one instance.
     */
    private static BlurBitmapUtil instance;

    public static synchronized BlurBitmapUtil instance() {
        if (instance == null) {
            instance = new BlurBitmapUtil();
        }
        return instance;
    }

    public Bitmap blurBitmap(Context context, Bitmap image, float blurRadius, int outWidth, int outHeight) {
        // For example, a 300x200 output gives a 120x80 working bitmap. The max(1, …) guard stops
        // tiny outputs from producing a zero size, which createScaledBitmap rejects with an
        // exception.
        int width = Math.max(1, Math.round(outWidth * BITMAP_SCALE));
        int height = Math.max(1, Math.round(outHeight * BITMAP_SCALE));
        // The copy yields a mutable ARGB_8888 bitmap. setPixels needs the bitmap to be mutable,
        // and boxBlur unpacks exactly this 32-bit layout.
        Bitmap small = Bitmap.createScaledBitmap(image, width, height, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[width * height];
        small.getPixels(pixels, 0, width, 0, 0, width, height);
        // For example, a radius of 25 becomes 10 on the small bitmap. The floor of 1 means some
        // blur always happens.
        int radius = Math.max(1, Math.round(blurRadius * BITMAP_SCALE));
        for (int i = 0; i < 3; i++) {
            boxBlur(pixels, width, height, radius, true);
            boxBlur(pixels, width, height, radius, false);
        }
        small.setPixels(pixels, 0, width, 0, 0, width, height);
        return Bitmap.createScaledBitmap(small, outWidth, outHeight, true);
    }

    private static void boxBlur(int[] pixels, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        // Each row or column is copied out first, so the averages read unblurred values, not
        // values already written earlier in the same pass.
        int[] line = new int[length];
        for (int l = 0; l < lines; l++) {
            for (int i = 0; i < length; i++) {
                line[i] = pixels[horizontal ? l * width + i : i * width + l];
            }
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, count = 0;
                // The window is clipped at the edges, and count divides only by the pixels
                // actually summed. Edge pixels therefore average fewer neighbours, and the image
                // does not darken at its borders.
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int c = line[k];
                    // The unsigned shift keeps alpha in 0..255. A signed shift would make alpha
                    // above 127 negative.
                    a += c >>> 24;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    count++;
                }
                pixels[horizontal ? l * width + i : i * width + l] = (a / count) << 24 | (r / count) << 16 | (g / count) << 8 | (b / count);
            }
        }
    }
}
