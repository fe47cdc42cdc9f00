/*
 * Turns deep-link strings into DeepLinkResult values and delivers links that arrive with an
 * Intent. resolveDeepLink accepts only strings that start with the base URL. It parses them into a
 * DeepLinkObject, asks the handler provider for a matching handler, and falls back to an undefined
 * result. handleIntent first asks Firebase Dynamic Links for link data on the intent, then falls
 * back to a notification extra. It runs resolveDeepLink asynchronously and passes the outcome to
 * the caller's listener. A single lazily created manager is shared through a volatile static
 * field, guarded by double-checked locking in the companion.
 */
package app.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.firebase.dynamiclinks.PendingDynamicLinkData;
import com.elvalia.deeplinklib.DeepLinks;
import com.elvalia.deeplinklib.model.DeepLinkObject;
import com.elvalia.deeplinklib.model.DeepLinkResult;

import app.studio.deeplink.handler.DeepLinkHandler;
import app.studio.deeplink.handler.DeepLinkHandlerProvider;
import app.studio.deeplink.parser.DeepLinkParser;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class DeepLinkManager {
    public static final Companion companion = new Companion(null);
    public final DeepLinkParser parser = new DeepLinkParser();
    public final DeepLinkHandlerProvider linkProcessor = new DeepLinkHandlerProvider();
    /**
     * Volatile so that the unlocked read in getOrCreateInstance sees a fully constructed manager
     * published by another thread. Without it, the first check could observe a partly built
     * object.
     */
    public static volatile DeepLinkManager instance;

    public static final class Companion {
        public Companion() {
        }

        public final DeepLinkManager createInstance() {
            return new DeepLinkManager(null);
        }

        public final DeepLinkManager getOrCreateInstance() {
            // Double-checked locking around the shared instance
            DeepLinkManager deepLinkManager = DeepLinkManager.peekInstance();
            if (deepLinkManager == null) {
                synchronized (this) {
                    // Read again under the lock because another thread may have created and stored
                    // a manager between the first check and entering the block. Skipping this
                    // would let two threads each build a manager, with one overwriting the other.
                    deepLinkManager = DeepLinkManager.peekInstance();
                    if (deepLinkManager == null) {
                        deepLinkManager = DeepLinkManager.companion.createInstance();
                        DeepLinkManager.setInstance(deepLinkManager);
                    }
                }
            }
            return deepLinkManager;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    public final DeepLinkResult resolveDeepLink(String deepLink) {
        Intrinsics.checkNotNullParameter(deepLink, "deepLink");
        // Strings without the base prefix yield null rather than an undefined result. Callers can
        // therefore tell a foreign link (null) from a recognised link that no handler produced a
        // result for.
        if (!deepLink.startsWith(DeepLinks.BASE_URL)) {
            return null;
        }
        Uri uri = Uri.parse(deepLink);
        Intrinsics.checkNotNullExpressionValue(uri, "Uri.parse(deepLink)");
        DeepLinkObject deepLinkObject = this.parser.parse(uri);
        // A null handler and a handler that returns null both lead to the same fallback below.
        DeepLinkHandler handler = this.linkProcessor.getHandler(deepLinkObject);
        if (handler != null) {
            DeepLinkResult result = handler.handle(deepLinkObject);
            if (result != null) {
                return result;
            }
        }
        // Keeps both the raw string and the parsed object so the caller can still inspect a link
        // no handler claimed.
        return new DeepLinkResult.UndefinedDeepLinkData(deepLink, deepLinkObject);
    }

    public final void handleIntent(final Intent intent, final Function1<? super DeepLinkResult, Unit> deepLinkResultListener) {
        Intrinsics.checkNotNullParameter(intent, "intent");
        Intrinsics.checkNotNullParameter(deepLinkResultListener, "deepLinkResultListener");
        FirebaseDynamicLinks dynamicLinks;
        try {
            dynamicLinks = FirebaseDynamicLinks.getInstance();
        } catch (Throwable error) {
            // Any Throwable from obtaining the Dynamic Links instance is swallowed. The method
            // then returns without ever invoking the listener.
            dynamicLinks = null;
        }
        if (dynamicLinks != null) {
            Task task = dynamicLinks.getDynamicLink(intent);
            if (task != null) {
                // Only the success path is observed, so a failed task also never reaches the
                // listener. The listener likewise stays silent when there is no link data and no
                // notification extra.
                task.addOnSuccessListener(new OnSuccessListener<PendingDynamicLinkData>() {
                    @Override
                    public final void onSuccess(PendingDynamicLinkData linkData) {
                        if (linkData != null) {
                            Uri link = linkData.getLink();
                            // A null link is replaced by Uri.EMPTY so toString never runs on null.
                            // The outcome is still decided by the prefix check in resolveDeepLink.
                            Uri dynamicLinkDeepLink = link == null ? Uri.EMPTY : link;
                            String deepLink = dynamicLinkDeepLink.toString();
                            Intrinsics.checkNotNullExpressionValue(deepLink, "dynamicLinkDeepLink.toString()");
                            DeepLinkResult result = DeepLinkManager.this.resolveDeepLink(deepLink);
                            deepLinkResultListener.invoke(result);
                        } else if (intent.hasExtra("notificationDeepLink")) {
                            Bundle extras = intent.getExtras();
                            String deepLink;
                            // Missing extras and a missing or null value under the key both fall
                            // back to an empty string.
                            if (extras == null || (deepLink = extras.getString("notificationDeepLink")) == null) {
                                deepLink = "";
                            }
                            Intrinsics.checkNotNullExpressionValue(deepLink, "intent.extras?.getString\u2026TION_DEEP_LINK_KEY) ?: \"\"");
                            DeepLinkResult result = DeepLinkManager.this.resolveDeepLink(deepLink);
                            // The extra is removed after resolving, so handling the same intent
                            // again fails hasExtra and does not deliver this link twice.
                            intent.removeExtra("notificationDeepLink");
                            deepLinkResultListener.invoke(result);
                        }
                    }
                });
            }
        }
    }

    public DeepLinkManager() {
    }

    public DeepLinkManager(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * Returns the shared manager without creating one, so it can be null before the first
     * getInstance call.
     */
    public static final DeepLinkManager peekInstance() {
        return DeepLinkManager.instance;
    }

    public static final void setInstance(DeepLinkManager instance) {
        DeepLinkManager.instance = instance;
    }

    /**
     * Lazily creates the shared manager on first use; later calls return the same object.
     */
    public static final DeepLinkManager getInstance() {
        return DeepLinkManager.companion.getOrCreateInstance();
    }
}
