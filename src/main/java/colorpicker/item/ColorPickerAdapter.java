/*
 * Shows a list of color choices in a RecyclerView and reports taps on them. The adapter keeps its
 * own copy of the item states, which setItemViewStates replaces all at once, and hands one state
 * to a holder at bind time. The nested factory builds holders: it inflates the item layout and
 * wires a click callback that forwards to whatever listener the adapter holds when the tap
 * happens. A tap on a selectable item passes its position and state outward, and any other tap
 * only shows a short message.
 */
package colorpicker.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.elvalia.portraitlib.R;

import app.portrait.util.binding.ViewBindingInflater;

import portrait.binding.ItemSelectionBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public final class ColorPickerAdapter extends RecyclerView.Adapter<ColorPickerAdapter.ColorPickerViewHolder> {

    /**
     * Backing list for every row, read by position in onBindViewHolder and getItemCount; changing
     * it without a notify call leaves the shown rows out of step.
     */
    public final ArrayList<ColorPickerItemViewState> itemViewStates = new ArrayList<>();
    public Function2<? super Integer, ? super ColorPickerItemViewState, Unit> itemClickListener;

    @Override
    public void onBindViewHolder(ColorPickerViewHolder holder, int position) {
        ColorPickerItemViewState itemViewState = itemViewStates.get(position);
        holder.bind(itemViewState);
    }

    @Override
    public ColorPickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each holder calls the adapter's listener of the moment, so a listener set after the views
        // already exist reaches them too.
        return ColorPickerViewHolder.factory.createViewHolder(parent, (index, item) ->
                itemClickListener == null ? Unit.INSTANCE : itemClickListener.invoke(index, item));
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list do not
     * show; notifyDataSetChanged then rebinds every visible row, because no finer-grained change
     * is worked out.
     */
    public final void setItemViewStates(List<ColorPickerItemViewState> itemViewStateList) {
        itemViewStates.clear();
        itemViewStates.addAll(itemViewStateList);
        notifyDataSetChanged();
    }

    /**
     * May be null, in which case the lambda built in onCreateViewHolder drops taps without
     * reporting them.
     */
    public final void setItemClickListener(Function2<? super Integer, ? super ColorPickerItemViewState, Unit> listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return itemViewStates.size();
    }

    public static final class ColorPickerViewHolder extends RecyclerView.ViewHolder {

        public final ItemSelectionBinding binding;
        public final Function2<Integer, ColorPickerItemViewState, Unit> itemClickListener;

        public ColorPickerViewHolder(ItemSelectionBinding binding, Function2<? super Integer, ? super ColorPickerItemViewState, Unit> itemClickListener) {
            super(binding.getRoot());
            this.binding = binding;
            this.itemClickListener = (Function2<Integer, ColorPickerItemViewState, Unit>) itemClickListener;

            // Only selectable items are reported; others show a hint instead
            binding.getRoot().setOnClickListener(v -> {
                // The state is read from the binding at tap time, so it is the one last bound to
                // this holder; it is null before the first bind.
                ColorPickerItemViewState itemViewState = binding.getItem();
                if (itemViewState == null || !itemViewState.isSelectable()) {
                    showCannotSelectToast();
                } else {
                    Function2<Integer, ColorPickerItemViewState, Unit> listener = this.itemClickListener;
                    if (listener != null) {
                        // The position is read at click time, so it reflects moves made since the
                        // row was bound.
                        listener.invoke(getAdapterPosition(), binding.getItem());
                    }
                }
            });
        }

        public final void bind(ColorPickerItemViewState itemViewState) {
            binding.setItem(itemViewState);
            // Applies the new state to the views at once instead of on the next frame, so a
            // recycled row does not briefly show the previous item's colors.
            binding.executePendingBindings();
        }

        public final void showCannotSelectToast() {
            final View root = binding.getRoot();
            final Context context = root.getContext();

            Toast.makeText(context, R.string.can_not_select_color_drip, Toast.LENGTH_SHORT).show();
        }

        public static final class ViewHolderFactory {

            public ViewHolderFactory() {
            }

            public ViewHolderFactory(DefaultConstructorMarker marker) {
                this();
            }

            public final ColorPickerViewHolder createViewHolder(ViewGroup parent, Function2<? super Integer, ? super ColorPickerItemViewState, Unit> itemClickListener) {
                ItemSelectionBinding binding =
                        ViewBindingInflater.inflate(parent, R.layout.item_portrait_color_picker);
                return new ColorPickerViewHolder(binding, itemClickListener);
            }
        }

        /**
         * Shared factory with no state of its own, used by onCreateViewHolder.
         */
        public static final ViewHolderFactory factory = new ViewHolderFactory(null);
    }
}
