package com.elvalia.portraitlib.view.portrait.japper;

import android.content.Context;

import com.elvalia.portraitlib.view.portrait.model.PortraitDataWrapper;

import f.a.n_2;

import kotlin.jvm.internal.DefaultConstructorMarker;

import lib.shared.japper.loader.Japper;
import lib.shared.japper.loader.JapperRequest;
import lib.shared.japper.result.JapperResult;

/**
 * Loads portrait data from the bundled asset JSON and the remote source, merged by
 * PortraitCombineMapper.
 */
public final class PortraitDataLoader {
    private final Context appContext;

    private final Japper japper;

    private final JapperRequest<PortraitResponse, PortraitDataWrapper> japperPortraitRequest;

    private static final String ASSET_PATH = "asset_portrait.json";

    private static final String REMOTE_PATH = "";

    public static final Companion Companion = new Companion(null);

    /**
     * Every call starts a new fetch with the same prebuilt request.
     */
    public final n_2<JapperResult<PortraitDataWrapper>> loadPortraitData() {
        return japper.fetch(japperPortraitRequest);
    }

    public PortraitDataLoader(Context appContext, Japper japper) {
        this.appContext = appContext;
        this.japper = japper;
        JapperRequest.Builder builder = new JapperRequest.Builder<>(PortraitResponse.class);
        builder.assetJsonPath("asset_portrait.json");
        builder.remoteJsonPath("");
        // The mapper reads the free-items preference once here. The flag then stays fixed for as
        // long as this loader lives.
        builder.combineMapper(new PortraitCombineMapper(appContext));
        japperPortraitRequest = builder.build();
    }

    /**
     * Has no members.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
