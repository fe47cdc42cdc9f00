package app.portrait;

import com.elvalia.portraitlib.Status;

public final class PortraitStatusMapping {
    public static final int[] $SwitchMap$com$elvalia$portraitlib$Status = new int[Status.values().length];

    static {
        // Only SUCCESS gets case 1. Every other status stays 0 and matches no case.
        $SwitchMap$com$elvalia$portraitlib$Status[Status.SUCCESS.ordinal()] = 1;
    }
}
