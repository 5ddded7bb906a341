/*
 * Holds one public int type code, fixed at construction.
 */
package com.belleren.eatcat.event;

public class LoginEvent {
    public int type;

    public LoginEvent(int mType) {
        this.type = mType;
    }
}
