// Stand-in for Tencent X5's TbsListener (the X5 SDK is not served): there is no X5 core to download or install, so
// the listener is never called.
package com.tencent.smtt.sdk;

public interface TbsListener {
}
