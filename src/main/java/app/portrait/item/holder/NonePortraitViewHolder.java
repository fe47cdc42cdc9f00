/*
 * Shows the row for a NonePortraitItemViewState. Unlike the image holder, it ignores the state's
 * origin: bind always loads the fixed R.drawable.ic_none and then hands the state to the data
 * binding. As there, the constructor wires the click callback and applies size and border once,
 * from the configuration the holder was built with. The Factory inflates
 * R.layout.item_portrait_none.
 */
package app.portrait.item.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.portraitlib.R;

import app.portrait.item.NonePortraitItemViewState;
import app.portrait.item.PortraitItemViewConfiguration;
import app.portrait.item.PortraitItemViewState;
import app.portrait.item.PortraitSelectionMode;

import app.portrait.util.binding.ViewBindingInflater;

import app.image.loader.ImageLoader;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import portrait.binding.ItemOverlayBinding;

public final class NonePortraitViewHolder extends RecyclerView.ViewHolder {
    /**
     * Single shared factory; the null argument is the unused constructor marker.
     */
    public static final Factory FACTORY = new Factory(null);
    public final ItemOverlayBinding binding;
    public final Function2<Integer, PortraitItemViewState, Unit> onItemClick;
    public final PortraitItemViewConfiguration portraitItemViewConfiguration;

    public NonePortraitViewHolder(ItemOverlayBinding binding, PortraitItemViewConfiguration portraitItemViewConfiguration, Function2<? super Integer, ? super PortraitItemViewState, Unit> onItemClick) {
        super(binding.getRoot());
        this.binding = binding;
        this.portraitItemViewConfiguration = portraitItemViewConfiguration;
        // Unchecked narrowing of the wildcard function type; the listener only invokes it with an
        // Integer position and a NonePortraitItemViewState.
        this.onItemClick = (Function2<Integer, PortraitItemViewState, Unit>) onItemClick;
        this.binding.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                Function2 onItemClick = NonePortraitViewHolder.this.onItemClick;
                if (onItemClick != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION during a pending layout,
                    // and the bound item is null if no bind has happened yet; the callback
                    // receives both unchecked.
                    Integer adapterPosition = NonePortraitViewHolder.this.getAdapterPosition();
                    NonePortraitItemViewState nonePortraitItemViewState = NonePortraitViewHolder.this.binding.getItem();
                    onItemClick.invoke(adapterPosition, nonePortraitItemViewState);
                }
            }
        });
        // These run at construction, not per bind, so configuration changes need new holders.
        applyItemSize();
        applyBorder();
    }

    public final void bind(NonePortraitItemViewState nonePortraitItemViewState) {
        // The same drawable is loaded for every bound state, whatever its origin or load result.
        ImageLoader.getInstance().loadResource(R.drawable.ic_none).into(this.binding.previewImage);
        this.binding.setItem(nonePortraitItemViewState);
        // Forces pending binding expressions to run now, so the row's views match the new state
        // before bind returns.
        this.binding.executePendingBindings();
    }

    public final void applyItemSize() {
        FrameLayout frameLayout = this.binding.containerFrame;
        // Removes any earlier child so a repeated call does not stack sizing views.
        frameLayout.removeAllViews();
        View view = this.binding.getRoot();
        Context context = view.getContext();
        View sizeView = new View(context);
        int itemWidth = context.getResources().getDimensionPixelSize(this.portraitItemViewConfiguration.getItemWidth());
        int itemHeight = context.getResources().getDimensionPixelSize(this.portraitItemViewConfiguration.getItemHeight());
        // The configured width and height are dimension resource ids, read as pixel sizes. The empty
        // child sets containerFrame's size.
        sizeView.setLayoutParams(new FrameLayout.LayoutParams(itemWidth, itemHeight));
        frameLayout.addView(sizeView);
    }

    public final void applyBorder() {
        PortraitSelectionMode portraitSelectionMode = this.portraitItemViewConfiguration.getPortraitSelectionMode();
        // Only a stroke mode draws a border; other modes and null skip it.
        if (portraitSelectionMode instanceof PortraitSelectionMode.StrokeSelectionMode) {
            View view = this.binding.getRoot();
            Context context = view.getContext();
            View borderView = new View(context);
            borderView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            GradientDrawable gradientDrawable = new GradientDrawable();
            PortraitSelectionMode.StrokeSelectionMode strokeSelectionMode = (PortraitSelectionMode.StrokeSelectionMode) portraitSelectionMode;
            // Width in pixels and color as a color int; the default StrokeSelectionMode gives
            // width 8 and color -1.
            gradientDrawable.setStroke(strokeSelectionMode.getWidth(), strokeSelectionMode.getColor());
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            Context borderContext = borderView.getContext();
            // Radius resolved with getDimension as a float number of pixels.
            gradientDrawable.setCornerRadius(borderContext.getResources().getDimension(this.portraitItemViewConfiguration.getItemRadius()));
            borderView.setBackground(gradientDrawable);
            // Keeps previewFrame down to the single border view.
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

        public final NonePortraitViewHolder create(ViewGroup parent, PortraitItemViewConfiguration portraitItemViewConfiguration, Function2<? super Integer, ? super PortraitItemViewState, Unit> onItemClick) {
            // Inflates R.layout.item_portrait_none for parent; the constructor then does the
            // wiring and sizing.
            return new NonePortraitViewHolder(ViewBindingInflater.inflate(parent, R.layout.item_portrait_none), portraitItemViewConfiguration, onItemClick);
        }
    }
}
