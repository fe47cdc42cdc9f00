/*
 * Table from status ordinal to case number; only SUCCESS maps to 1, others stay 0.
 */
package app.portrait;

import com.elvalia.portraitlib.Status;

public final class PortraitStatusMapping {
    public static final int[] CASE_BY_STATUS_ORDINAL = new int[Status.values().length];

    static {
        CASE_BY_STATUS_ORDINAL[Status.SUCCESS.ordinal()] = 1;
    }
}
