/*
 * Stores a session, the authorities and a language through PrefUtils's companion, then calls
 * clearAll. Login, authorities and the access token are reset, and the language survives. After
 * clearing, the token reads back as an empty string and the authorities as null.
 */
package com.renlavel.gps.tracker.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefUtilsTest {

    @Test
    public void logoutClearsTheSessionAndKeepsTheLanguage() {
        new PrefUtils(RuntimeEnvironment.getApplication());
        PrefUtils.Companion prefs = PrefUtils.Companion;
        prefs.setLogin(true);
        prefs.setAccessToken("abc");
        prefs.setAuthorities(Collections.singleton("ROLE_CLIENT"));
        prefs.setLanguage("hi");

        prefs.clearAll();

        assertFalse(prefs.isLogin());
        assertNull(prefs.getAuthorities());
        assertEquals("hi", prefs.getLanguage());
        assertEquals("", prefs.getAccessToken());
    }
}
