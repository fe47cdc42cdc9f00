package app.studio.deeplink.handler;

import com.elvalia.deeplinklib.model.DeepLinkObject;
import com.elvalia.deeplinklib.model.DeepLinkResult;

/**
 * Turns a parsed deep link into its result.
 */
public interface DeepLinkHandler {
    DeepLinkResult handle(DeepLinkObject deepLinkObject);
}
