/*
 * Holds the views of the main portrait screen, together with three state variables. The views are
 * a banner card, back and cancel buttons, an action layout, an onboarding gesture view, the
 * portrait overlay and controller views, a sticker area and a title. The constructor takes
 * thirteen views but keeps eleven as fields: the app bar layout and its action container are
 * accepted but not stored. The three states are changed through abstract setters that a subclass
 * implements.
 */
package portrait.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.elvalia.portraitlib.PortraitOverlayView;
import com.elvalia.portraitlib.util.onboarding.OnboardingGestureView;
import com.elvalia.portraitlib.view.main.PortraitControllerView;
import com.elvalia.sticker.StickerFrameLayout;

import app.portrait.AdsViewState;
import app.portrait.PortraitSaveViewState;
import app.portrait.SegmentationLoadingViewState;

public abstract class PortraitBinding extends ViewDataBinding {
    public final FrameLayout containerLayout;
    public final CardView cardView;
    public final AppCompatImageView imageViewBack;
    public final AppCompatImageView imageViewCancel;
    public final LinearLayout actionsLayout;
    public final OnboardingGestureView gestureView;
    public final PortraitOverlayView overlayView;
    public final PortraitControllerView controllerView;
    public final FrameLayout stickerContainer;
    public final StickerFrameLayout stickerView;
    public final AppCompatTextView titleText;
    /**
     * These three fields are public and not final. Write them through the setters: assigning a
     * field directly sets no dirty bit, so the next executeBindings() pass would not apply the new value.
     */
    public AdsViewState colorState;
    public SegmentationLoadingViewState portraitState;
    public PortraitSaveViewState itemState;

    /**
     * Views are taken by position, and several parameters share a type, such as the two image
     * views or the frame layouts. A swapped argument in a subclass would still compile and would
     * bind the wrong view.
     */
    public PortraitBinding(Object _bindingComponent, View _root, int _localFieldCount,
                           AppBarLayout appBarLayout, FrameLayout containerLayout, CardView cardView,
                           AppCompatImageView imageViewBack, AppCompatImageView imageViewCancel,
                           RelativeLayout layoutAppBarActions, LinearLayout actionsLayout,
                           OnboardingGestureView gestureView, PortraitOverlayView overlayView,
                           PortraitControllerView controllerView, FrameLayout stickerContainer,
                           StickerFrameLayout stickerView, AppCompatTextView titleText) {
        // Only the three binding arguments go to ViewDataBinding. The views are stored below.
        super(_bindingComponent, _root, _localFieldCount);
        this.containerLayout = containerLayout;
        this.cardView = cardView;
        this.imageViewBack = imageViewBack;
        this.imageViewCancel = imageViewCancel;
        this.actionsLayout = actionsLayout;
        this.gestureView = gestureView;
        this.overlayView = overlayView;
        this.controllerView = controllerView;
        this.stickerContainer = stickerContainer;
        this.stickerView = stickerView;
        this.titleText = titleText;
    }

    public abstract void setColorState(AdsViewState colorState);

    public abstract void setPortraitState(SegmentationLoadingViewState portraitState);

    public abstract void setItemState(PortraitSaveViewState itemState);

}
