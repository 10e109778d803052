/*
 * Persists objects as JSON in a private preferences file named GLOBAL, keyed by the fully
 * qualified class name, and keeps the last loaded or saved instance of each class in an in-memory
 * map under the same key. save writes both stores and then notifies the listeners registered for
 * the value's exact runtime class. load reads preferences and refreshes memory, while getCached
 * reads memory alone. A few plain string and int settings share the same preferences file under
 * fixed keys.
 */
package com.midanor.building;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.midanor.building.model.BuildingResponse;
import com.midanor.building.model.Feed;
import com.midanor.building.model.HomeResponse;
import com.midanor.building.model.VisitorListResponse;
import com.midanor.building.util.JsonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Handles serialization and deserialization of objects in the shared preferences, keyed by their class name.
 * <p>
 * It also holds the loaded objects in memory.
 */
public class Session {

    private final SharedPreferences prefs;
    /**
     * Holds only values that went through save or a successful load on this instance; clearMemory
     * empties it without touching preferences.
     */
    private final Map<String, Object> memory;
    private final Gson serializer;
    /**
     * Listeners per exact runtime class; the map itself is the lock taken while looking a list up.
     */
    private Map<Class<?>, List<Listener>> listeners;

    public Session(Context context) {
        this.prefs = context.getSharedPreferences("GLOBAL", Context.MODE_PRIVATE);
        this.memory = new HashMap<>();
        this.serializer = JsonUtils.createGson();
        this.listeners = new HashMap<>();
    }

    public void clearAll() {
        // Wipes every key in the file, including the token, user id, residence id and version
        // code, not only class-keyed objects; registered listeners are kept.
        prefs.edit().clear().apply();
        memory.clear();
    }

    public <T> void remove(Class<T> clazz) {
        SharedPreferences.Editor editor = prefs.edit();
        String key = clazz.getName();
        editor.remove(key);
        editor.apply();
        memory.remove(key);
    }

    /**
     * Drops these four response types from both stores while leaving the token, ids and other
     * settings in place.
     */
    public void removeResponses() {
        remove(BuildingResponse.class);
        remove(Feed.class);
        remove(HomeResponse.class);
        remove(VisitorListResponse.class);
    }

    public void clearMemory() {
        memory.clear();
    }

    public <T> T load(Class<T> clazz) {
        String json = prefs.getString(clazz.getName(), null);
        T value = JsonUtils.fromJson(serializer, json, clazz);

        // Only a non-null result goes into memory, so an absent or unreadable entry leaves any
        // earlier cached instance untouched.
        if (value != null) {
            memory.put(clazz.getName(), value);
        }

        return value;
    }

    /**
     * Returns null until the class has been saved or loaded on this instance, or after
     * clearMemory; the cast is unchecked and relies on each key holding only its own class.
     */
    public <T> T getCached(Class<T> type) {
        return (T) memory.get(type.getName());
    }


    /**
     * Returns -1 when no version code has been stored yet.
     */
    public int getLastVersionCode() {
        return prefs.getInt("lastVersionCode", -1);
    }

    public String getRegistrationToken() {
        return prefs.getString("REGISTRATION_TOKEN_KEY", "");
    }

    /**
     * Unlike the token and user id, which default to an empty string, an absent residence id comes
     * back as null.
     */
    public String getResidenceId() {
        return prefs.getString("residenceId", null);
    }

    public String getToken() {
        return prefs.getString("token", "");
    }

    public String getUserId() {
        return prefs.getString("userId", "");
    }

    public void readAll() {
        prefs.getAll();
    }

    public boolean contains(Class<?> clazz) {
        return prefs.contains(clazz.getName());
    }

    /**
     * value must be non-null because its runtime class selects the listeners; a subclass instance
     * does not reach listeners registered for its superclass.
     */
    public void notifyListeners(Object value) {
        List<Listener> listenersList;

        synchronized (listeners) {
            listenersList = listeners.get(value.getClass());
        }

        if (listenersList != null) {
            // Iterating a copy lets a listener change the registered list during its callback
            // without disturbing this loop.
            List<Listener> listenersCopy = new ArrayList<Listener>(listenersList);
            for (Iterator<Listener> iterator = listenersCopy.iterator(); iterator.hasNext(); ) {
                Listener l = iterator.next();
                l.onChanged(value);
            }
        }
    }

    public void setLastVersionCode(int versionCode) {
        prefs.edit().putInt("lastVersionCode", versionCode).apply();
    }

    public void setRegistrationToken(String token) {
        prefs.edit().putString("REGISTRATION_TOKEN_KEY", token).apply();
    }

    public void setResidenceId(String residenceId) {
        prefs.edit().putString("residenceId", residenceId).apply();
    }

    /**
     * The key is the runtime class, so a subclass instance is stored under the subclass name and
     * must be loaded with that class. apply writes to disk asynchronously, but memory is updated
     * at once, so getCached sees the value immediately.
     */
    public <T> void save(T value) {
        SharedPreferences.Editor editor = prefs.edit();
        String key = value.getClass().getName();
        editor.putString(key, serializer.toJson(value));
        editor.apply();
        memory.put(key, value);
        notifyListeners(value);
    }

    /**
     * Writes a raw string under any key, so a key equal to a class name shares the slot used by
     * save and load.
     */
    public void putPref(String key, String value) {
        SharedPreferences.Editor editor = prefs.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public interface Listener<T> {
        void onChanged(T value);
    }

    /**
     * Runs Session.load off the main thread on the application's shared session; only the first
     * class passed to execute is loaded.
     */
    public static class LoadTask<T> extends AsyncTask<Class<T>, Void, T> {

        private final Session session;

        public LoadTask(Context context) {
            session = SmartBuildingApplication.getInstance(context).getDataStore();
        }

        @Override
        @SafeVarargs
        protected final T doInBackground(Class<T>... classes) {
            return session.load(classes[0]);
        }


    }
}
