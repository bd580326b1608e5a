/*
 * Immutable message that pairs an integer type with an untyped payload object.
 */
package com.lorretec;

public class EventMessage {
    public final int type;
    public final Object obj;

    public EventMessage(int type, Object obj) {
        this.type = type;
        this.obj = obj;
    }
}
