// Stand-in for the Firebase Realtime Database client's GenericTypeIndicator
// (com.google.firebase.database), which no registry here serves: names the type that a value is
// read as.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
