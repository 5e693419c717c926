/*
 * Holds values fixed at construction: EventObject keeps the source, the constructor stores the
 * code and message, and the getters only return them, so a listener sees exactly what the sender
 * passed.
 */
package com.landanix.android.common.Firebase;

import java.util.EventObject;

/**
 * Event sent to {@link FirebaseErrorListener} with the database error's code and message
 */
public class FirebaseErrorEvent extends EventObject {

    private int code;
    private String message;

    public FirebaseErrorEvent(Object source, int code, String message) {
        super(source);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
