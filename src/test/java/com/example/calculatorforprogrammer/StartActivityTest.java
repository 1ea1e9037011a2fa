/*
 * Checks the intro through its buttons. Next walks the five slides in order and shows Done in
 * place of Next on the last one, and both Done and Skip start MainActivity and finish the intro.
 */
package com.example.calculatorforprogrammer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {

    private StartActivity intro;

    @Before
    public void launch() {
        intro = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs the queued commit of the first slide, so the fragment manager holds it before any
        // test looks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View button(String word) {
        return Launch.find(intro.getWindow().getDecorView(), word);
    }

    private void assertStartsCalculator() {
        // Robolectric records the started intent instead of launching it, so the target class name
        // is read from the intent.
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
    }

    @Test
    public void nextShowsFiveSlidesAndDoneOnTheLastStartsTheCalculator() {
        int[] titles = {R.string.lead0_title_string, R.string.lead1_title_string,
                R.string.lead2_title_string, R.string.lead3_title_string, R.string.lead4_title_string};
        for (int i = 0; i < titles.length; i++) {
            if (i > 0) {
                button("Next").performClick();
                // Each Next commits a replace transaction, and that transaction only runs once the
                // looper idles.
                shadowOf(Looper.getMainLooper()).idle();
            }
            // After a replace, only the current slide is left, at index 0.
            View slide = intro.getSupportFragmentManager().getFragments().get(0).getView();
            assertNotNull(Launch.find(slide, intro.getString(titles[i])));
            // The slide shows its title, then its image.
            ImageView image = (ImageView) ((ViewGroup) slide).getChildAt(1);
            assertNotNull("slide " + i + " has an image", image.getDrawable());
            // Next shows on slides 0 to 3, and Done only on slide 4.
            assertEquals(i < 4, button("Next").isShown());
            assertEquals(i == 4, button("Done").isShown());
        }
        button("Done").performClick();
        assertStartsCalculator();
    }

    @Test
    public void skipStartsTheCalculator() {
        button("Skip").performClick();
        assertStartsCalculator();
    }
}
