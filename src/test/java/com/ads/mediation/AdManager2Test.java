/*
 * Checks AdManager2's remote-driven settings: the ads switch, the unit list built from the app's
 * registrations when no remote list is set, the parsing of per-network remote JSON lists into
 * AdSlots and the hour-long cache of those lists. describe turns each slot into "network type size
 * priority [ids]" text, so a whole list compares in one assertEquals. Remote.set resets the values
 * and the cache time after each test.
 */
package com.ads.mediation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdManager2Test {

    @After
    public void clearRemote() throws Exception {
        Remote.set();
    }

    @Test
    public void adsSwitchIsOffUntilTheRemoteValueTurnsItOn() throws Exception {
        // With no remote value the switch reads false.
        assertFalse(AdManager2.isAdsEnabled());
        Remote.set(Remote.ADS_SWITCH, true);
        assertTrue(AdManager2.isAdsEnabled());
    }

    @Test
    public void withoutRemoteListsTheUnitsAreTheOnesAppRegistered() throws Exception {
        // Empties every remote value, so only the app's own registrations remain.
        Remote.set();
        List<String> units = describe(AdManager2.getConfigs());
        assertTrue(units.contains("FACEBOOK BANNER SMALL 90 [YOUR_FACEBOOK_BANNER_SMALL_ID]"));
        assertTrue(units.contains("MOPUB INTERSTITIAL FULLSCREEN 70 [YOUR_MOPUB_INTERSTITIAL_ID]"));
        // App's empty AdMob native id list registers nothing
        for (AdWaterfall.AdSlot slot : AdManager2.getConfigs()) {
            // The app's empty AdMob native id list must give no slot at all, not a slot with no
            // ids.
            assertFalse(slot.network == AdNetwork.ADMOB && slot.type == AdType.NATIVE);
        }
    }

    @Test
    public void remoteListsAreParsedAndUnsizedUnitsExpanded() throws Exception {
        // Traced: the AdMob banner with neither "small" nor "medium" becomes a SMALL and a MEDIUM
        // slot, both priority 5, with the empty id dropped. The interstitial becomes FULLSCREEN
        // with priority 0 when none is given. The AdMob native with an empty id list gives no
        // slot. The MoPub native splits like the banner, and the upper-case "MEDIUM" is accepted.
        // Order follows the lists, SMALL before MEDIUM.
        Remote.set("fLWhAVCOIpIt6C9bMkMczA_ADMOB", "[{'tCliCz+QFYzvr9qSAmTt9A':'banner','priority':5,'ids':['b1','']},"
                + "{'tCliCz+QFYzvr9qSAmTt9A':'interstitial','ids':['i1']},"
                + "{'tCliCz+QFYzvr9qSAmTt9A':'native','CmbBAj20Dro+E/Q3c/JRFg':'small','ids':[]}]",
                "fLWhAVCOIpIt6C9bMkMczA_MOPUB", "[{'tCliCz+QFYzvr9qSAmTt9A':'native','ids':['n1']},"
                + "{'tCliCz+QFYzvr9qSAmTt9A':'banner','CmbBAj20Dro+E/Q3c/JRFg':'MEDIUM','priority':3,'ids':['m1']}]");
        List<String> expected = new ArrayList<>();
        expected.add("ADMOB BANNER SMALL 5 [b1]");
        expected.add("ADMOB BANNER MEDIUM 5 [b1]");
        expected.add("ADMOB INTERSTITIAL FULLSCREEN 0 [i1]");
        expected.add("MOPUB NATIVE SMALL 0 [n1]");
        expected.add("MOPUB NATIVE MEDIUM 0 [n1]");
        expected.add("MOPUB BANNER MEDIUM 3 [m1]");
        assertEquals(expected, describe(AdManager2.getConfigs()));
    }

    @Test
    public void remoteListsAreCachedForAnHour() throws Exception {
        Remote.set("fLWhAVCOIpIt6C9bMkMczA_FACEBOOK", "[{'tCliCz+QFYzvr9qSAmTt9A':'banner','CmbBAj20Dro+E/Q3c/JRFg':'small','ids':['f1']}]");
        List<AdWaterfall.AdSlot> first = AdManager2.getConfigs();
        // The remote values are replaced without resetting lastFetchTime, so the parsed lists are
        // still in use and the second call returns equal slots.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(new HashMap<String, Object>());
        assertEquals(first, AdManager2.getConfigs());
        // The first slot carries the remote "f1" id, so the list came from the remote value and
        // not from the app's registrations.
        assertArrayEquals(new String[] {"f1"}, first.get(0).unitIds);
    }

    static List<String> describe(List<AdWaterfall.AdSlot> slots) {
        List<String> result = new ArrayList<>();
        for (AdWaterfall.AdSlot slot : slots) {
            result.add(slot.network + " " + slot.type + " " + slot.size + " " + slot.priority + " " + Arrays.toString(slot.unitIds));
        }
        return result;
    }
}
