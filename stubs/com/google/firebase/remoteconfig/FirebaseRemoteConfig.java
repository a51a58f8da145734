/*
 * Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config), which no
 * registry here serves. Only the members the project calls.
 *
 * Defaults come from the XML resource given to setDefaultsAsync (a defaultsMap of entry/key/value).
 * There is no server: fetch answers from a local values file when the run names one in the system
 * property "firebase.remoteconfig.values" (a JSON object of key to value; a value that is not a string
 * is kept as its JSON text), and otherwise fails, so the defaults stand. activate makes the fetched
 * values the ones the getters read.
 *
 * The values outlive the process: the defaults and the activated values are written to a small file
 * in the default app's files directory and read back when the instance is made, so a new process (an
 * alarm or BOOT_COMPLETED with no splash run) reads them too. Before the default app is set up there
 * is no such directory, and the values stay in memory.
 */
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Keys are looked up in the activated values, then in the defaults; a key in neither reads as "",
 * false or 0.
 */
public class FirebaseRemoteConfig {
    /** The system property naming the values file a fetch answers from. */
    private static final String VALUES_FILE_PROPERTY = "firebase.remoteconfig.values";
    /** The file, in the app's files directory, that keeps the defaults and the activated values. */
    private static final String KEPT_VALUES_FILE = "remote_config_values.json";
    private static final Pattern TRUE_REGEX = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();
    private Map<String, String> fetched;

    private FirebaseRemoteConfig() {
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig();
            instance.readKeptValues();
        }
        return instance;
    }

    /**
     * Reads the defaults from an XML resource of the default app's context.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = FirebaseApp.getInstance().getApplicationContext();
        Map<String, String> values = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        values.put(key, value != null ? value : "");
                        key = null;
                        value = null;
                    }
                    tag = null;
                } else if (event == XmlPullParser.TEXT && tag != null) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                }
            }
        } catch (Exception e) {
            return Tasks.forException(e);
        }
        synchronized (this) {
            defaults.clear();
            defaults.putAll(values);
            writeKeptValues();
        }
        return Tasks.forResult(null);
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Answers from the values file the run names; with none, the fetch fails.
     */
    public Task<Void> fetch(long minimumFetchIntervalInSeconds) {
        String path = System.getProperty(VALUES_FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            return Tasks.forException(new FileNotFoundException("no remote config values file ("
                    + VALUES_FILE_PROPERTY + " is not set)"));
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(new File(path).toPath()),
                    StandardCharsets.UTF_8));
            Map<String, String> values = toMap(json);
            synchronized (this) {
                fetched = values;
            }
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Makes the last fetched values the active ones; true when there were any to activate.
     */
    public synchronized Task<Boolean> activate() {
        if (fetched == null) {
            return Tasks.forResult(false);
        }
        activated.clear();
        activated.putAll(fetched);
        fetched = null;
        writeKeptValues();
        return Tasks.forResult(true);
    }

    /** The kept-values file of the default app, or null while no default app is set up. */
    private static File keptValuesFile() {
        try {
            return new File(FirebaseApp.getInstance().getApplicationContext().getFilesDir(), KEPT_VALUES_FILE);
        } catch (IllegalStateException e) {
            return null;
        }
    }

    /** Reads the defaults and activated values an earlier process kept, if any. */
    private synchronized void readKeptValues() {
        File file = keptValuesFile();
        if (file == null || !file.exists()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
            defaults.putAll(toMap(json.getJSONObject("defaults")));
            activated.putAll(toMap(json.getJSONObject("activated")));
        } catch (IOException | JSONException e) {
            // an unreadable file keeps nothing: the values stay empty until set again
        }
    }

    private synchronized void writeKeptValues() {
        File file = keptValuesFile();
        if (file == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put("defaults", new JSONObject(defaults));
            json.put("activated", new JSONObject(activated));
            Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException | JSONException e) {
            // not kept: this process still reads the values from memory
        }
    }

    private static Map<String, String> toMap(JSONObject json) throws JSONException {
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(json.get(key)));
        }
        return values;
    }

    private synchronized String getValue(String key) {
        if (activated.containsKey(key)) {
            return activated.get(key);
        }
        return defaults.get(key);
    }

    public String getString(String key) {
        String value = getValue(key);
        return value != null ? value : "";
    }

    public boolean getBoolean(String key) {
        String value = getValue(key);
        return value != null && TRUE_REGEX.matcher(value.trim()).matches();
    }

    public long getLong(String key) {
        String value = getValue(key);
        if (value != null) {
            try {
                return Long.parseLong(value.trim());
            } catch (NumberFormatException ignored) {
                // not a long: falls through to 0
            }
        }
        return 0L;
    }
}
