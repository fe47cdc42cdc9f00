package app.portrait;

import com.elvalia.portraitlib.PortraitSegmentationType;

public final class PortraitSegmentationTypeMapping {
    /**
     * Maps enum ordinals to switch case numbers 1 to 3. Sized from values(), so types not listed
     * stay 0 and match no case.
     */
    public static final int[] $SwitchMap$com$elvalia$portraitlib$PortraitSegmentationType = new int[PortraitSegmentationType.values().length];

    static {
        $SwitchMap$com$elvalia$portraitlib$PortraitSegmentationType[PortraitSegmentationType.PORTRAIT_OVERLAY.ordinal()] = 1;
        $SwitchMap$com$elvalia$portraitlib$PortraitSegmentationType[PortraitSegmentationType.PORTRAIT_COLOR.ordinal()] = 2;
        $SwitchMap$com$elvalia$portraitlib$PortraitSegmentationType[PortraitSegmentationType.STICKER.ordinal()] = 3;
    }
}
