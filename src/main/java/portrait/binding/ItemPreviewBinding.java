/*
 * Holds a card, a container frame, a preview frame and a preview image for an image preview item
 * layout, together with the ImagePortraitItemViewState it shows. The item is read through getItem
 * and changed through the abstract setItem, which a subclass implements.
 */
package portrait.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.portrait.item.ImagePortraitItemViewState;

public abstract class ItemPreviewBinding extends ViewDataBinding {
    public final CardView cardView;
    public final FrameLayout containerFrame;
    public final FrameLayout previewFrame;
    public final AppCompatImageView previewImage;
    /**
     * This field is public and not final. Assigning it directly sets no dirty bit, so change it
     * through setItem.
     */
    public ImagePortraitItemViewState item;

    public ItemPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
                              CardView cardView, FrameLayout containerFrame, FrameLayout previewFrame,
                              AppCompatImageView previewImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.containerFrame = containerFrame;
        this.previewFrame = previewFrame;
        this.previewImage = previewImage;
    }

    /**
     * Returns the stored reference as it is. It stays null until a value is assigned.
     */
    public ImagePortraitItemViewState getItem() {
        return item;
    }

    /**
     * Implementations must mark the item dirty so the next executeBindings() applies it.
     */
    public abstract void setItem(ImagePortraitItemViewState item);
}
