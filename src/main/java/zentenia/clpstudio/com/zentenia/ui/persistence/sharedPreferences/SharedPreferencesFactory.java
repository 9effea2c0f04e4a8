/*
 * Reads and writes the has_user_donated flag in utils_prefs. Each get call wraps a fresh
 * SharedPreferences handle, so instances hold no state beyond it.
 */
package zentenia.clpstudio.com.zentenia.ui.persistence.sharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The donation flag, kept in the app's utils_prefs preferences.
 */
public class SharedPreferencesFactory {
    private static final String PREFERENCES_NAME = "utils_prefs";
    private static final String PREFERENCE_HAS_USER_DONATED = "has_user_donated";

    private SharedPreferences mSharedPreferences;

    private SharedPreferencesFactory(Context context) {
        mSharedPreferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public static SharedPreferencesFactory get(Context context) {
        return new SharedPreferencesFactory(context);
    }

    public boolean hasUserDonated() {
        // False until setUserDonated has run, since the key is absent before.
        return mSharedPreferences.getBoolean(PREFERENCE_HAS_USER_DONATED, false);
    }

    public void setUserDonated() {
        // apply writes to disk asynchronously, though a read right after it already sees true in
        // memory.
        mSharedPreferences.edit().putBoolean(PREFERENCE_HAS_USER_DONATED, true).apply();
    }
}
