/*
 * Reads and writes boolean flags in one private SharedPreferences file named by FILE_NAME, opening
 * it again through preferences on every call, so callers need no instance or setup.
 */
package demo.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps values such as the "agree" key in one SharedPreferences file of the app.
 */
public class SPUtils {
    private static final String FILE_NAME = "sp";

    /** Stores the value under the key. */
    public static void put(Context context, String key, boolean value) {
        preferences(context).edit().putBoolean(key, value).apply();
    }

    /** Whether anything is stored under the key, whatever its value. */
    public static boolean contains(Context context, String key) {
        // Returns true for a key stored as false too, so it tells whether a choice was ever saved,
        // not which one.
        return preferences(context).contains(key);
    }

    private static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }
}
