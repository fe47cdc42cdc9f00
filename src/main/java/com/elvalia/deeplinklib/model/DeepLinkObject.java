package com.elvalia.deeplinklib.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.elvalia.deeplinklib.DeepLinks;

/**
 * A parsed deep link: the path after the base address, which names the feature.
 */
public final class DeepLinkObject implements Parcelable {
    private final String path;

    public DeepLinkObject(String path) {
        this.path = path;
    }

    public final String getPath() {
        return path;
    }

    /** The known link this object names, or null for an unknown path. */
    public final DeepLinks getType() {
        return DeepLinks.fromPath(path);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
    }

    public static final Creator<DeepLinkObject> CREATOR = new Creator<DeepLinkObject>() {
        @Override
        public DeepLinkObject createFromParcel(Parcel source) {
            return new DeepLinkObject(source.readString());
        }

        @Override
        public DeepLinkObject[] newArray(int size) {
            return new DeepLinkObject[size];
        }
    };
}
