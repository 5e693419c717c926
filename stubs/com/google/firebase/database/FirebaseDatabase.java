// Stand-in for the Firebase Realtime Database (com.google.firebase.database), client and server in
// one, which no registry here serves and whose server is Google's: one tree held in this process.
// Maps are kept as maps and lists as maps keyed "0", "1" ...; whole numbers are kept as Long and
// other numbers as Double. Listeners hear, on the main looper, the stored value first and then each
// write at, below or above their path. Reads at a path given to refuseReads are refused, as a
// server's security rules would refuse them.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FirebaseDatabase {

    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private final Map<String, Object> root = new LinkedHashMap<>();
    private final Map<ValueEventListener, String> listeners = new LinkedHashMap<>();
    private final Set<String> refusedPaths = new HashSet<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Needs no FirebaseApp; Firebase's getInstance throws until the default app is initialised.
     */
    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, normalise(path));
    }

    /** Security rules are the server's: reads at or below this path are refused from now on. */
    public synchronized void refuseReads(String path) {
        refusedPaths.add(normalise(path));
    }

    /** Empties the tree and drops every listener and rule. */
    public synchronized void clear() {
        root.clear();
        listeners.clear();
        refusedPaths.clear();
    }

    static String normalise(String path) {
        StringBuilder sb = new StringBuilder();
        for (String part : (path == null ? "" : path).split("/")) {
            if (part.length() > 0) {
                sb.append(sb.length() > 0 ? "/" : "").append(part);
            }
        }
        return sb.toString();
    }

    private static boolean within(String path, String outer) {
        return outer.isEmpty() || path.equals(outer) || path.startsWith(outer + "/");
    }

    private static String[] parts(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }

    synchronized void write(String path, Object value) {
        Object stored = toStored(value);
        String[] keys = parts(path);
        if (keys.length == 0) {
            root.clear();
            // A value other than a map just empties the root; Firebase would keep it as the root's
            // value.
            if (stored instanceof Map) {
                root.putAll(asMap(stored));
            }
        } else {
            setIn(root, keys, 0, stored);
        }
        // A listener is told of every write at, below or above its path, even when its data didn't
        // change; Firebase raises a value event only on a change.
        for (Map.Entry<ValueEventListener, String> e : listeners.entrySet()) {
            if (within(e.getValue(), path) || within(path, e.getValue())) {
                deliver(e.getKey(), e.getValue());
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> asMap(Object node) {
        return (Map<String, Object>) node;
    }

    private static void setIn(Map<String, Object> node, String[] keys, int i, Object stored) {
        if (i == keys.length - 1) {
            if (stored == null) {
                node.remove(keys[i]);
            } else {
                node.put(keys[i], stored);
            }
            return;
        }
        Object child = node.get(keys[i]);
        if (!(child instanceof Map)) {
            if (stored == null) {
                return;
            }
            child = new LinkedHashMap<String, Object>();
            node.put(keys[i], child);
        }
        setIn(asMap(child), keys, i + 1, stored);
        if (asMap(child).isEmpty()) {
            node.remove(keys[i]);
        }
    }

    private static Object toStored(Object value) {
        if (value instanceof List) {
            Map<String, Object> indexed = new LinkedHashMap<>();
            List<?> list = (List<?>) value;
            for (int i = 0; i < list.size(); i++) {
                indexed.put(String.valueOf(i), list.get(i));
            }
            value = indexed;
        }
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                Object child = toStored(e.getValue());
                if (child != null) {
                    map.put(e.getKey().toString(), child);
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            if (d == Math.rint(d) && Math.abs(d) < 9.0E18) {
                return ((Number) value).longValue();
            }
            return d;
        }
        if (value == null || value instanceof String || value instanceof Boolean) {
            return value;
        }
        throw new IllegalArgumentException("Cannot store " + value.getClass().getName());
    }

    /** The stored node as the client reads it: a map keyed 0 to n-1, with most keys present, is a list. */
    static Object toRead(Object node) {
        if (!(node instanceof Map)) {
            return node;
        }
        Map<String, Object> map = asMap(node);
        int max = -1;
        for (String key : map.keySet()) {
            if (!key.matches("0|[1-9][0-9]{0,8}")) {
                max = Integer.MAX_VALUE;
                break;
            }
            max = Math.max(max, Integer.parseInt(key));
        }
        if (max < map.size() * 2) {
            List<Object> list = new ArrayList<>();
            for (int i = 0; i <= max; i++) {
                list.add(toRead(map.get(String.valueOf(i))));
            }
            return list;
        }
        Map<String, Object> read = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            read.put(e.getKey(), toRead(e.getValue()));
        }
        return read;
    }

    private Object readAt(String path) {
        Object node = root;
        for (String key : parts(path)) {
            node = node instanceof Map ? asMap(node).get(key) : null;
        }
        // With an empty tree the root reads as an empty list, since max stays -1, below size times
        // two, which is 0; Firebase gives null.
        return toRead(node);
    }

    private boolean refused(String path) {
        for (String refusedPath : refusedPaths) {
            if (within(path, refusedPath)) {
                return true;
            }
        }
        return false;
    }

    private void deliver(final ValueEventListener listener, final String path) {
        final boolean refused = refused(path);
        final DataSnapshot snapshot = refused ? null : new DataSnapshot(readAt(path));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                synchronized (FirebaseDatabase.this) {
                    if (!path.equals(listeners.get(listener))) {
                        return;
                    }
                    if (refused) {
                        listeners.remove(listener);
                    }
                }
                if (refused) {
                    listener.onCancelled(new DatabaseError(DatabaseError.PERMISSION_DENIED,
                            "Permission denied"));
                } else {
                    listener.onDataChange(snapshot);
                }
            }
        });
    }

    synchronized void addListener(String path, ValueEventListener listener) {
        // Keyed by listener, so adding the same listener at a second path moves it there; Firebase
        // keeps it at both.
        listeners.put(listener, path);
        deliver(listener, path);
    }

    synchronized void removeListener(String path, ValueEventListener listener) {
        if (path.equals(listeners.get(listener))) {
            listeners.remove(listener);
        }
    }
}
