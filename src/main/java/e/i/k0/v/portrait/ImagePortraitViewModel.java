/*
 * Holds the portrait picker's item list, loads the portrait data once when constructed, and runs a
 * segmentation load for whichever item is selected. The constructor builds the caches and three
 * loaders around one SegmentationLoader, then subscribes to the data load. Each response rebuilds
 * the list, publishes it with the category data and selects a default item. selectItem marks the
 * new position through updateSelection, which emits changeEvents, and then starts the load that
 * matches the item's origin. Each result returns on the main thread to applyPortraitResult, which
 * stores it on the matching items and republishes the state. selectItem reads the published view
 * state, so calling it before the first data response fails the not-null check in
 * getCurrentViewState.
 */
package e.i.k0.v.portrait;

import android.app.Application;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.elvalia.portraitlib.view.main.model.Origin;
import com.elvalia.portraitlib.view.portrait.japper.PortraitDataLoader;
import com.elvalia.portraitlib.view.portrait.model.PortraitDataModel;
import com.elvalia.portraitlib.view.portrait.model.PortraitDataWrapper;

import app.modules.cleanup.FileBoxCleaner;
import app.modules.dataloader.cache.DataCache;
import app.modules.dataloader.response.DataResponse;
import app.modules.filebox.combine.CombinedFileBox;
import com.elvalia.portraitlib.R;
import e.i.k0.v.segmentation.SegmentationLoader;
import portrait.download.PortraitDataDownloader;
import portrait.filebox.PortraitFileBoxFactory;
import app.portrait.item.ImagePortraitItemViewState;
import app.portrait.item.NonePortraitItemViewState;
import app.portrait.item.PortraitItemViewConfiguration;
import app.portrait.item.PortraitItemViewState;
import app.portrait.item.PortraitSelectionMode;
import portrait.segmentation.CombinedPortraitLoader;
import portrait.segmentation.FallbackSegmentationLoader;
import portrait.segmentation.PortraitLoadResult;
import portrait.segmentation.PortraitSegmentationLoader;
import portrait.viewstate.PortraitItemViewParams;
import portrait.viewstate.PortraitItemViewStateHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Iterator;

public final class ImagePortraitViewModel extends AndroidViewModel {
    /**
     * Long-lived file box. It is handed to the downloader, cleaned by FileBoxCleaner in the
     * constructor and destroyed in onCleared.
     */
    public final CombinedFileBox dataCache;
    /**
     * Short-lived file box that only backs the file storage of responseCache.
     */
    public final CombinedFileBox fileCache;
    /**
     * Response cache used by dataLoader and cleared in onCleared.
     */
    public final DataCache responseCache;
    public final PortraitDataLoader dataLoader;
    public final PortraitDataDownloader portraitDownloader;
    /**
     * The asset, remote and none loaders on this and the next two lines all wrap the same
     * segmentationLoader.
     */
    public final PortraitSegmentationLoader assetPortraitLoader;
    public final CombinedPortraitLoader remotePortraitLoader;
    public final FallbackSegmentationLoader nonePortraitLoader;
    /**
     * Holds every subscription this class makes, so that onCleared can stop pending loads.
     */
    public final CompositeDisposable disposables;
    /**
     * Each value carries the whole item list plus the index of the one item that changed; -1 means
     * the list was rebuilt as a whole.
     */
    public final MutableLiveData<ImagePortraitViewState> viewStateLiveData;
    public final MutableLiveData<PortraitCategoryViewState> categoryLiveData;
    /**
     * Emits the state together with the previous and the new selected position whenever the
     * selection moves.
     */
    public final MutableLiveData<PortraitItemViewParams> changeEvents;
    /**
     * Emits the selected item only once its segmentation has succeeded.
     */
    public final MutableLiveData<PortraitItemViewStateHolder> selectionEvents;
    /**
     * Index into the item list, where index 0 is always the "none" item; -1 until the first
     * selection.
     */
    public int selectedPosition;
    public PortraitItemViewConfiguration defaultItemStyle;

