package com.elvalia.portraitlib;

/**
 * State of a Resource: finished with data, failed, or still running.
 */
public enum Status {
    SUCCESS,
    ERROR,
    LOADING
}
