/*
 * Checks that DeviceIdentity produces an advertising id, stores it in PreferenceStore and returns
 * it again after a simulated restart. Before each test both singletons are cleared through their
 * static instance fields, as in a new process. Because the id is fetched in the background,
 * fetched polls up to 500 times at 10 ms, about 5 seconds. It stops once the stored value is
 * non-empty and equals what the identity reports.
 */
package com.ads.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.provider.Settings;

import java.lang.reflect.Field;
import java.util.UUID;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceIdentityTest {

    @Before
    public void newProcess() throws Exception {
        clear(DeviceIdentity.class);
        clear(PreferenceStore.class);
    }

    @Test
    public void theAdvertisingIdIsHashedStoredAndReadBackAtTheNextStart() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), "advertising_id", "38400000-8cf0-11bd-b23e-10b96e40000d");
        String id = fetched();
        // The expected id is the name-based UUID of the raw id's UTF-8 bytes, never the raw id
        // itself.
        assertEquals(UUID.nameUUIDFromBytes("38400000-8cf0-11bd-b23e-10b96e40000d".getBytes("UTF-8")).toString(), id);

        // Only DeviceIdentity is cleared, so the stored value survives and the new instance must
        // return it at once.
        clear(DeviceIdentity.class);
        assertEquals(id, DeviceIdentity.getInstance().getAdvertisingId());
    }

    @Test
    public void withoutAnAdvertisingIdARandomOneIsStored() throws Exception {
        String id = fetched();
        // The result must differ from the UUID of empty input and still parse as a UUID, so a
        // missing id is replaced by a random one rather than hashed.
        assertNotEquals(UUID.nameUUIDFromBytes(new byte[0]).toString(), id);
        UUID.fromString(id);

        clear(DeviceIdentity.class);
        assertEquals(id, DeviceIdentity.getInstance().getAdvertisingId());
    }

    /** The id once the background fetch has ended, and stored it. */
    private static String fetched() throws InterruptedException {
        DeviceIdentity identity = DeviceIdentity.getInstance();
        for (int i = 0; i < 500 && (stored().isEmpty() || !stored().equals(identity.getAdvertisingId())); i++) {
            Thread.sleep(10);
        }
        assertFalse(stored().isEmpty());
        assertEquals(stored(), identity.getAdvertisingId());
        return stored();
    }

    private static String stored() {
        return PreferenceStore.getInstance().readString("JW6IoUPPKjVCkRJJAEjPgQ", "");
    }

    /** A new process: the singleton is made anew. */
    private static void clear(Class<?> singleton) throws Exception {
        Field instance = singleton.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }
}
