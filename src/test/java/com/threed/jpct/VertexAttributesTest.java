/*
 * Tests jPCT's VertexAttributes. The constructor keeps its own copy of the array. update writes
 * only into a dynamic attribute, only when the new values fit inside the data at the offset, and
 * sets updated when it writes. matches accepts a vertex count only when that count times the
 * component count equals the data length.
 */
package com.threed.jpct;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VertexAttributesTest {

    @Test
    public void keepsACopyOfTheData() {
        float[] data = {1, 2};
        VertexAttributes va = new VertexAttributes("n", data, 2);
        data[0] = 9;
        assertArrayEquals(new float[] {1, 2}, va.data, 0);
    }

    @Test
    public void updatesOnlyWhenDynamicAndInRange() {
        VertexAttributes va = new VertexAttributes("n", new float[4], 1);
        va.updated = false;
        va.update(new float[] {1}, 0);
        va.setDynamic(true);
        // Offset 3 with two values would end at index 5, past the 4 floats, and offset -1 is
        // before the start, so neither write happens.
        va.update(new float[] {1, 2}, 3);
        va.update(new float[] {1}, -1);
        assertArrayEquals(new float[4], va.data, 0);
        assertFalse(va.updated);
        // Offset 2 with two values fills indices 2 and 3, the last place they fit.
        va.update(new float[] {1, 2}, 2);
        assertArrayEquals(new float[] {0, 0, 1, 2}, va.data, 0);
        assertTrue(va.updated);
    }

    @Test
    public void matchesWholeVertexCountsOnly() {
        assertTrue(new VertexAttributes("n", new float[12], 3).matches(4));
        // 12 floats are exactly 4 vertices of 3; 13 floats leave one over.
        assertFalse(new VertexAttributes("n", new float[13], 3).matches(4));
    }
}
