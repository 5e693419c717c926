/*
 * Keeps a live, sorted list of T objects read from one database location. getFirebaseData returns
 * an empty list at once and registers a value listener. Each time the location's data arrives or
 * changes, that listener refills the same list in place, sorts it by upper-cased toString, tells
 * the attached adapter to redraw and notifies the data-change listeners. A cancelled read goes to
 * every registered error listener instead. The T instance passed in is used only for its runtime
 * class, which tells the database what type to build each child into.
 */
package com.landanix.android.common.Firebase;

import android.util.Log;
import android.widget.ArrayAdapter;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/*
FirebaseHelper is a helper class with additional methods that can assist the retrieval ordering and processing of firebase data
 */
public class FirebaseHelper<T> {
    private String TAG = "FirebaseHelper";
    /*
    Database reference the firebase data is read from
     */
    private DatabaseReference db;

    private ArrayList<FirebaseErrorListener> errorListeners = new ArrayList<FirebaseErrorListener>();
    private ArrayList<FirebaseDataChangeListener> dataChangeListeners = new ArrayList<FirebaseDataChangeListener>();
    private ArrayList<ValueEventListener> valueEventListeners = new ArrayList<ValueEventListener>();

    private ArrayAdapter<T> adapter;

    private T fbDataClass;

    public FirebaseHelper(DatabaseReference dbReference, T dataClassInstance) {

        db = dbReference;

        fbDataClass = dataClassInstance;

    }

    public void setAdapter(ArrayAdapter<T> _adapter) {
        Log.d(TAG, "Setting array adapter");
        adapter = _adapter;
    }

    /**
     * Listeners are kept in a plain list, so adding the same one twice makes it fire twice;
     * removal drops only the first match.
     */
    public void setOnFirebaseErrorListener(FirebaseErrorListener listener) {
        errorListeners.add(listener);
    }


    public void removeFirebaseErrorListener(FirebaseErrorListener listener) {
        errorListeners.remove(listener);
    }

    public void setOnFirebaseDataChangeListener(FirebaseDataChangeListener listener) {
        dataChangeListeners.add(listener);
    }


    public void removeFirebaseDataChangeListener(FirebaseDataChangeListener listener) {
        dataChangeListeners.remove(listener);
    }

    /**
     * remove internal {@link DatabaseReference} handler (value event listners)
     */
    public void removeInternalValueEventListener() {
        // Detaches every listener that getFirebaseData registered on db, after which the lists it
        // returned stop updating.
        for (ValueEventListener vel : valueEventListeners) {
            db.removeEventListener(vel);
        }

    }


    /**
     * Gets rows from firebase of type <T>
     */
    public ArrayList<T> getFirebaseData() {

        final ArrayList<T> data = new ArrayList<T>();

        Log.d(TAG, "Attaching Value event handler");

        ValueEventListener vl = new ValueEventListener() {

            @Override
            public void onDataChange(DataSnapshot datasnapshot) {

                fetchData(datasnapshot, data);

            }

            @Override
            public void onCancelled(DatabaseError error) {
                Log.e(TAG, "Error attaching tracking list handler, code = " + error.getCode() + " Message= " + error.getMessage());

                for (FirebaseErrorListener erl : errorListeners) {
                    erl.firebaseErrorGenerated(new FirebaseErrorEvent(this, error.getCode(), error.getMessage()));
                }


            }
        };

        // Each call adds a new listener, so two calls keep two separate lists updated and run two
        // refresh passes per change.
        valueEventListeners.add(vl);
        db.addValueEventListener(vl);

        // The list is still empty here and fills later when onDataChange runs, so callers should
        // rely on the adapter or a data-change listener rather than read it straight away.
        return data;
    }

    private void fetchData(DataSnapshot datasnapshot, ArrayList<T> data) {
        // Clearing first makes each snapshot replace the previous contents rather than add to
        // them.
        data.clear();
        Log.d(TAG, "Getting " + datasnapshot.getChildrenCount() + " firebase data");

        for (DataSnapshot snapshot : datasnapshot.getChildren()) {
            T val = snapshot.getValue((Class<T>) fbDataClass.getClass());
            data.add(val);
        }


        Collections.sort(data, new Comparator<T>() {
            @Override
            public int compare(T o1, T o2) {
                // Sorting ignores case, so "Truck" comes before "van 2" and "van 2" before "Van
                // 3"; a null toString counts as an empty name and sorts first.
                String unitName = (o1.toString() == null ? "" : o1.toString()).toUpperCase();
                String unitName2 = (o2.toString() == null ? "" : o2.toString()).toUpperCase();
                return unitName.compareTo(unitName2);
            }
        });

        // notifyDataSetChanged only redraws, so the adapter shows these rows only if it was built
        // on this same list.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // The event carries no data, so listeners read the list itself to get the new contents.
        for (FirebaseDataChangeListener evl : dataChangeListeners) {
            evl.firebaseDataChanged(new FirebaseDataChangeEvent());
        }


    }


}
