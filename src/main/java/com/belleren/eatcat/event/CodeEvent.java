/*
 * Holds one public int type code, fixed at construction.
 */
package com.belleren.eatcat.event;

public class CodeEvent {
    public int type;

    public CodeEvent(int mType) {
        this.type = mType;
    }
}
