/*
 * Tests the filter from SurveyFilterFactory.createSurveyFilter, which drops survey list items
 * whose type is listed in the hidden_types preference. The test hides type 1 and checks that the
 * output keeps the other items as the same objects in their original order, and that the input
 * list keeps all three. A second test checks that a null list throws NullPointerException.
 */
package com.instabug.survey.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.instabug.survey.common.models.SurveyListItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class SurveyFilterFactoryTest {

    @Test
    public void keepsVisibleItemsInOrderWithoutTouchingInput() {
        // Stored before the filter is built and applied, so the filter sees type 1 as hidden.
        RuntimeEnvironment.getApplication().getSharedPreferences("instabug_survey", Context.MODE_PRIVATE)
                .edit().putString("hidden_types", "1").commit();
        SurveyListItem a = new SurveyListItem(0);
        SurveyListItem hidden = new SurveyListItem(1);
        SurveyListItem b = new SurveyListItem(2);
        ArrayList<SurveyListItem> input = new ArrayList<>(Arrays.asList(a, hidden, b));

        ArrayList<SurveyListItem> out = SurveyFilterFactory.createSurveyFilter().apply(input);

        assertEquals(2, out.size());
        // assertSame checks identity, so the filter must return the original items rather than
        // copies.
        assertSame(a, out.get(0));
        assertSame(b, out.get(1));
        // The input still holds three items, so the filter builds a new list instead of removing
        // from the one it was given.
        assertEquals(3, input.size());
    }

    @Test(expected = NullPointerException.class)
    public void nullListIsRejected() {
        SurveyFilterFactory.createSurveyFilter().apply(null);
    }
}
