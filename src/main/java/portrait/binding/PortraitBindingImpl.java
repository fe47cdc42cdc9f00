/*
 * Binds the main portrait screen to three states. colorState drives the banner card's visibility
 * and heights and the title's visibility, portraitState drives the actions layout's visibility,
 * and itemState drives the back button and the main progress bar. Each setter ORs in its own dirty
 * bit and requests a rebind, and invalidateAll sets 0x8. executeBindings takes and clears the
 * flags, reads only the states whose masks match, and writes their views. On a full rebind it also
 * tints both progress bars with R.color.color_white.
 */
package portrait.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elvalia.portraitlib.PortraitOverlayView;
import com.elvalia.portraitlib.util.onboarding.OnboardingGestureView;
import com.elvalia.portraitlib.view.main.PortraitControllerView;
import com.elvalia.sticker.StickerFrameLayout;

import app.portrait.AdsViewState;
import app.portrait.BindingVariables;
import app.portrait.PortraitSaveViewState;
import app.portrait.SegmentationLoadingViewState;
import com.elvalia.portraitlib.R;
import app.photo.portrait.adapters.CardBindingAdapters;
import app.photo.portrait.adapters.widget.ProgressBindingAdapters;

public class PortraitBindingImpl extends PortraitBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // These views are found by id rather than binding tag and go to the listed slots. Slots 0
        // to 6 hold tagged views.
        sViewsWithIds.put(R.id.appBarLayout, 7);
        sViewsWithIds.put(R.id.layoutAppBarActions, 8);
        sViewsWithIds.put(R.id.imageViewCancel, 9);
        sViewsWithIds.put(R.id.bannerAd, 10);
        sViewsWithIds.put(R.id.overlayView, 11);
        sViewsWithIds.put(R.id.stickerViewContainer, 12);
        sViewsWithIds.put(R.id.onBoardingGestureView, 13);
        sViewsWithIds.put(R.id.portraitControllerView, 14);
        sViewsWithIds.put(R.id.stickerKeyboardContainer, 15);
    }

    /**
     * The root (slot 0) and the two progress bars (slots 3 and 6) are kept only in this class.
     */
    public final RelativeLayout mboundView0;
    public final ProgressBar progressBar;
    public final ProgressBar progressBarSecondary;
    /**
     * The constructor's invalidateAll replaces this starting -1 with 0x8.
     */
    public long mDirtyFlags = -1L;

    public PortraitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Sixteen slots: tagged views at 0 to 6 and id-mapped views at 7 to 15.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    public PortraitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // For example, the banner ad view at slot 10 becomes containerLayout, and the sticker
        // keyboard container at slot 15 becomes stickerContainer, while the sticker view container
        // at 12 becomes stickerView.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[7]
                , (FrameLayout) bindings[10]
                , (CardView) bindings[4]
                , (AppCompatImageView) bindings[2]
                , (AppCompatImageView) bindings[9]
                , (RelativeLayout) bindings[8]
                , (LinearLayout) bindings[5]
                , (OnboardingGestureView) bindings[13]
                , (PortraitOverlayView) bindings[11]
                , (PortraitControllerView) bindings[14]
                , (FrameLayout) bindings[15]
                , (StickerFrameLayout) bindings[12]
                , (AppCompatTextView) bindings[1]
        );
        // Clears the binding tags of the tagged views that are now held in superclass fields. The
        // id-mapped views are left alone.
        this.cardView.setTag(null);
        this.imageViewBack.setTag(null);
        this.actionsLayout.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (ProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.progressBarSecondary = (ProgressBar) bindings[6];
        this.progressBarSecondary.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setColorState(AdsViewState colorState) {
        this.colorState = colorState;
        synchronized (this) {
            // Dirty bits: 0x1 is colorState, 0x2 is portraitState, 0x4 is itemState, and 0x8 is
            // the full rebind set by invalidateAll().
            mDirtyFlags |= 0x1L;
        }
        // Each setter notifies listeners under its own variable id, then schedules the rebind.
        notifyPropertyChanged(BindingVariables.colorState);
        super.requestRebind();
    }

    @Override
    public void setPortraitState(SegmentationLoadingViewState portraitState) {
        this.portraitState = portraitState;
        synchronized (this) {
            // Bit 0x2 reaches only the portraitState blocks, through mask 0xa.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.portraitState);
        super.requestRebind();
    }

    @Override
    public void setItemState(PortraitSaveViewState itemState) {
        this.itemState = itemState;
        synchronized (this) {
            // Bit 0x4 reaches only the itemState blocks, through mask 0xc.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingVariables.itemState);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under one lock means a setter that runs during the pass has its
            // bit applied on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AdsViewState colorState = this.colorState;
        SegmentationLoadingViewState portraitState = this.portraitState;
        PortraitSaveViewState itemState = this.itemState;

        // Every output defaults to 0. A null state therefore makes its views View.VISIBLE and
        // passes 0 for both heights to setCardHeights.
        int portraitStateResultVisibility = 0;
        int itemStateContentVisibility = 0;
        int itemStateLoadingVisibility = 0;
        int colorStateMatchParentHeight = 0;
        int colorStateConfigVisibility = 0;
        int colorStateBannerVisibility = 0;
        int colorStateAdHeight = 0;

        // 0x9 is colorState (0x1) or a full rebind (0x8). For example, after only setColorState
        // the flags are 0x1: 0x1 & 0x9 is nonzero, while 0x1 & 0xa and 0x1 & 0xc are 0. So only
        // the banner card and the title are rewritten.
        if ((dirtyFlags & 0x9L) != 0) {
            if (colorState != null) {
                // read colorState.matchParentHeight
                colorStateMatchParentHeight = colorState.getMatchParentHeight();
                // read colorState.configVisibility
                colorStateConfigVisibility = colorState.getConfigVisibility();
                // read colorState.bannerVisibility
                colorStateBannerVisibility = colorState.getBannerVisibility();
                // read colorState.getAdHeight(context)
                colorStateAdHeight = colorState.getAdHeight(getRoot().getContext());
            }
        }
        // 0xa is portraitState (0x2) or a full rebind (0x8).
        if ((dirtyFlags & 0xaL) != 0) {
            if (portraitState != null) {
                // read portraitState.resultVisibility
                portraitStateResultVisibility = portraitState.getResultVisibility();
            }
        }
        // 0xc is itemState (0x4) or a full rebind (0x8).
        if ((dirtyFlags & 0xcL) != 0) {
            if (itemState != null) {
                // read itemState.loadingVisibility
                itemStateLoadingVisibility = itemState.getLoadingVisibility();
                // read itemState.contentVisibility
                itemStateContentVisibility = itemState.getContentVisibility();
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.cardView.setVisibility(colorStateBannerVisibility);
            // Both heights come from colorState and are handed to CardBindingAdapters in one call.
            CardBindingAdapters.setCardHeights(this.cardView, colorStateMatchParentHeight, colorStateAdHeight);
            this.titleText.setVisibility(colorStateConfigVisibility);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // The content visibility goes to the back button and the loading visibility to the
            // primary progress bar. The secondary bar's visibility is not bound here.
            this.imageViewBack.setVisibility(itemStateContentVisibility);
            this.progressBar.setVisibility(itemStateLoadingVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.actionsLayout.setVisibility(portraitStateResultVisibility);
        }
        // 0x8 is only set by invalidateAll(), so the tint is applied on a full rebind
        if ((dirtyFlags & 0x8L) != 0) {
            // The color is resolved through each bar's context. It is set only on a full rebind,
            // because no state feeds it.
            ProgressBindingAdapters.setProgressTint(this.progressBar, getColorFromResource(this.progressBar, R.color.color_white));
            ProgressBindingAdapters.setProgressTint(this.progressBarSecondary, getColorFromResource(this.progressBarSecondary, R.color.color_white));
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
            // Replaces any pending bits with 0x8. Every mask in executeBindings() includes 0x8, so the next pass
            // reapplies all bindings.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false and leave every state unchanged.
        if (BindingVariables.colorState == variableId) {
            setColorState((AdsViewState) variable);
        } else if (BindingVariables.portraitState == variableId) {
            setPortraitState((SegmentationLoadingViewState) variable);
        } else if (BindingVariables.itemState == variableId) {
            setItemState((PortraitSaveViewState) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
