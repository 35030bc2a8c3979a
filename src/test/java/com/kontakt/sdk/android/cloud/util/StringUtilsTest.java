/*
 * Pins StringUtils.join: items are joined with the separator between them, empty items keep their
 * place, and an empty list gives an empty string.
 */
package com.kontakt.sdk.android.cloud.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

public class StringUtilsTest {

    @Test
    public void joinsWithSeparator() {
        assertEquals("a1,b2", StringUtils.join(Arrays.asList("a1", "b2"), ","));
    }

    @Test
    public void keepsEmptyItems() {
        // The leading empty item keeps its slot, so the result starts with the separator.
        assertEquals(",b", StringUtils.join(Arrays.asList("", "b"), ","));
    }

    @Test
    public void emptyGivesEmptyText() {
        assertEquals("", StringUtils.join(Collections.emptyList(), ","));
    }
}
