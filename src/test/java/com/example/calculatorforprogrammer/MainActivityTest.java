/*
 * Checks the calculator's key handling through real clicks. Each test reaches the calculator
 * through the intro's Skip and presses keys by their resource id names via press. It then reads
 * the display lines back as strings, or reads the bit keyboard fragment's fields. The expected
 * strings fix the display format: a radix label, two spaces, then the grouped value.
 */
package com.example.calculatorforprogrammer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import calc.core.number.model.DataType;

import com.example.calculatorforprogrammer.bit.BitKeyboardFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The calculator, used through the keypad and the screen as the intro's Skip opens them.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void start() {
        StartActivity intro = Robolectric.buildActivity(StartActivity.class).setup().get();
        Launch.find(intro.getWindow().getDecorView(), "Skip").performClick();
        main = Robolectric.buildActivity(MainActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
    }

    /**
     * Clicks views by id name; a single character is that digit's key, a word names its key.
     */
    private void press(String... keys) {
        for (String key : keys) {
            // Maps a name to an id. "F" becomes num_f_button and "point" becomes num_point_button;
            // "type_byte" and "hex_line" stay as they are; "add" becomes add_button.
            String id = key.length() == 1 || key.equals("point") ? "num_" + key.toLowerCase() + "_button"
                    : key.startsWith("type_") || key.endsWith("_line") ? key : key + "_button";
            main.findViewById(main.getResources().getIdentifier(id, "id",
                    main.getPackageName())).performClick();
        }
    }

    private String line(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    private BitKeyboardFragment bits() {
        // Reads the fragment's mode and bitButtons fields directly, so those fields must stay
        // public while the fragment lives in the bit package.
        return (BitKeyboardFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.bit_keyboard);
    }

    @Test
    public void digitsAppendInTheRadixAndWrapAtTheTypeWidth() {
        // The decimal radix ignores F, which leaves 12.
        press("1", "2", "F");
        assertEquals("DEC  12", line(R.id.dec_line));
        // At byte width 12 becomes 123 and then 1230, whose low byte 0xCE is 206, read as signed
        // -50.
        press("type_byte", "3", "0");
        assertEquals("DEC  -50", line(R.id.dec_line));
    }

    @Test
    public void valueShowsInFourRadixesAndATapSetsTheInputRadix() {
        press("2", "5", "5");
        assertEquals("HEX  FF", line(R.id.hex_line));
        assertEquals("DEC  255", line(R.id.dec_line));
        assertEquals("OCT  377", line(R.id.oct_line));
        assertTrue(line(R.id.bin_line).endsWith("0000 0000 1111 1111"));
        // Tapping the hex line makes hex the input radix, so A appends to FF, giving 0xFFA = 4090.
        press("hex_line", "A");
        assertEquals("DEC  4,090", line(R.id.dec_line));
        assertEquals(main.getResources().getColor(R.color.blue),
                ((TextView) main.findViewById(R.id.hex_line)).getCurrentTextColor());
    }

    @Test
    public void switchingTypeConvertsTheValueAndSetsTheBitMode() {
        // 300 cut down to a byte is 300 - 256 = 44.
        press("3", "0", "0", "type_byte");
        assertEquals("DEC  44", line(R.id.dec_line));
        assertEquals(DataType.BYTE, bits().mode);
        // In real mode the value becomes 44.7, and switching back to integer drops the fraction.
        press("type_real", "point", "7", "type_integer");
        assertEquals("DEC  44", line(R.id.dec_line));
        assertEquals(DataType.INTEGER, bits().mode);
    }

    @Test
    public void operatorsComputeOnEqualsAndOnTheNextOperator() {
        // The second operator computes 2 + 3 and shows the pending 5 ×.
        press("2", "add", "3", "mul");
        assertEquals("5 ×", line(R.id.expression));
        press("4", "equal");
        assertEquals("DEC  20", line(R.id.dec_line));
        assertEquals("", line(R.id.expression));
        // The result 20 becomes the left operand, and 20 - 21 = -1, which hex shows as 32-bit
        // two's complement.
        press("type_integer", "sub", "2", "1", "equal");
        assertEquals("DEC  -1", line(R.id.dec_line));
        assertEquals("HEX  FFFF FFFF", line(R.id.hex_line));
    }

    @Test
    public void realNumbersDivideExactlyOrToTwentyDigits() {
        // A division that never ends, such as 1/3, stops at twenty fractional digits; 1/8 ends and
        // is shown exactly.
        press("type_real", "1", "divide", "3", "equal");
        assertEquals("DEC  0.33333333333333333333", line(R.id.dec_line));
        press("1", "divide", "8", "equal");
        assertEquals("DEC  0.125", line(R.id.dec_line));
    }

    @Test
    public void orAndXorApplyBitwise() {
        // 12 | 3 = 15 is computed when xor is pressed, and then 15 ^ 5 = 10.
        press("1", "2", "or", "3", "xor", "5", "equal");
        assertEquals("DEC  10", line(R.id.dec_line));
    }

    @Test
    public void divideByZeroShowsAMessageAndKeepsTheOperands() {
        // The failed division leaves 8 ÷ pending and the entered 0 on screen, so after the dialog
        // closes, 2 becomes the divisor and 8 / 2 = 4.
        press("8", "divide", "0", "equal");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Cannot divide by zero",
                ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        assertEquals("8 ÷", line(R.id.expression));
        assertEquals("DEC  0", line(R.id.dec_line));
        dialog.findViewById(R.id.alert_yes_button).performClick();
        assertFalse(dialog.isShowing());
        press("2", "equal");
        assertEquals("DEC  4", line(R.id.dec_line));
    }

    @Test
    public void editingKeys() {
        press("type_real", "1", "point", "5");
        assertEquals("DEC  1.5", line(R.id.dec_line));
        // The backspace removes the 5 and leaves the trailing point.
        press("clear_one");
        assertEquals("DEC  1.", line(R.id.dec_line));
        // Two more backspaces empty the entry so that 7 starts afresh; ce then clears only the
        // entry 9 and keeps 7 + pending.
        press("clear_one", "clear_one", "7", "add", "9", "ce");
        assertEquals("7 +", line(R.id.expression));
        assertEquals("DEC  0", line(R.id.dec_line));
        press("opp", "clear");
        assertEquals("", line(R.id.expression));
        press("6", "opp");
        assertEquals("DEC  0", line(R.id.dec_line));
    }

    @Test
    public void bitViewShowsTheBitsAndGreysThoseAboveTheWidth() {
        // Byte 5 is 101, so bits 0 and 2 are set and bit 1 is clear. Set bits show in blue. Only
        // bits 0 to 7 are clickable at byte width, and the rest turn gray.
        press("type_byte", "5");
        Button[] buttons = bits().bitButtons;
        assertEquals("1", buttons[0].getText().toString());
        assertEquals("0", buttons[1].getText().toString());
        assertEquals(main.getResources().getColor(R.color.blue), buttons[2].getCurrentTextColor());
        assertTrue(buttons[7].isClickable());
        assertFalse(buttons[8].isClickable());
        assertEquals(main.getResources().getColor(R.color.gray_word), buttons[8].getCurrentTextColor());
        // In real mode no bit button is clickable, and each one shows 0.
        press("type_real");
        assertFalse(buttons[0].isClickable());
        assertEquals("0", buttons[0].getText().toString());
    }

    @Test
    public void hexIsShownAsText() {
        // In ASCII, 0x41 is A and 0x42 is B.
        press("hex_line", "4", "1", "4", "2");
        assertEquals("AB", line(R.id.text_line));
    }
}
