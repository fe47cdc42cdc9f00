/*
 * Binds an image preview item layout from an ImagePortraitItemViewState. It sets the selected
 * frame's visibility, the loaded image's visibility, tint and failure image, the overlay
 * container's visibility, the progress bar tint and the progress text. setItem sets dirty bit 0x1
 * and invalidateAll sets 0x2. Whenever either bit is set, executeBindings reads all six item
 * values and writes them to the views. The constructor maps eight views: four go into superclass
 * fields and four into fields declared here.
 */
package portrait.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.portrait.BindingVariables;
import com.elvalia.portraitlib.R;
import app.photo.portrait.adapters.widget.ImageBindingAdapters;
import app.photo.portrait.adapters.widget.ProgressBindingAdapters;
import app.portrait.item.ImagePortraitItemViewState;

public class ItemPreviewBindingImpl extends ItemPreviewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id go to these slots: 6 is the container frame and 7 is the preview
        // image.
        sViewsWithIds.put(R.id.containerItem, 6);
        sViewsWithIds.put(R.id.imageViewPreview, 7);
    }

    /**
     * The tagged views at indexes 1 to 4 are kept only in this class and are not exposed through
     * ItemPreviewBinding.
     */
    public final RelativeLayout containerView;
    public final AppCompatImageView imageView;
    public final ProgressBar mboundView3;
    public final AppCompatTextView titleText;
    public long mDirtyFlags = -1L;

    public ItemPreviewBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: tagged views at 0 to 5 and id-mapped views at 6 and 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemPreviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go by position: 0 is the card, 6 the container frame, 5 the preview frame
        // found by tag, and 7 the preview image.
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[5]
                , (AppCompatImageView) bindings[7]
        );
        this.cardView.setTag(null);
        this.previewFrame.setTag(null);
        // Each tagged view from 1 to 4 is cast to its layout type, stored, and has its binding tag
        // cleared.
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.containerView = (RelativeLayout) bindings[2];
        this.containerView.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.titleText = (AppCompatTextView) bindings[4];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setItem(ImagePortraitItemViewState item) {
        this.item = item;
        synchronized (this) {
            // OR keeps a pending full rebind, so both bits can be set at once and one pass covers
            // them.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.item);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The copy and the clear happen in one locked block, so an item set during the pass is
            // applied on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImagePortraitItemViewState item = this.item;

        int itemOverlayVisibility = 0;
        // With a null item the text stays null and every int stays 0. All three visibilities then
        // become View.VISIBLE, and 0 is passed as the tint and the failure image.
        String itemProgressText = null;
        int itemIconRes = 0;
        int itemLoadedVisibility = 0;
        int itemFailedIconRes = 0;
        int itemSelectedVisibility = 0;

        // 0x3 is 0x1 | 0x2: the item changed, or the full rebind set by invalidateAll().
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.overlayVisibility
                itemOverlayVisibility = item.getOverlayVisibility();
                // read item.progressText
                itemProgressText = item.getProgressText();
                // read item.iconTint
                itemIconRes = item.getIconTint();
                // read item.loadedVisibility
                itemLoadedVisibility = item.getLoadedVisibility();
                // read item.failedIconRes
                itemFailedIconRes = item.getFailedIconRes();
                // read item.selectedVisibility
                itemSelectedVisibility = item.getSelectedVisibility();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.previewFrame.setVisibility(itemSelectedVisibility);
            // When this block runs, all six views are written together. There is no finer dirty
            // bit for each item property.
            this.imageView.setVisibility(itemLoadedVisibility);
            // The icon tint goes both to the image here and to the progress tint below, so one
            // value drives both.
            ImageBindingAdapters.setImageTint(this.imageView, itemIconRes);
            ImageBindingAdapters.setFailedImageRes(this.imageView, itemFailedIconRes);
            this.containerView.setVisibility(itemOverlayVisibility);
            // The progress bar at index 3 gets the same tint value as the image.
            ProgressBindingAdapters.setProgressTint(this.mboundView3, itemIconRes);
            TextViewBindingAdapter.setText(this.titleText, itemProgressText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 0x2. Every write above is tested with 0x3, so the
            // next pass rewrites all views.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BindingVariables.item == variableId) {
            // The cast fails with ClassCastException if the value under the item id is of another
            // type.
            setItem((ImagePortraitItemViewState) variable);
            return true;
        }
        // Any other id is rejected and leaves the item unchanged.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
