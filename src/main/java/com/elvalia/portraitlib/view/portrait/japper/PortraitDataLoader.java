/*
 * Sets up, once in the constructor, a single request that reads the bundled JSON asset and a
 * remote path and merges the two results with PortraitCombineMapper. Each loadPortraitData call
 * passes that same request to the DataCache fetch and returns the Observable of data responses
 * that the fetch yields.
 */
package com.elvalia.portraitlib.view.portrait.japper;

import android.content.Context;

import com.elvalia.portraitlib.view.portrait.model.PortraitDataWrapper;

import io.reactivex.Observable;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.modules.dataloader.cache.DataCache;
import app.modules.dataloader.response.DataResponse;
import lib.shared.japper.loader.JapperRequest;

public final class PortraitDataLoader {
    private final Context appContext;

    private final DataCache japper;

    private final JapperRequest<PortraitResponse, PortraitDataWrapper> japperPortraitRequest;

    private static final String ASSET_PATH = "asset_portrait.json";

    private static final String REMOTE_PATH = "";

    public static final Companion Companion = new Companion(null);

    public final Observable<DataResponse<PortraitDataWrapper>> loadPortraitData() {
        return japper.fetch(japperPortraitRequest);
    }

    public PortraitDataLoader(Context appContext, DataCache japper) {
        this.appContext = appContext;
        this.japper = japper;
        // The raw builder is typed by PortraitResponse.class, the type both JSON sources are
        // parsed into before the mapper combines them.
        JapperRequest.Builder builder = new JapperRequest.Builder<>(PortraitResponse.class);
        builder.assetJsonPath(ASSET_PATH);
        builder.remoteJsonPath(REMOTE_PATH);
        // The mapper reads the free-items preference here, so that setting stays fixed for the
        // lifetime of this loader.
        builder.combineMapper(new PortraitCombineMapper(appContext));
        japperPortraitRequest = builder.build();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
