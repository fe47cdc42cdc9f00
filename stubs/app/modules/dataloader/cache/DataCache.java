// Stands in for the maker's data loader module (also named Japper there): reads the asset JSON
// and the remote JSON (downloaded into the file storage) with Gson and merges them with the
// request's combiner.
package app.modules.dataloader.cache;

import android.content.Context;

import com.elvalia.japperlib.data.Status;
import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.modules.dataloader.response.DataResponse;
import app.modules.filebox.combine.CombinedFileBox;
import io.reactivex.Observable;
import lib.shared.japper.loader.JapperRequest;

public final class DataCache {
    private final Context context;
    private final CombinedFileBox fileStorage;
    private final Gson gson = new Gson();
    /** Parsed responses by path, so repeated fetches do not parse again. */
    private final Map<String, Object> memory = new ConcurrentHashMap<>();

    private DataCache(Context context, CombinedFileBox fileStorage) {
        this.context = context.getApplicationContext();
        this.fileStorage = fileStorage;
    }

    /**
     * Emits the asset data first (status SUCCESS when there is no remote path, else LOADING), then
     * the merge with the remote data (SUCCESS) or the asset data alone (ERROR).
     */
    public <T, R> Observable<DataResponse<R>> fetch(final JapperRequest<T, R> request) {
        return Observable.create(emitter -> {
            T asset = null;
            try {
                asset = readAsset(request);
            } catch (Exception e) {
                if (request.getRemoteJsonPath().isEmpty()) {
                    emitter.onNext(new DataResponse<>(Status.ERROR, request.getCombiner().combine(null, null, Status.ERROR), e));
                    emitter.onComplete();
                    return;
                }
            }
            if (request.getRemoteJsonPath().isEmpty()) {
                emitter.onNext(new DataResponse<>(Status.SUCCESS, request.getCombiner().combine(asset, null, Status.SUCCESS), null));
                emitter.onComplete();
                return;
            }
            emitter.onNext(new DataResponse<>(Status.LOADING, request.getCombiner().combine(asset, null, Status.LOADING), null));
            try {
                T remote = readRemote(request);
                emitter.onNext(new DataResponse<>(Status.SUCCESS, request.getCombiner().combine(asset, remote, Status.SUCCESS), null));
            } catch (Exception e) {
                emitter.onNext(new DataResponse<>(Status.ERROR, request.getCombiner().combine(asset, null, Status.ERROR), e));
            }
            emitter.onComplete();
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T readAsset(JapperRequest<T, ?> request) throws Exception {
        String key = "asset:" + request.getAssetJsonPath();
        Object cached = memory.get(key);
        if (cached != null) {
            // Parsed again from the kept text: the combiner changes responses in place.
            return gson.fromJson(new StringReader((String) cached), request.getResponseClass());
        }
        try (InputStream in = context.getAssets().open(request.getAssetJsonPath())) {
            String text = readText(in);
            memory.put(key, text);
            return gson.fromJson(text, request.getResponseClass());
        }
    }

    private <T> T readRemote(JapperRequest<T, ?> request) throws Exception {
        DataResponse<File> download = fileStorage.download(request.getRemoteJsonPath()).blockingLast();
        if (download.getStatus() != Status.SUCCESS) {
            throw new IllegalStateException("Remote json not loaded", download.getError());
        }
        try (Reader reader = new InputStreamReader(new java.io.FileInputStream(download.getData()), StandardCharsets.UTF_8)) {
            return gson.fromJson(reader, request.getResponseClass());
        }
    }

    private static String readText(InputStream in) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    public void clear() {
        memory.clear();
    }

    public static final class Builder {
        private final Context context;
        private CombinedFileBox fileStorage;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setFileStorage(CombinedFileBox fileStorage) {
            this.fileStorage = fileStorage;
            return this;
        }

        public DataCache build() {
            return new DataCache(context, fileStorage);
        }
    }
}
