package com.elvalia.deeplinklib;

/**
 * The app's deep links. Each link is the base address followed by one path naming the feature.
 */
public enum DeepLinks {
    MAGIC("magic"),
    PORTRAIT("portrait"),
    SPIRAL("spiral"),
    STICKER("sticker"),
    EDIT("edit"),
    COLLAGE("collage"),
    FILTER("filter"),
    BLUR("blur"),
    SKETCH("sketch"),
    BACKGROUND("background"),
    DRIP("drip"),
    MIRROR("mirror"),
    MOTION("motion");

    public static final String BASE_URL = "https://studio.example/";

    private final String path;

    DeepLinks(String path) {
        this.path = path;
    }

    public final String getPath() {
        return path;
    }

    public final String getLink() {
        return BASE_URL + path;
    }

    /** The entry whose path is the given one, or null when none is. */
    public static DeepLinks fromPath(String path) {
        for (DeepLinks deepLink : values()) {
            if (deepLink.path.equals(path)) {
                return deepLink;
            }
        }
        return null;
    }
}
