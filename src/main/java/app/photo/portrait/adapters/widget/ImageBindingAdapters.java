/*
 * Binding adapters for image views: one tints the image with a single colour, the other sets a
 * drawable resource or clears the image.
 */
package app.photo.portrait.adapters.widget;

import android.content.res.ColorStateList;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;
import androidx.databinding.BindingAdapter;

public final class ImageBindingAdapters {
    private ImageBindingAdapters() {
    }

    /** Tints the image with a colour. */
    @BindingAdapter("imageTint")
    public static void setImageTint(ImageView imageView, int color) {
        // valueOf builds a list that holds one colour for every state, so pressed or disabled
        // images get the same tint.
        ImageViewCompat.setImageTintList(imageView, ColorStateList.valueOf(color));
    }

    /** Shows the failed icon drawable; 0 clears it. */
    @BindingAdapter("failedImageRes")
    public static void setFailedImageRes(ImageView imageView, int drawableRes) {
        // Resource id 0 never names a resource, so it is handled as "no image" and not passed to
        // setImageResource.
        if (drawableRes == 0) {
            imageView.setImageDrawable(null);
        } else {
            imageView.setImageResource(drawableRes);
        }
    }
}
