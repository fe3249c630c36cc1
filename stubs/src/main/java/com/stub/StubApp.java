// Stand-in for the app packer's StubApp (a packer's hook, not served): interface11 does nothing, and the original
// application context is the context given.
package com.stub;

import android.content.Context;

public class StubApp {
    public static void interface11(int id) {
    }

    public static Context getOrigApplicationContext(Context context) {
        return context;
    }
}
