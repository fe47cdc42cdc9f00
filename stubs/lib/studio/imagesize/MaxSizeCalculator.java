// Stand-in for the image-size library's MaxSizeCalculator (lib.studio.imagesize): the largest side an
// editor's bitmaps may have, from the app's heap limit (and optionally the screen).
package lib.studio.imagesize;

import android.content.Context;
import android.util.DisplayMetrics;

public final class MaxSizeCalculator {

    public static final class Config {
        /** Share of the heap the editor's full-size bitmaps may take. */
        public final float memoryFraction;
        public final int bytesPerPixel;
        public final int minSize;

        public Config(float memoryFraction, int bytesPerPixel, int minSize) {
            this.memoryFraction = memoryFraction;
            this.bytesPerPixel = bytesPerPixel;
            this.minSize = minSize;
        }
    }

    public static final Config defaultConfig = new Config(0.25f, 4, 480);

    private MaxSizeCalculator() {
    }

    /**
     * @param bitmapCount    how many full-size bitmaps the editor keeps at once
     * @param upperLimit     the largest side allowed whatever the memory
     * @param limitToScreen  also keep within the screen's longer side
     */
    public static int calculateMaxSize(Context context, int bitmapCount, int upperLimit, boolean limitToScreen, Config config) {
        double bytes = Runtime.getRuntime().maxMemory() * (double) config.memoryFraction;
        int side = (int) Math.sqrt(bytes / (config.bytesPerPixel * (double) Math.max(1, bitmapCount)));
        side = Math.min(side, upperLimit);
        if (limitToScreen) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            side = Math.min(side, Math.max(metrics.widthPixels, metrics.heightPixels));
        }
        return Math.max(Math.min(config.minSize, upperLimit), side);
    }
}
