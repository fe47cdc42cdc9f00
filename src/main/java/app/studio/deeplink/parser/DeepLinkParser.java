package app.studio.deeplink.parser;

import android.net.Uri;

import com.elvalia.deeplinklib.model.DeepLinkObject;

/**
 * Turns a deep-link address into a DeepLinkObject: its path without the surrounding slashes.
 */
public final class DeepLinkParser {

    public final DeepLinkObject parse(Uri uri) {
        String path = uri.getPath();
        if (path == null) {
            path = "";
        }
        int start = 0;
        int end = path.length();
        while (start < end && path.charAt(start) == '/') {
            start++;
        }
        while (end > start && path.charAt(end - 1) == '/') {
            end--;
        }
        return new DeepLinkObject(path.substring(start, end));
    }
}
