/*
 * Payload with one public string giving why a scale bind failed; the countdown task fills it with
 * "search.time.out".
 */
package com.lorvelix.fit.fitmoudle10.organize.eventbus;

public class BodyFatBindFailEvent {
    // 绑定失败原因，如 search.time.out
    public String strBindFail;
}
