// Stand-in for the pro-status library (lib.studio.pro.ProStatus; also named app.studio.purchase.ProStatus):
// whether the user is pro, kept in SharedPreferences.
package lib.studio.pro;

import android.content.Context;
import android.content.SharedPreferences;

public final class ProStatus {
    private static final String PREFS = "pro_status";
    private static final String KEY_PRO = "is_pro";

    private ProStatus() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static boolean isPro(Context context) {
        return prefs(context).getBoolean(KEY_PRO, false);
    }

    public static void setPro(Context context, boolean pro) {
        prefs(context).edit().putBoolean(KEY_PRO, pro).apply();
    }
}
