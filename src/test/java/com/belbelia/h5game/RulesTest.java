/*
 * Tests ADManager.kidStrategy and initBlack, and Ka.parseJson and Ka.checkRate. unloadSwitch runs
 * after every test, so a level loaded in one test does not reach the next.
 */
package com.belbelia.h5game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.njtd.hlwqzjy.android.a;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @After
    public void unloadSwitch() {
        a.load(null);
        ADManager.black = 0;
    }

    @Test
    public void defaultRowShowsIdOneOnlyAndAllowsUnlistedIds() {
        // Repeated 20 times, so a result that changes from one call to the next would very likely
        // show up.
        for (int round = 0; round < 20; round++) {
            assertTrue(ADManager.kidStrategy(1));
            for (int id = 2; id <= 16; id++) {
                assertFalse(ADManager.kidStrategy(id));
            }
        }
        // 17 is outside the ids 1 to 16 checked above, and it is allowed.
        assertTrue(ADManager.kidStrategy(17));
        // 100 is the row's percent, not one of its ids.
        assertTrue(ADManager.kidStrategy(100));
    }

    @Test
    public void initBlackTakesTheSwitchLevelOnlyWhenLoaded() {
        assertEquals(0, ADManager.initBlack());
        assertFalse(ADManager.kidStrategy(2));

        // After loading KaiGuanId with 4, initBlack is expected to return 4, and id 2, refused at
        // level 0, is then allowed.
        a.load(Collections.singletonMap(ADManager.KaiGuanId, 4));
        assertEquals(4, ADManager.initBlack());
        assertTrue(ADManager.kidStrategy(2));
    }

    @Test
    public void parseJsonKeysNestedValuesByNameOrPosition() {
        // Scalars come back as strings and arrays come back as maps keyed by their index as text,
        // so "b" becomes {"0": "x", "1": {"c": "true"}}. The surrounding spaces are accepted.
        HashMap<String, Object> map = Ka.parseJson(" {\"a\": 5, \"b\": [\"x\", {\"c\": true}]} ");
        assertEquals("5", map.get("a"));
        HashMap<?, ?> b = (HashMap<?, ?>) map.get("b");
        assertEquals("x", b.get("0"));
        assertEquals("true", ((HashMap<?, ?>) b.get("1")).get("c"));

        assertEquals("2", ((HashMap<?, ?>) Ka.parseJson("[[1, 2]]").get("0")).get("1"));
        // Text that is not JSON, and truncated JSON, both give null instead of throwing.
        assertNull(Ka.parseJson("rate=100"));
        assertNull(Ka.parseJson("{\"a\": [1, }"));
    }

    @Test
    public void checkRateFollowsTheRowForThisVersion() {
        // "inter" has rows under key a.b(): [["100","3","9"],["-1","5"]]. "old" has a row only
        // under a.b() + 1, which checkRate is expected to ignore.
        Ka.configMap = Ka.parseJson("{\"inter\": {\"" + a.b() + "\": [[\"100\", \"3\", \"9\"], [\"-1\", \"5\"]]},"
                + " \"old\": {\"" + (a.b() + 1) + "\": [[\"100\", \"3\"]]}}");

        // Id 9 is in the "100" row, so the result is true even with the flag false. Id 5 is in the
        // "-1" row, so the result is false. Id 7 is in neither row, so the flag decides. An
        // unknown name such as "banner" gives false.
        assertTrue(Ka.checkRate(9, "inter", false));
        assertFalse(Ka.checkRate(5, "inter", true));
        assertTrue(Ka.checkRate(7, "inter", true));
        assertFalse(Ka.checkRate(7, "inter", false));
        assertFalse(Ka.checkRate(3, "banner", true));
        assertFalse(Ka.checkRate(3, "old", true));
    }
}
