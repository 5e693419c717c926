// Stand-in for the Firebase Realtime Database client's DatabaseReference
// (com.google.firebase.database), which no registry here serves: a path in the tree that
// FirebaseDatabase holds. setValue is also how a server or another device writes.
package com.google.firebase.database;

public class DatabaseReference {

    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    /**
     * Returns no Task and refuses beans; Firebase's setValue returns a Task and stores a bean's
     * properties.
     */
    public void setValue(Object value) {
        database.write(path, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        database.addListener(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        database.removeListener(path, listener);
    }
}
