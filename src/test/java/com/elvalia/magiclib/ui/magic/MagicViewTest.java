/*
 * Lays a MagicView out at 200x100 with real drawing, then sets a red 50x50 photo and an effect
 * that is blue on its left half. It checks the on-screen composite, the effect alpha and the
 * full-size result bitmap.
 */
package com.elvalia.magiclib.ui.magic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagicViewTest {

    /** A 200x100 view fits a 50x50 photo at scale 2, centred: x 50..150. The effect's left half is blue, its right half clear. */
    @Test
    public void showsPhotoAndEffectFittedAndComposesResultAtFullSize() {
        MagicView view = new MagicView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        view.layout(0, 0, 200, 100);
        // No result exists before a photo is set.
        assertNull(view.getResultBitmap());
        Bitmap photo = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        Bitmap effect = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 25; x++) for (int y = 0; y < 50; y++) effect.setPixel(x, y, Color.BLUE);
        view.setSelectedBitmap(photo);
        view.setEffectBitmap(effect);

        Bitmap shown = render(view);
        // View x 20 lies left of the fitted photo. View x 75 maps to photo x (75-50)/2 = 12.5, in
        // the blue half, and view x 125 maps to 37.5, where the clear half of the effect shows the
        // red photo.
        assertEquals(Color.TRANSPARENT, shown.getPixel(20, 50));
        assertEquals(Color.BLUE, shown.getPixel(75, 50));
        assertEquals(Color.RED, shown.getPixel(125, 50));

        view.setEffectAlpha(50); // 50 % -> alpha 127
        assertHalfBlueOverRed(render(view).getPixel(75, 50));

        Bitmap result = view.getResultBitmap();
        assertEquals(50, result.getWidth());
        assertEquals(50, result.getHeight());
        // Result x 10 lies in the blue half of the effect and x 40 in the clear half.
        assertHalfBlueOverRed(result.getPixel(10, 25));
        assertEquals(Color.RED, result.getPixel(40, 25));

        view.setEffectBitmap(effect); // a new effect starts opaque
        assertEquals(Color.BLUE, view.getResultBitmap().getPixel(10, 25));
    }

    private static void assertHalfBlueOverRed(int pixel) {
        // Blue at alpha 127 over opaque red gives red of about 255 * 128/255 = 128 and blue of
        // about 127, within 1 for rounding.
        assertEquals(255, Color.alpha(pixel));
        assertEquals(128, Color.red(pixel), 1);
        assertEquals(127, Color.blue(pixel), 1);
    }

    private static Bitmap render(MagicView view) {
        // The bitmap is the same size as the view, so its pixel coordinates match view
        // coordinates.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }
}
