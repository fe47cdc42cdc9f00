/*
 * Two slide states a view can be in: slid in or slid out.
 */
package com.elvalia.portraitlib;

public enum ViewSlideState {

    SLIDED_IN,

    SLIDED_OUT;

    private ViewSlideState() {
    }
}
