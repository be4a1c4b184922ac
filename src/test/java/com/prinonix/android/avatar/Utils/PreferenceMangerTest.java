/*
 * Under Robolectric, which supplies an Android Context on the JVM, the test writes one value of
 * each type through the shared PreferenceManger instance and reads each one back.
 */
package com.prinonix.android.avatar.Utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceMangerTest {

    @Test
    public void storesAndReturnsEachTypeInPrefrences() {
        Context context = RuntimeEnvironment.getApplication();
        PreferenceManger preferences = PreferenceManger.getInstance(context);
        preferences.putStringPreference("reader", "2");
        preferences.putIntPreference("volume", 7);
        // This value is larger than any int, so the check at the read catches a long that was cut
        // down to int size.
        preferences.putLongPreference("since", 1234567890123L);
        preferences.putBooleanPreference("adult", true);

        assertEquals("2", preferences.getStringPreference("reader"));
        assertEquals(7, preferences.getIntPreference("volume"));
        assertEquals(1234567890123L, preferences.getLongPreference("since"));
        assertTrue(preferences.getBooleanPreference("adult"));
        // A key that was never stored comes back as an empty string, not null.
        assertEquals("", preferences.getStringPreference("missing"));
        // Reading the private "prefrences" file directly shows that values are stored there under
        // the key they were given.
        SharedPreferences stored = context.getSharedPreferences("prefrences", Context.MODE_PRIVATE);
        assertEquals("2", stored.getString("reader", null));
    }
}
