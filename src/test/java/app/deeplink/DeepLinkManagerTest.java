/*
 * Robolectric tests of the deep link manager from getInstance. Each known link must resolve to its
 * result class, and a foreign link must give null. An unknown path must keep the raw link and its
 * parsed path, and results must survive a Parcel round trip. handleIntent must report a Firebase
 * dynamic link once and nothing once Firebase is cleared.
 */
package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.elvalia.deeplinklib.DeepLinks;
import com.elvalia.deeplinklib.model.DeepLinkResult;
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer;
import com.google.firebase.FirebaseApp;
import com.google.firebase.dynamiclinks.internal.DynamicLinkData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class DeepLinkManagerTest {
    private final DeepLinkManager manager = DeepLinkManager.getInstance();

    @Test
    public void resolvesEveryLinkToItsResultType() {
        // A link left out of this map makes expected.get return null, so the loop's assertion
        // fails and names that link.
        Map<DeepLinks, Class<?>> expected = new EnumMap<>(DeepLinks.class);
        expected.put(DeepLinks.DRIP, DeepLinkResult.DripDeepLinkData.class);
        expected.put(DeepLinks.SPIRAL, DeepLinkResult.SegmentationDeepLinkData.class);
        expected.put(DeepLinks.BACKGROUND, DeepLinkResult.SegmentationDeepLinkData.class);
        expected.put(DeepLinks.MOTION, DeepLinkResult.SegmentationDeepLinkData.class);
        expected.put(DeepLinks.COLLAGE, DeepLinkResult.CollageDeepLinkData.class);
        expected.put(DeepLinks.MIRROR, DeepLinkResult.MirrorDeepLinkData.class);
        expected.put(DeepLinks.PORTRAIT, DeepLinkResult.PortraitDeepLinkData.class);
        expected.put(DeepLinks.STICKER, DeepLinkResult.StickerDeepLinkData.class);
        expected.put(DeepLinks.MAGIC, DeepLinkResult.MagicDeepLinkData.class);
        expected.put(DeepLinks.SKETCH, DeepLinkResult.SketchDeepLinkData.class);
        expected.put(DeepLinks.FILTER, DeepLinkResult.FilterDeepLinkData.class);
        expected.put(DeepLinks.EDIT, DeepLinkResult.UndefinedDeepLinkData.class);
        expected.put(DeepLinks.BLUR, DeepLinkResult.UndefinedDeepLinkData.class);
        // Looping over values() rather than the map means a new enum constant fails here until it
        // gets an expected class.
        for (DeepLinks link : DeepLinks.values()) {
            assertEquals(link.name(), expected.get(link), manager.resolveDeepLink(link.getLink()).getClass());
        }
        // The spiral editor tells segmentation links apart by their type.
        assertEquals(DeepLinks.BACKGROUND,
                ((DeepLinkResult.SegmentationDeepLinkData) manager.resolveDeepLink(DeepLinks.BACKGROUND.getLink())).getType());
    }

    @Test
    public void foreignLinkIsNullAndUnknownPathKeepsRawLinkAndParsedObject() {
        // A link from another host resolves to no result at all rather than to an undefined one.
        assertNull(manager.resolveDeepLink("https://other.example/drip"));
        String unknown = "https://studio.example/nothing/";
        DeepLinkResult.UndefinedDeepLinkData result = (DeepLinkResult.UndefinedDeepLinkData) manager.resolveDeepLink(unknown);
        assertEquals(unknown, result.getDeepLink());
        // For the unknown link ending in "/nothing/", the parsed path is "nothing" without
        // slashes, and type stays null since no known link matches.
        assertEquals("nothing", result.getDeepLinkObject().getPath());
        assertNull(result.getDeepLinkObject().getType());
    }

    @Test
    public void resultsSurviveParcelRoundTrip() {
        // MOTION covers the segmentation result, which must keep its type; BLUR covers the
        // undefined result, which must keep its raw link and parsed path.
        DeepLinkResult motion = roundTrip(manager.resolveDeepLink(DeepLinks.MOTION.getLink()));
        assertEquals(DeepLinks.MOTION, ((DeepLinkResult.SegmentationDeepLinkData) motion).getType());
        DeepLinkResult blur = roundTrip(manager.resolveDeepLink(DeepLinks.BLUR.getLink()));
        assertEquals(DeepLinks.BLUR.getLink(), ((DeepLinkResult.UndefinedDeepLinkData) blur).getDeepLink());
        assertEquals("blur", blur.getDeepLinkObject().getPath());
    }

    private static DeepLinkResult roundTrip(DeepLinkResult result) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(result, 0);
        // Rewinding to 0 makes the read start at the written data instead of at the parcel's end.
        parcel.setDataPosition(0);
        // The class loader of DeepLinkResult lets readParcelable find the concrete subclass that
        // writeParcelable wrote.
        DeepLinkResult restored = parcel.readParcelable(DeepLinkResult.class.getClassLoader());
        parcel.recycle();
        return restored;
    }

    /**
     * The dynamic link is delivered the way Firebase hands it over in the intent, so its task
     * completes offline; it wins over the notification extra, which stays untouched. The
     * notification branch itself needs the Play services lookup to succeed with no link, which
     * never happens without Play services, so it is not reached here.
     */
    @Test
    public void handleIntentReportsDynamicLinkFirstAndNothingWithoutFirebase() {
        List<DeepLinkResult> reported = new ArrayList<>();
        // The notification extra holds MIRROR and the dynamic link holds DRIP, so the reported
        // type shows which source was used.
        Intent intent = new Intent().putExtra("notificationDeepLink", DeepLinks.MIRROR.getLink());
        SafeParcelableSerializer.serializeToIntentExtra(
                new DynamicLinkData(null, DeepLinks.DRIP.getLink(), 0, 0L, null, null),
                intent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA");
        manager.handleIntent(intent, result -> { reported.add(result); return Unit.INSTANCE; });
        // Idling the main looper runs the queued callback before the list is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reported.size());
        assertTrue(reported.get(0) instanceof DeepLinkResult.DripDeepLinkData);
        assertTrue(intent.hasExtra("notificationDeepLink"));

        // With the Firebase instances cleared, the second call with the same intent reports
        // nothing, so the count stays at 1.
        FirebaseApp.clearInstancesForTest();
        manager.handleIntent(intent, result -> { reported.add(result); return Unit.INSTANCE; });
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, reported.size());
    }
}
