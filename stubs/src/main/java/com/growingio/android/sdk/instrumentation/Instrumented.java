// Stand-in for GrowingIO's @Instrumented (analytics, not served): a marker with no effect.
package com.growingio.android.sdk.instrumentation;

public @interface Instrumented {
}
