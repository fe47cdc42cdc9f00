// Stands in for the maker's file box module: files downloaded from URLs into one folder, each kept
// for a time to live.
package app.modules.filebox.combine;

import com.elvalia.japperlib.data.Status;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import app.modules.dataloader.response.DataResponse;
import io.reactivex.Observable;

public final class CombinedFileBox {
    private final File directory;
    private final long timeToLiveMillis;
    private volatile boolean destroyed;

    public CombinedFileBox(File directory, long timeToLiveMillis) {
        this.directory = directory;
        this.timeToLiveMillis = timeToLiveMillis;
    }

    public File getDirectory() {
        return directory;
    }

    public long getTimeToLiveMillis() {
        return timeToLiveMillis;
    }

    /** The file a URL is kept in. */
    public File fileFor(String url) {
        String name = url.substring(url.lastIndexOf('/') + 1);
        return new File(directory, Integer.toHexString(url.hashCode()) + "_" + name);
    }

    /** Emits LOADING, then SUCCESS with the file (at once when already kept) or ERROR. */
    public Observable<DataResponse<File>> download(final String url) {
        return Observable.create(emitter -> {
            File file = fileFor(url);
            if (file.exists()) {
                emitter.onNext(new DataResponse<>(Status.SUCCESS, file, null));
                emitter.onComplete();
                return;
            }
            emitter.onNext(new DataResponse<File>(Status.LOADING, null, null));
            File part = new File(directory, file.getName() + ".part");
            try {
                if (url.isEmpty()) {
                    throw new IllegalArgumentException("Empty url");
                }
                directory.mkdirs();
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(part)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        if (destroyed) {
                            throw new IllegalStateException("File box destroyed");
                        }
                        out.write(buffer, 0, n);
                    }
                }
                if (!part.renameTo(file)) {
                    throw new IllegalStateException("Can not store " + file);
                }
                emitter.onNext(new DataResponse<>(Status.SUCCESS, file, null));
            } catch (Exception e) {
                part.delete();
                emitter.onNext(new DataResponse<File>(Status.ERROR, null, e));
            }
            emitter.onComplete();
        });
    }

    /** Stops downloads still running; kept files stay for the next session. */
    public void destroy() {
        destroyed = true;
    }
}
