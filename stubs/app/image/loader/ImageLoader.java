// Stands in for the maker's image loader library: loads an asset ("file:///android_asset/..."),
// a file, a URL (off the main thread) or a drawable resource into an ImageView.
package app.image.loader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public final class ImageLoader {
    private static final String ASSET_PREFIX = "file:///android_asset/";
    private static ImageLoader instance;

    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public Request load(String path) {
        return new Request(path, 0);
    }

    public Request loadResource(int resId) {
        return new Request(null, resId);
    }

    public static final class Request {
        private final String path;
        private final int resId;

        Request(String path, int resId) {
            this.path = path;
            this.resId = resId;
        }

        public void into(final ImageView imageView) {
            if (path == null) {
                imageView.setImageResource(resId);
                return;
            }
            imageView.setTag(path);
            if (path.startsWith("http://") || path.startsWith("https://")) {
                new Thread(() -> {
                    Bitmap bitmap = null;
                    try (InputStream in = new URL(path).openStream()) {
                        bitmap = BitmapFactory.decodeStream(in);
                    } catch (Exception ignored) {
                        // Nothing shown when the download fails.
                    }
                    final Bitmap result = bitmap;
                    imageView.post(() -> {
                        if (path.equals(imageView.getTag())) {
                            imageView.setImageBitmap(result);
                        }
                    });
                }).start();
                return;
            }
            Bitmap bitmap = null;
            if (path.startsWith(ASSET_PREFIX)) {
                try (InputStream in = imageView.getContext().getAssets().open(path.substring(ASSET_PREFIX.length()))) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                    // Missing asset: nothing shown.
                }
            } else {
                bitmap = BitmapFactory.decodeFile(path.startsWith("file://") ? path.substring(7) : path);
            }
            imageView.setImageBitmap(bitmap);
        }
    }
}
