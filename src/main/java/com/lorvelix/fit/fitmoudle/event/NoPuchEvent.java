/*
 * Carries one state string, normally SUCCED, FAILED or DELETDO; the empty default is always
 * replaced by the constructor's argument.
 */
package com.lorvelix.fit.fitmoudle.event;

public class NoPuchEvent {
    public static String SUCCED = "succed";
    public static String FAILED = "failed";
    public static String DELETDO = "delet";
    public String state = "";

    public NoPuchEvent(String state) {
        this.state = state;
    }
}