    public ImagePortraitViewModel(SegmentationLoader segmentationLoader, Application app) {
        super(app);
        Intrinsics.checkNotNullParameter(segmentationLoader, "segmentationLoader");
        Intrinsics.checkNotNullParameter(app, "app");
        PortraitFileBoxFactory fileBoxFactory = PortraitFileBoxFactory.INSTANCE;
        this.dataCache = fileBoxFactory.createLongLivedFileBox(app);
        this.fileCache = fileBoxFactory.createShortLivedFileBox(app);
        DataCache.Builder builder = new DataCache.Builder(app);
        builder.setFileStorage(this.fileCache);
        this.responseCache = builder.build();
        this.dataLoader = new PortraitDataLoader(app, this.responseCache);
        this.portraitDownloader = new PortraitDataDownloader(this.dataCache);
        this.assetPortraitLoader = new PortraitSegmentationLoader(segmentationLoader);
        this.remotePortraitLoader = new CombinedPortraitLoader(segmentationLoader, this.portraitDownloader);
        this.nonePortraitLoader = new FallbackSegmentationLoader(segmentationLoader);
        this.disposables = new CompositeDisposable();
        this.viewStateLiveData = new MutableLiveData<>();
        this.categoryLiveData = new MutableLiveData<>();
        this.changeEvents = new MutableLiveData<>();
        this.selectionEvents = new MutableLiveData<>();
        // Starting at -1 lets the first selectItem call pass its same-position guard, whether it
        // picks index 0 or index 1.
        this.selectedPosition = -1;
        // The style gives items a stroke selection highlight in R.color.color_blue, and
        // buildViewState hands this one instance to every item it builds.
        this.defaultItemStyle = new PortraitItemViewConfiguration(0, 0, 0, 0,
                new PortraitSelectionMode.StrokeSelectionMode(ContextCompat.getColor(app.getApplicationContext(), R.color.color_blue), 0, 2, null), 0, 47, null);
        // Cleaning runs before the data load is subscribed, so it comes before any download a
        // selection could start.
        FileBoxCleaner.clean(app, this.dataCache);
        // Loading runs on an io thread and results are observed on the main thread, because
        // MutableLiveData.setValue has to be called on the main thread.
        this.disposables.add(this.dataLoader.loadPortraitData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<DataResponse<PortraitDataWrapper>>() {
            @Override
            public final void accept(DataResponse<PortraitDataWrapper> response) {
                Intrinsics.checkNotNullExpressionValue(response, "it");
                ImagePortraitViewState viewState = buildViewState(response);
                viewStateLiveData.setValue(viewState);
                PortraitDataWrapper wrapper;
                // A response without data still publishes a category state, built from an empty
                // wrapper.
                categoryLiveData.setValue(new PortraitCategoryViewState(
                        (wrapper = response.getData()) == null ? PortraitDataWrapper.Companion.empty() : wrapper));
                // Preselect the first real portrait, or the "none" item when nothing else is loaded.
                if (viewState.getViewStateListPortrait().size() > 1) {
                    // Index 1 is the first real portrait because buildViewState always puts the
                    // "none" item at 0. On a later response selectedPosition is usually already 1,
                    // so selectItem returns without reloading, and buildViewState has already
                    // marked that item selected.
                    selectItem(1, viewState.getViewStateListPortrait().get(1));
                } else {
                    // The list always contains the "none" item, so first() finds it even when the
                    // response had no portraits.
                    selectItem(0, CollectionsKt.first(viewState.getViewStateListPortrait()));
                }
            }
        }));
    }

    public final PortraitItemViewConfiguration getDefaultItemStyle() {
        return this.defaultItemStyle;
    }

    public final LiveData<ImagePortraitViewState> getViewStateLiveData() {
        return this.viewStateLiveData;
    }

    public final LiveData<PortraitItemViewParams> getChangeEvents() {
        return this.changeEvents;
    }

    public final LiveData<PortraitItemViewStateHolder> getSelectionEvents() {
        return this.selectionEvents;
    }

    /**
     * Throws if no view state has been published yet. Mask 7 keeps all three fields, so the copy
     * shares the live item list, and changes made to items through it are seen by the published
     * value as well.
     */
    public final ImagePortraitViewState getCurrentViewState() {
        ImagePortraitViewState viewState = this.viewStateLiveData.getValue();
        Intrinsics.checkNotNull(viewState);
        return ImagePortraitViewState.copyWithDefaults(viewState, 0, null, null, 7, null);
    }

    /**
     * Puts the "none" item first, then one item per data model in order, and marks each item
     * selected by comparing its index with selectedPosition. Example: three models and
     * selectedPosition 2 give four items, with only item 2 selected. changedPosition is -1 because
     * the whole list is new.
     */
    public final ImagePortraitViewState buildViewState(DataResponse<PortraitDataWrapper> dataResponse) {
        ArrayList<PortraitItemViewState> list = new ArrayList<>();
        list.add(new NonePortraitItemViewState(PortraitDataModel.Companion.empty(), null, false, this.defaultItemStyle));
        PortraitDataWrapper portraitDataWrapper = dataResponse.getData();
        if (portraitDataWrapper != null) {
            Iterable<PortraitDataModel> portraitDataModelList = portraitDataWrapper.getPortraitDataModelList();
            if (portraitDataModelList != null) {
                Iterator<PortraitDataModel> iterator = portraitDataModelList.iterator();
                while (iterator.hasNext()) {
                    list.add(new ImagePortraitItemViewState(iterator.next(), null, false, this.defaultItemStyle));
                }
            }
        }
        int index = 0;
        for (PortraitItemViewState itemViewState : list) {
            int nextIndex = index + 1;
            // index can only turn negative after int overflow, which throws instead of marking
            // items wrongly.
            if (index >= 0) {
                itemViewState.setSelected(index == this.selectedPosition);
                index = nextIndex;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        return new ImagePortraitViewState(-1, list, dataResponse.getStatus());
    }

    /**
     * Results arrive on the main thread and go to applyPortraitResult. These subscriptions are not
     * cancelled when the selection moves, so an earlier load that finishes late still updates its
     * item.
     */
    public final void loadAssetPortrait(ImagePortraitItemViewState imagePortraitItemViewState) {
        this.disposables.add(this.assetPortraitLoader.loadSegmentation(imagePortraitItemViewState.getPortraitDataModel().getPortrait())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PortraitLoadResult.Asset>() {
            @Override
            public final void accept(PortraitLoadResult.Asset result) {
                Intrinsics.checkNotNullExpressionValue(result, "it");
                applyPortraitResult(result);
            }
        }));
    }

    /**
     * Same flow as loadAssetPortrait, but it uses the fallback loader for the "none" item.
     */
    public final void loadLocalPortrait(NonePortraitItemViewState nonePortraitItemViewState) {
        this.disposables.add(this.nonePortraitLoader.loadFallbackSegmentation(nonePortraitItemViewState.getPortraitDataModel().getPortrait())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PortraitLoadResult.None>() {
            @Override
            public final void accept(PortraitLoadResult.None result) {
                Intrinsics.checkNotNullExpressionValue(result, "it");
                applyPortraitResult(result);
            }
        }));
    }

    /**
     * Same flow as loadAssetPortrait, but it uses the combined loader, which is built with the
     * downloader and dataCache.
     */
    public final void loadRemotePortrait(ImagePortraitItemViewState imagePortraitItemViewState) {
        this.disposables.add(this.remotePortraitLoader.loadCombined(imagePortraitItemViewState.getPortraitDataModel().getPortrait())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<PortraitLoadResult.Remote>() {
            @Override
            public final void accept(PortraitLoadResult.Remote result) {
                Intrinsics.checkNotNullExpressionValue(result, "it");
                applyPortraitResult(result);
            }
        }));
    }

    /**
     * Finds items by portrait id and stores the result on each match; if several items share an
     * id, changedPosition ends at the last of them. The items are changed in place, and a new
     * state is published with the changed index so that observers can refresh that one row.
     */
    public final void applyPortraitResult(PortraitLoadResult portraitLoadResult) {
        ImagePortraitViewState currentViewState = getCurrentViewState();
        Iterable<PortraitItemViewState> viewStateListPortrait = currentViewState.getViewStateListPortrait();
        int changedPosition = -1;
        int index = 0;
        for (PortraitItemViewState portraitItemViewState : viewStateListPortrait) {
            int nextIndex = index + 1;
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            if (Intrinsics.areEqual(portraitItemViewState.getPortraitDataModel().getPortrait().getPortraitId(), portraitLoadResult.getPortraitItem().getPortraitId())) {
                portraitItemViewState.setPortraitLoadResult(portraitLoadResult);
                changedPosition = index;
            }
            index = nextIndex;
        }
        this.viewStateLiveData.setValue(new ImagePortraitViewState(changedPosition, currentViewState.getViewStateListPortrait(), currentViewState.getStatus()));
        // The selection event needs a successful segmentation on the item that is still selected.
        // A late result for an item the user has left updates the list without moving the
        // selection.
        if (portraitLoadResult.isSegmentationSuccess() && changedPosition == this.selectedPosition) {
            this.selectionEvents.setValue(new PortraitItemViewStateHolder(currentViewState.getViewStateListPortrait().get(changedPosition)));
        }
    }

    @Override
    public void onCleared() {
        // Subscriptions are disposed before the caches are torn down, so no pending load writes
        // into a destroyed cache.
        if (!this.disposables.isDisposed()) {
            this.disposables.dispose();
        }
        this.dataCache.destroy();
        this.responseCache.clear();
        super.onCleared();
    }

    /**
     * Choosing the current position again does nothing, so it does not reload. The selection is
     * updated first, so its change event comes before the load starts. The casts expect NONE items
     * to be NonePortraitItemViewState and ASSET or REMOTE items to be ImagePortraitItemViewState;
     * any other origin only changes the selection.
     */
    public final void selectItem(int position, PortraitItemViewState portraitItemViewState) {
        Intrinsics.checkNotNullParameter(portraitItemViewState, "portraitItemViewState");
        if (position == this.selectedPosition) {
            return;
        }
        updateSelection(position);
        Origin origin = portraitItemViewState.getOrigin();
        switch (origin) {
            case NONE:
                loadLocalPortrait((NonePortraitItemViewState) portraitItemViewState);
                break;
            case ASSET:
                loadAssetPortrait((ImagePortraitItemViewState) portraitItemViewState);
                break;
            case REMOTE:
                loadRemotePortrait((ImagePortraitItemViewState) portraitItemViewState);
                break;
            default:
                break;
        }
    }

    /**
     * Changes the selected flags in place on the shared list and reports the change through
     * changeEvents, not viewStateLiveData. Example: moving from 1 to 3 emits (state, 1, 3), with
     * only item 3 marked selected.
     */
    public final void updateSelection(int position) {
        int previousPosition = this.selectedPosition;
        this.selectedPosition = position;
        ImagePortraitViewState currentViewState = getCurrentViewState();
        Iterable<PortraitItemViewState> viewStateListPortrait = currentViewState.getViewStateListPortrait();
        int index = 0;
        for (PortraitItemViewState portraitItemViewState : viewStateListPortrait) {
            if (index >= 0) {
                boolean selected = index == position;
                portraitItemViewState.setSelected(selected);
                index++;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        this.changeEvents.setValue(new PortraitItemViewParams(currentViewState, previousPosition, this.selectedPosition));
    }
}
