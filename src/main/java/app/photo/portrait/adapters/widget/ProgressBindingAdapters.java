/*
 * Binding adapter that gives a progress bar one colour for both its indeterminate and its
 * determinate drawing.
 */
package app.photo.portrait.adapters.widget;

import android.content.res.ColorStateList;
import android.widget.ProgressBar;

import androidx.databinding.BindingAdapter;

public final class ProgressBindingAdapters {
    private ProgressBindingAdapters() {
    }

    /** Tints the progress indicator with a colour. */
    @BindingAdapter("progressTint")
    public static void setProgressTint(ProgressBar progressBar, int color) {
        ColorStateList tint = ColorStateList.valueOf(color);
        // Both tints are set so the colour holds in whichever mode the bar is shown.
        progressBar.setIndeterminateTintList(tint);
        progressBar.setProgressTintList(tint);
    }
}
