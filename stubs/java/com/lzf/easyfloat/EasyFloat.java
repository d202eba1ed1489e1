// Stand-in for EasyFloat 1.x (not served): EasyFloat.init keeps the application and the debug flag; the app shows no
// floating windows.
package com.lzf.easyfloat;

import android.app.Application;

public final class EasyFloat {

    private static Application sApplication;
    private static boolean sDebug;

    private EasyFloat() {
    }

    public static void init(Application application, boolean isDebug) {
        // Only stores both arguments; EasyFloat's own init also registers activity lifecycle
        // callbacks.
        sApplication = application;
        sDebug = isDebug;
    }
}
