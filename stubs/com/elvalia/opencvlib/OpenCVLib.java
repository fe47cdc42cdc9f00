// Stands in for the maker's OpenCV wrapper: the border of the non-transparent area of a bitmap as
// x,y pairs (left edge top to bottom, then right edge bottom to top), or null when all of it is
// transparent.
package com.elvalia.opencvlib;

import android.graphics.Bitmap;

public final class OpenCVLib {
    private OpenCVLib() {
    }

    public static int[] getSegmentationBorder(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int step = Math.max(1, height / 64);
        int rows = (height + step - 1) / step;
        int[] left = new int[rows];
        int[] right = new int[rows];
        int[] ys = new int[rows];
        int count = 0;
        int[] row = new int[width];
        for (int y = 0; y < height; y += step) {
            bitmap.getPixels(row, 0, width, 0, y, width, 1);
            int l = -1;
            int r = -1;
            for (int x = 0; x < width; x++) {
                if ((row[x] >>> 24) != 0) {
                    if (l < 0) {
                        l = x;
                    }
                    r = x + 1;
                }
            }
            if (l >= 0) {
                left[count] = l;
                right[count] = r;
                ys[count] = y;
                count++;
            }
        }
        if (count == 0) {
            return null;
        }
        int[] border = new int[count * 4];
        for (int i = 0; i < count; i++) {
            border[i * 2] = left[i];
            border[i * 2 + 1] = ys[i];
            int j = count - 1 - i;
            border[(count + i) * 2] = right[j];
            border[(count + i) * 2 + 1] = ys[j] + step > height ? height : ys[j] + step;
        }
        return border;
    }
}
