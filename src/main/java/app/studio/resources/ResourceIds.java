/*
 * Named integer identifiers for resources. Being static final int constants, they are inlined into
 * code that uses them, so changing a value requires recompiling every caller.
 */
package app.studio.resources;

public final class ResourceIds {
    public static final int network_security_config = 2132017153;
    public static final int photo_preferences = 2132017154;
    public static final int standalone_badge = 2132017160;
    public static final int standalone_badge_gravity_bottom_end = 2132017161;
    public static final int standalone_badge_gravity_bottom_start = 2132017162;
    public static final int standalone_badge_gravity_top_start = 2132017163;
    public static final int standalone_badge_offset = 2132017164;
    public static final int vungle_backup_rule = 2132017165;
}
