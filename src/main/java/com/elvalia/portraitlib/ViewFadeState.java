package com.elvalia.portraitlib;

/**
 * Whether a view has faded in or out. There is no state in between.
 */
public enum ViewFadeState {

    FADED_IN,

    FADED_OUT;

    private ViewFadeState() {
    }
}
