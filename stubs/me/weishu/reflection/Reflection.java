// Stand-in for the closed "free reflection" library (not served by any registry). On a device it lifted the
// hidden-API restrictions for the app; under the host here there is nothing to lift, so it does nothing.
package me.weishu.reflection;

import android.content.Context;

public final class Reflection {

    private Reflection() {
    }

    public static int unseal(Context context) {
        return 0;
    }
}
