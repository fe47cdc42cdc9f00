/*
 * Binding adapter that sets a view's layout width and height together from the cardWidth and
 * cardHeight attributes.
 */
package app.photo.portrait.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.BindingAdapter;

public final class CardBindingAdapters {
    private CardBindingAdapters() {
    }

    /**
     * Sets the layout width and height (pixels, or -1 MATCH_PARENT / -2 WRAP_CONTENT) of a card.
     */
    @BindingAdapter({"cardWidth", "cardHeight"})
    public static void setCardHeights(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // A view not yet added to a parent has no layout params, so plain ViewGroup params are
        // created for it.
        if (params == null) {
            view.setLayoutParams(new ViewGroup.LayoutParams(width, height));
            return;
        }
        params.width = width;
        params.height = height;
        // Setting the params again, not just changing their fields, makes the view request a new
        // layout.
        view.setLayoutParams(params);
    }
}
