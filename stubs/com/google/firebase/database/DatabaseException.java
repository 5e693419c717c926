// Stand-in for the Firebase Realtime Database client's DatabaseException
// (com.google.firebase.database), which no registry here serves: a value that can't be read as
// the type asked for.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {

    public DatabaseException(String message) {
        super(message);
    }
}
