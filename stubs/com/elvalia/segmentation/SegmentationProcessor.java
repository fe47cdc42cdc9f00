// Stands in for the maker's person-segmentation model: a plain stand-in that keeps the input
// picture inside a centred ellipse (the "subject") and makes the rest transparent.
package com.elvalia.segmentation;

import android.content.Context;
import android.graphics.Bitmap;

public final class SegmentationProcessor {
    public SegmentationProcessor(Context context) {
    }

    public Result process(Bitmap input) {
        if (input.isRecycled() || input.getWidth() == 0 || input.getHeight() == 0) {
            throw new IllegalArgumentException("Can not segment an empty bitmap");
        }
        int width = input.getWidth();
        int height = input.getHeight();
        int[] pixels = new int[width * height];
        input.getPixels(pixels, 0, width, 0, 0, width, height);
        // Ellipse of 60% of the width and 85% of the height, centred.
        float rx = width * 0.3f;
        float ry = height * 0.425f;
        float cx = width / 2f;
        float cy = height / 2f;
        for (int y = 0; y < height; y++) {
            float dy = (y + 0.5f - cy) / ry;
            for (int x = 0; x < width; x++) {
                float dx = (x + 0.5f - cx) / rx;
                int i = y * width + x;
                pixels[i] = dx * dx + dy * dy <= 1f ? (pixels[i] | 0xff000000) : 0;
            }
        }
        Bitmap mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        mask.setPixels(pixels, 0, width, 0, 0, width, height);
        return new Result(mask);
    }

    public static final class Result {
        private final Bitmap bitmap;

        public Result(Bitmap bitmap) {
            this.bitmap = bitmap;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }
    }
}
