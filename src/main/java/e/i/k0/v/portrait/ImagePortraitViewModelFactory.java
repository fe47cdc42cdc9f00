/*
 * Gives ViewModelProvider an ImagePortraitViewModel built with the SegmentationLoader and
 * Application this factory holds.
 */
package e.i.k0.v.portrait;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import e.i.k0.v.segmentation.SegmentationLoader;

import kotlin.jvm.internal.Intrinsics;

public final class ImagePortraitViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    public final Application app;
    public final SegmentationLoader segmentationLoader;

    public ImagePortraitViewModelFactory(SegmentationLoader segmentationLoader, Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(segmentationLoader, "segmentationLoader");
        Intrinsics.checkNotNullParameter(app, "app");
        this.segmentationLoader = segmentationLoader;
        this.app = app;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Any requested class that can be assigned to AndroidViewModel gets a new
        // ImagePortraitViewModel; every other ViewModel class is passed to the base
        // AndroidViewModelFactory.
        if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
            return (T) new ImagePortraitViewModel(this.segmentationLoader, this.app);
        }
        return super.create(modelClass);
    }
}
