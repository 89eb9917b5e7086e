/*
 * Checks the user store: a second add with an existing username neither replaces the first row nor
 * adds a new one, the details returned are those of the first add, and resetTables leaves no rows.
 */
package com.fennolor.online.latihtubi.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    @Test
    public void usersAreStoredOnceByUsernameCountedAndReset() {
        DatabaseHandler users = new DatabaseHandler(RuntimeEnvironment.getApplication());
        users.addUser("Aminah", "aminah", "u-1", "2026-12-01 08:00:00");
        // Same username with a different name, uid and time, so only the username can cause the
        // duplicate to be rejected.
        users.addUser("Aminah Lain", "aminah", "u-2", "2026-12-02 08:00:00");

        HashMap<String, String> user = users.getUserDetails();
        assertEquals("Aminah", user.get("name"));
        assertEquals("aminah", user.get("username"));
        assertEquals("u-1", user.get("uid"));
        assertEquals("2026-12-01 08:00:00", user.get("created_at"));
        // The row count stays at 1 after both adds.
        assertEquals(1, users.getRowCount());

        users.resetTables();
        assertEquals(0, users.getRowCount());
        // After a reset the details come back as an empty map, not null.
        assertTrue(users.getUserDetails().isEmpty());
    }
}
