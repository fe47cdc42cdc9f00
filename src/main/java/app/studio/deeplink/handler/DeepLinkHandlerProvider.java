/*
 * Builds a fixed table from link kind to a handler that wraps the parsed link in the matching
 * result class. getHandler reads the kind from the object's path and looks it up in this table.
 * Spiral, background and motion links share one handler and so produce the same result class.
 */
package app.studio.deeplink.handler;

import com.elvalia.deeplinklib.DeepLinks;
import com.elvalia.deeplinklib.model.DeepLinkObject;
import com.elvalia.deeplinklib.model.DeepLinkResult;

import java.util.EnumMap;
import java.util.Map;

/**
 * Hands out the handler for a parsed deep link by the feature its path names. Links without a
 * handler (edit, blur, unknown paths) get null.
 */
public final class DeepLinkHandlerProvider {
    private final Map<DeepLinks, DeepLinkHandler> handlers = new EnumMap<>(DeepLinks.class);

    public DeepLinkHandlerProvider() {
        // Each handler is a constructor reference, so handle(obj) returns a new result wrapping
        // obj; the shared instance is stored under three keys.
        DeepLinkHandler segmentation = DeepLinkResult.SegmentationDeepLinkData::new;
        handlers.put(DeepLinks.DRIP, DeepLinkResult.DripDeepLinkData::new);
        handlers.put(DeepLinks.SPIRAL, segmentation);
        handlers.put(DeepLinks.BACKGROUND, segmentation);
        handlers.put(DeepLinks.MOTION, segmentation);
        handlers.put(DeepLinks.COLLAGE, DeepLinkResult.CollageDeepLinkData::new);
        handlers.put(DeepLinks.MIRROR, DeepLinkResult.MirrorDeepLinkData::new);
        handlers.put(DeepLinks.PORTRAIT, DeepLinkResult.PortraitDeepLinkData::new);
        handlers.put(DeepLinks.STICKER, DeepLinkResult.StickerDeepLinkData::new);
        handlers.put(DeepLinks.MAGIC, DeepLinkResult.MagicDeepLinkData::new);
        handlers.put(DeepLinks.SKETCH, DeepLinkResult.SketchDeepLinkData::new);
        handlers.put(DeepLinks.FILTER, DeepLinkResult.FilterDeepLinkData::new);
    }

    public final DeepLinkHandler getHandler(DeepLinkObject deepLinkObject) {
        DeepLinks type = deepLinkObject.getType();
        // For example, the path "motion" gives MOTION and the shared segmentation handler; a null
        // kind is answered without reading the map.
        return type == null ? null : handlers.get(type);
    }
}
