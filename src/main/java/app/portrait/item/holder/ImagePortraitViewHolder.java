/*
 * Shows one image portrait item in a RecyclerView row. The constructor wires a click listener that
 * reports the adapter position and the currently bound state. It then sizes the container and
 * draws the border once from the configuration, so a configuration change only takes effect in a
 * new holder. bind loads the preview by the state's origin and hands the state to the data
 * binding.
 */
package app.portrait.item.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.portraitlib.R;

import app.portrait.item.ImagePortraitItemViewState;
import app.portrait.item.PortraitItemViewConfiguration;
import app.portrait.item.PortraitItemViewState;
import app.portrait.item.PortraitSelectionMode;

import app.portrait.util.binding.ViewBindingInflater;

import app.image.loader.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import portrait.binding.ItemPreviewBinding;

public final class ImagePortraitViewHolder extends RecyclerView.ViewHolder {
    public static final Factory FACTORY = new Factory(null);
    public final ItemPreviewBinding binding;
    public final Function2<Integer, PortraitItemViewState, Unit> onItemClick;
    public final PortraitItemViewConfiguration portraitItemViewConfiguration;

    public ImagePortraitViewHolder(ItemPreviewBinding binding, PortraitItemViewConfiguration portraitItemViewConfiguration, Function2<? super Integer, ? super PortraitItemViewState, Unit> onItemClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.portraitItemViewConfiguration = portraitItemViewConfiguration;
        // Unchecked narrowing of the wildcard function type; the listener only invokes it with an
        // Integer and an ImagePortraitItemViewState.
        this.onItemClick = (Function2<Integer, PortraitItemViewState, Unit>) onItemClick;
        this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function2 onItemClick = ImagePortraitViewHolder.this.onItemClick;
                // With a null callback, clicks do nothing.
                if (onItemClick != null) {
                    // This can be RecyclerView.NO_POSITION while a data change is not yet laid
                    // out, and getItem is null before the first bind; both go to the callback
                    // unchecked.
                    Integer adapterPosition = ImagePortraitViewHolder.this.getAdapterPosition();
                    ImagePortraitItemViewState imagePortraitItemViewState = ImagePortraitViewHolder.this.binding.getItem();
                    onItemClick.invoke(adapterPosition, imagePortraitItemViewState);
                }
            }
        });
        // Both run here rather than in bind, so recycled holders keep the size and border they
        // were created with.
        applyItemSize();
        applyBorder();
    }

    public final void bind(ImagePortraitItemViewState imagePortraitItemViewState) {
        // A null origin throws NullPointerException at the switch.
        switch (imagePortraitItemViewState.getOrigin()) {
            case ASSET:
                ImageLoader.getInstance().load("file:///android_asset/" + imagePortraitItemViewState.getPortraitDataModel().getPortrait().getIconPath()).into(this.binding.previewImage);
                break;
            case REMOTE:
                ImageLoader.getInstance().load(imagePortraitItemViewState.getPortraitDataModel().getPortrait().getIconPath()).into(this.binding.previewImage);
                break;
            // Any other origin starts no image load.
            default:
                break;
        }
        this.binding.setItem(imagePortraitItemViewState);
        // Applies the binding now instead of on the next frame, so the row's views reflect the new
        // state when bind returns.
        this.binding.executePendingBindings();
    }

    public final void applyItemSize() {
        FrameLayout frameLayout = this.binding.containerFrame;
        // Clearing first keeps exactly one sizing child even if this runs again.
        frameLayout.removeAllViews();
        View view = this.binding.getRoot();
        Context context = view.getContext();
        View sizeView = new View(context);
        int itemWidth = context.getResources().getDimensionPixelSize(this.portraitItemViewConfiguration.getItemWidth());
        int itemHeight = context.getResources().getDimensionPixelSize(this.portraitItemViewConfiguration.getItemHeight());
        // Width and height are dimension resource ids, read as pixel sizes for the LayoutParams.
        // The blank child is what gives containerFrame its size.
        sizeView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));
        frameLayout.addView(sizeView);
    }

    public final void applyBorder() {
        PortraitSelectionMode portraitSelectionMode = this.portraitItemViewConfiguration.getPortraitSelectionMode();
        // Any other mode, including null, leaves previewFrame untouched.
        if (portraitSelectionMode instanceof PortraitSelectionMode.StrokeSelectionMode) {
            View view = this.binding.getRoot();
            Context context = view.getContext();
            View borderView = new View(context);
            borderView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            GradientDrawable gradientDrawable = new GradientDrawable();
            PortraitSelectionMode.StrokeSelectionMode strokeSelectionMode = (PortraitSelectionMode.StrokeSelectionMode) portraitSelectionMode;
            gradientDrawable.setStroke(strokeSelectionMode.getWidth(), strokeSelectionMode.getColor());
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            Context borderContext = borderView.getContext();
            // getDimension keeps fractional pixels, unlike the getDimensionPixelSize size lookups,
            // which yield whole pixels.
            gradientDrawable.setCornerRadius(borderContext.getResources().getDimension(this.portraitItemViewConfiguration.getItemRadius()));
            borderView.setBackground(gradientDrawable);
            // Clearing first leaves a single border view, whose MATCH_PARENT params make it cover
            // the preview frame.
            this.binding.previewFrame.removeAllViews();
            this.binding.previewFrame.addView(borderView);
        }
    }

    public static final class Factory {
        public Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final ImagePortraitViewHolder create(ViewGroup parent, PortraitItemViewConfiguration portraitItemViewConfiguration, Function2<? super Integer, ? super PortraitItemViewState, Unit> onItemClick) {
            // Builds the binding from R.layout.item_portrait_image for parent; the holder's
            // constructor then wires the click and applies size and border.
            return new ImagePortraitViewHolder(ViewBindingInflater.inflate(parent, R.layout.item_portrait_image), portraitItemViewConfiguration, onItemClick);
        }
    }
}
