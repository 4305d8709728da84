package com.ixnevex.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ixnevex.glide.load.DecodeFormat;

import org.junit.Test;

public class GlideOptionsTest {

    @Test
    public void defaultsAndOrderOfTheOptions() {
        assertEquals(DecodeFormat.PREFER_RGB_565, DecodeFormat.DEFAULT);
        assertEquals(3f, MemoryCategory.HIGH.getMultiplier() / MemoryCategory.LOW.getMultiplier(), 0f);
        assertTrue(Priority.IMMEDIATE.compareTo(Priority.LOW) < 0);
    }
}
