/*
 * Each result kind wraps a DeepLinkObject and writes only that object to a parcel. Reading goes
 * back through the shared creator helper, which rebuilds the object and passes it to the kind's
 * constructor. UndefinedDeepLinkData also stores the raw link string, which it writes before the
 * object and reads back in the same order.
 */
package com.elvalia.deeplinklib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvalia.deeplinklib.DeepLinks;

import java.util.function.Function;
import java.util.function.IntFunction;

/**
 * What a deep link resolves to. Every kind keeps the parsed link and is Parcelable, so a pending
 * result survives recreation and can be handed to an editor.
 */
public abstract class DeepLinkResult implements Parcelable {
    private final DeepLinkObject deepLinkObject;

    /**
     * Package-private, so only classes in this package can extend it.
     */
    DeepLinkResult(DeepLinkObject deepLinkObject) {
        this.deepLinkObject = deepLinkObject;
    }

    public final DeepLinkObject getDeepLinkObject() {
        return deepLinkObject;
    }

    @Override
    public int describeContents() {
        // The parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Delegates to the object's own writer, which writes only its path string, so most kinds
        // share the parcel layout of a plain DeepLinkObject.
        deepLinkObject.writeToParcel(dest, flags);
    }

    /**
     * For example, DripDeepLinkData.CREATOR reads the path string, rebuilds a DeepLinkObject from
     * it and calls new DripDeepLinkData on that object; arrays supplies typed arrays, which
     * generic code cannot create itself.
     */
    static <T extends DeepLinkResult> Creator<T> creator(final Function<DeepLinkObject, T> factory, final IntFunction<T[]> arrays) {
        return new Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                // This reads exactly what the base writeToParcel wrote, so a kind that writes more
                // fields needs its own creator, as UndefinedDeepLinkData has.
                return factory.apply(DeepLinkObject.CREATOR.createFromParcel(source));
            }

            @Override
            public T[] newArray(int size) {
                return arrays.apply(size);
            }
        };
    }

    /** A drip link, handed to the drip editor. */
    public static final class DripDeepLinkData extends DeepLinkResult {
        public DripDeepLinkData(DeepLinkObject deepLinkObject) {
            super(deepLinkObject);
        }

        /**
         * Android finds a Parcelable's creator through a static CREATOR field on the concrete
         * class, so every kind declares its own.
         */
        public static final Creator<DripDeepLinkData> CREATOR = creator(DripDeepLinkData::new, DripDeepLinkData[]::new);
    }

    /** A spiral, background or motion link, handed to the spiral editor, which tells them apart by getType. */
    public static final class SegmentationDeepLinkData extends DeepLinkResult {
        public SegmentationDeepLinkData(DeepLinkObject deepLinkObject) {
            super(deepLinkObject);
        }

        /** SPIRAL, BACKGROUND or MOTION. */
        public final DeepLinks getType() {
            // Derived from the stored path on each call; a result built from some other path gives
            // that path's kind, or null for an unknown path.
            return getDeepLinkObject().getType();
        }

        public static final Creator<SegmentationDeepLinkData> CREATOR = creator(SegmentationDeepLinkData::new, SegmentationDeepLinkData[]::new);
    }

    /** A collage link. */
    public static final class CollageDeepLinkData extends DeepLinkResult {
        public CollageDeepLinkData(DeepLinkObject deepLinkObject) {
            super(deepLinkObject);
        }

        public static final Creator<CollageDeepLinkData> CREATOR = creator(CollageDeepLinkData::new, CollageDeepLinkData[]::new);
    }

    /** A mirror link. */
    public static final class MirrorDeepLinkData extends DeepLinkResult {
        public MirrorDeepLinkData(DeepLinkObject deepLinkObject) {
            super(deepLinkObject);
        }

        public static final Creator<MirrorDeepLinkData> CREATOR = creator(MirrorDeepLinkData::new, MirrorDeepLinkData[]::new);
    }

    /** A portrait link. */
    public static final class PortraitDeepLinkData extends DeepLinkResult {
        public PortraitDeepLinkData(DeepLinkObject deepLinkObject) {
            super(deepLinkObject);
        }

        public static final Creator<PortraitDeepLinkData> CREATOR = creator(PortraitDeepLinkData::new, PortraitDeepLinkData[]::new);
    }

    /** A sticker link. */
    public static final class StickerDeepLinkData extends DeepLinkResult {
        public StickerDeepLinkData(DeepLinkObject deepLinkObject) {
            super(deepLinkObject);
        }

        public static final Creator<StickerDeepLinkData> CREATOR = creator(StickerDeepLinkData::new, StickerDeepLinkData[]::new);
    }

    /** A magic link. */
    public static final class MagicDeepLinkData extends DeepLinkResult {
        public MagicDeepLinkData(DeepLinkObject deepLinkObject) {
            super(deepLinkObject);
        }

        public static final Creator<MagicDeepLinkData> CREATOR = creator(MagicDeepLinkData::new, MagicDeepLinkData[]::new);
    }

    /** A sketch link. */
    public static final class SketchDeepLinkData extends DeepLinkResult {
        public SketchDeepLinkData(DeepLinkObject deepLinkObject) {
            super(deepLinkObject);
        }

        public static final Creator<SketchDeepLinkData> CREATOR = creator(SketchDeepLinkData::new, SketchDeepLinkData[]::new);
    }

    /** A filter link. */
    public static final class FilterDeepLinkData extends DeepLinkResult {
        public FilterDeepLinkData(DeepLinkObject deepLinkObject) {
            super(deepLinkObject);
        }

        public static final Creator<FilterDeepLinkData> CREATOR = creator(FilterDeepLinkData::new, FilterDeepLinkData[]::new);
    }

    /** A link no handler takes: keeps the raw link and the parsed object. */
    public static final class UndefinedDeepLinkData extends DeepLinkResult {
        private final String deepLink;

        public UndefinedDeepLinkData(String deepLink, DeepLinkObject deepLinkObject) {
            super(deepLinkObject);
            this.deepLink = deepLink;
        }

        public final String getDeepLink() {
            return deepLink;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The raw link goes in first, then the base writes the path; the creator below must
            // read them back in this order.
            dest.writeString(deepLink);
            super.writeToParcel(dest, flags);
        }

        public static final Creator<UndefinedDeepLinkData> CREATOR = new Creator<UndefinedDeepLinkData>() {
            @Override
            public UndefinedDeepLinkData createFromParcel(Parcel source) {
                // Read before the object's path to match the write order; swapping the two reads
                // would exchange the two strings.
                String deepLink = source.readString();
                return new UndefinedDeepLinkData(deepLink, DeepLinkObject.CREATOR.createFromParcel(source));
            }

            @Override
            public UndefinedDeepLinkData[] newArray(int size) {
                return new UndefinedDeepLinkData[size];
            }
        };
    }
}
