/*
 * Tests ParameterList, a set of named values. get returns the stored object or null, and getString
 * returns its text. merge builds a new list in which the other list's names win, and clone gives a
 * copy whose later changes stay separate.
 */
package io.presage.rules;

import static org.junit.Assert.*;

import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParameterListTest {

    /**
     * Takes name and value pairs in order; an odd count would fail on the missing last value.
     */
    private static ParameterList list(Object... pairs) {
        ParameterList list = new ParameterList();
        for (int i = 0; i < pairs.length; i += 2) {
            list.put((String) pairs[i], pairs[i + 1]);
        }
        return list;
    }

    @Test
    public void getsValuesByName() {
        ParameterList list = list("n", 5, "s", "x");
        assertEquals(5, list.get("n"));
        // getString turns the stored 5 into "5".
        assertEquals("5", list.getString("n"));
        assertEquals("x", list.getString("s"));
        assertNull(list.get("none"));
        assertNull(list.getString("none"));
    }

    @Test
    public void mergeLetsTheOthersWinByName() {
        ParameterList base = list("a", 1, "b", 2);
        // merge accepts either another ParameterList or a list of name/value maps. Both forms must
        // give a = 1 from the base, b = 3 from the other side and the new c = 4.
        for (ParameterList merged : List.of(base.merge(list("b", 3, "c", 4)),
                base.merge(new ArrayList<Map>(List.of(Map.of("name", "b", "value", 3), Map.of("name", "c", "value", 4)))))) {
            assertEquals(List.of(1, 3, 4), List.of(merged.get("a"), merged.get("b"), merged.get("c")));
        }
        // The base keeps b = 2 and gains no c, so merge returns a new list rather than changing
        // the base.
        assertEquals(2, base.get("b"));
        assertNull(base.get("c"));
    }

    @Test
    public void cloneIsIndependent() {
        ParameterList base = list("a", 1);
        ParameterList copy = (ParameterList) base.clone();
        copy.put("b", 2);
        assertEquals(1, copy.get("a"));
        assertNull(base.get("b"));
    }
}
