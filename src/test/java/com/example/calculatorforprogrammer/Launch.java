/*
 * Drives the whole app once, to be looked at by hand rather than asserted. It builds the intro and
 * clicks the view that reads Skip. It then starts the calculator from the intent that click
 * produced, clicks the keys named in the keys system property, prints the display lines and saves
 * both screens as PNG files. The tree walkers texts and find are package-visible so
 * MainActivityTest and StartActivityTest can reuse them.
 */
package com.example.calculatorforprogrammer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app as its host does: the intro from the launcher, Skip, then the calculator, where
 * the keys named (by view id) in the property keys are pressed. Prints what each screen shows
 * and saves it as target/intro.png and target/calculator.png.
 * Run: mvn -q test -Dtest=Launch -Dkeys="num_1_button add_button num_2_button equal_button"
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class Launch {

    @Test
    public void start() throws Exception {
        StartActivity intro = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Runs what the main looper has queued, such as the commit that puts the first slide in
        // place, so the printed texts and the picture include it.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("Intro: " + texts(intro.getWindow().getDecorView(), new StringBuilder()));
        save(intro, "target/intro.png");
        // find returns null when no view reads exactly Skip, and this click then throws.
        find(intro.getWindow().getDecorView(), "Skip").performClick();
        // Under Robolectric the click only records the intent, so the calculator is built here
        // from that same intent, along with any extras the intro put in it.
        Intent next = shadowOf(intro).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // An unset or blank property splits into one empty string, which the isEmpty check skips;
        // each key is a view id name such as add_button.
        for (String key : System.getProperty("keys", "").trim().split("\\s+")) {
            if (!key.isEmpty()) {
                main.findViewById(main.getResources().getIdentifier(key, "id",
                        main.getPackageName())).performClick();
            }
        }
        // Lets anything the clicks posted to the main looper run before the display lines are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[] {R.id.expression, R.id.hex_line, R.id.dec_line, R.id.oct_line,
                R.id.bin_line, R.id.text_line}) {
            System.out.println(((TextView) main.findViewById(id)).getText());
        }
        save(main, "target/calculator.png");
    }

    /**
     * Appends the text of every shown TextView, Buttons included since they extend TextView, in
     * depth-first order and each in brackets; isShown also checks the ancestors, so nothing inside
     * a hidden group is printed.
     */
    static StringBuilder texts(View view, StringBuilder out) {
        if (view instanceof TextView && view.isShown()) {
            out.append("[").append(((TextView) view).getText()).append("] ");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }

    /**
     * Returns the first view, depth first, whose text equals the given text exactly, or null.
     * Visibility is not checked, so a hidden view with that text can still be returned.
     */
    static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void save(Activity activity, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Ends the radio buttons' state animations, which no frame clock runs here.
        root.jumpDrawablesToCurrentState();
        // The bitmap takes the decor view's laid-out size, which the qualifiers on the class set;
        // the NATIVE graphics mode is what makes draw paint real pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
