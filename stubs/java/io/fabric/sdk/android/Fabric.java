// Stand-in for Fabric's io.fabric.sdk.android.Fabric (the Fabric SDK is not served): with() only keeps the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;
import java.util.Arrays;
import java.util.List;

public final class Fabric {
    private static List<Kit> kits;

    public static void with(Context context, Kit... kits) {
        Fabric.kits = Arrays.asList(kits);
    }
}
