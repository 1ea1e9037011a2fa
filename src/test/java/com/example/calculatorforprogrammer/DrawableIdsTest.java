/*
 * Checks under Robolectric that every resource id in DrawableIds.tabIcons and
 * DrawableIds.buttonIcons loads a drawable; when one fails, the message names that id in hex.
 */
package com.example.calculatorforprogrammer;

import static org.junit.Assert.assertNotNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DrawableIdsTest {

    @Test
    public void everyIdResolvesToADrawable() {
        Context context = RuntimeEnvironment.getApplication();
        for (int[] ids : new int[][] {DrawableIds.tabIcons, DrawableIds.buttonIcons}) {
            for (int id : ids) {
                assertNotNull(Integer.toHexString(id), context.getDrawable(id));
            }
        }
    }
}
