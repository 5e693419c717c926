// Stand-in for the Firebase Realtime Database client's DatabaseError
// (com.google.firebase.database), which no registry here serves.
package com.google.firebase.database;

/**
 * Has no getDetails or toException, which Firebase's DatabaseError has.
 */
public class DatabaseError {

    public static final int PERMISSION_DENIED = -3;

    private final int code;
    private final String message;

    DatabaseError(int code, String message) {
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
