package portrait.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.portrait.BindingVariables;
import app.portrait.ViewIds;
import app.photo.portrait.adapters.widget.ImageBindingAdapters;
import app.photo.portrait.adapters.widget.ProgressBindingAdapters;
import app.portrait.item.ImagePortraitItemViewState;

public class ItemPreviewBindingImpl extends ItemPreviewBinding {

    public static final ViewDataBinding.e_2 sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 6 and 7. Those slots become containerFrame and previewImage, which get
        // no tag reset and no bound value.
        sViewsWithIds.put(ViewIds.containerItem, 6);
        sViewsWithIds.put(ViewIds.imageViewPreview, 7);
    }

    public final RelativeLayout containerView;
    public final AppCompatImageView imageView;
    public final ProgressBar mboundView3;
    public final AppCompatTextView titleText;
    public long mDirtyFlags = -1L;

    public ItemPreviewBindingImpl(d.l.e_2 bindingComponent, View root) {
        // 8 slots, 0 to 7. Slot 5 is previewFrame and has no id entry.
        this(bindingComponent, root, ViewDataBinding.z(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public ItemPreviewBindingImpl(d.l.e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CardView) bindings[0]
                , (FrameLayout) bindings[6]
                , (FrameLayout) bindings[5]
                , (AppCompatImageView) bindings[7]
        );
        this.cardView.setTag(null);
        this.previewFrame.setTag(null);
        this.imageView = (AppCompatImageView) bindings[1];
        this.imageView.setTag(null);
        this.containerView = (RelativeLayout) bindings[2];
        this.containerView.setTag(null);
        this.mboundView3 = (ProgressBar) bindings[3];
        this.mboundView3.setTag(null);
        this.titleText = (AppCompatTextView) bindings[4];
        this.titleText.setTag(null);
        K(root);
        v();
    }

    @Override
    public void setItem(ImagePortraitItemViewState item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        a(BindingVariables.item);
        super.D();
    }

    @Override
    public void h() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ImagePortraitItemViewState item = this.item;

        // With a null item, every visibility is 0 (View.VISIBLE), both resource ids are 0, and the
        // title gets null.
        int itemOverlayVisibility = 0;
        String itemProgressText = null;
        int itemIconRes = 0;
        int itemLoadedVisibility = 0;
        int itemFailedIconRes = 0;
        int itemSelectedVisibility = 0;

        // 0x3 is 0x1 | 0x2: the item changed, or the full rebind set by v().
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                // read item.overlayVisibility
                itemOverlayVisibility = item.getOverlayVisibility();
                // read item.progressText
                itemProgressText = item.getProgressText();
                // read item.iconRes
                itemIconRes = item.getIconRes();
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
            this.imageView.setVisibility(itemLoadedVisibility);
            // The icon resource goes both to the image here and to the progress tint below, so one
            // value drives both.
            ImageBindingAdapters.setImageRes(this.imageView, itemIconRes);
            ImageBindingAdapters.setFailedImageRes(this.imageView, itemFailedIconRes);
            this.containerView.setVisibility(itemOverlayVisibility);
            ProgressBindingAdapters.setProgressTint(this.mboundView3, itemIconRes);
            d.l.h.c_2.b(this.titleText, itemProgressText);
        }
    }

    @Override
    public boolean t() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void v() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        D();
    }
}
