/*
 * Runs the calculator screen. It keeps the current entry, an optional pending left operand with
 * its operator, and the chosen input radix and data type, and redraws everything through show()
 * after each change. Keypad fragments call the public press and input methods. Digits go into
 * entry(), which swaps in a fresh zero once an operator or = has set newEntry. pressOperator and
 * pressEquals evaluate through calculate(), which stores the result in the operand object and
 * makes it the current value.
 */
package com.example.calculatorforprogrammer;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.calc.engine.core.DivideByZeroException;
import calc.core.number.model.DataType;
import calc.core.number.model.NumberValue;

import com.example.calculatorforprogrammer.bit.BitKeyboardFragment;
import com.example.calculatorforprogrammer.bit.NumKeyboardFragment;
import com.example.calculatorforprogrammer.util.AlertDialogHelper;
import com.example.calculatorforprogrammer.util.NumberFormatter;

/**
 * The calculator screen: the value in four radixes, the data type, the bit view and the keypad,
 * whose keys call the public methods here. It starts in DEC and LONG, as the bit view does.
 */
public class MainActivity extends FragmentActivity
        implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Indexes match radixLines and RADIX_NAMES, so radixLines[i] shows and selects RADIXES[i].
     */
    private static final int[] RADIXES = {16, 10, 8, 2};
    private static final String[] RADIX_NAMES = {"HEX", "DEC", "OCT", "BIN"};
    // In the order of DataType's values.
    private static final int[] TYPE_BUTTONS = {R.id.type_long, R.id.type_integer,
            R.id.type_short, R.id.type_byte, R.id.type_real};

    private final TextView[] radixLines = new TextView[4];
    private TextView expressionView;
    private TextView textLine;
    private BitKeyboardFragment bitKeyboard;

    /**
     * value and operand are always of this type, because every path that changes type converts
     * both.
     */
    private DataType type = DataType.LONG;
    private int radix = 10;
    private NumberValue value = new NumberValue(DataType.LONG);
    // The left operand and its operator while an operation is pending, otherwise null.
    private NumberValue operand;
    /**
     * Meaningful only while operand is non-null; operatorWord is its label in the expression line.
     */
    private char operator;
    private String operatorWord;
    // Set after an operator or =, so that the next entry starts a new value.
    private boolean newEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // findViewById only finds these views after setContentView above has inflated the layout.
        expressionView = findViewById(R.id.expression);
        radixLines[0] = findViewById(R.id.hex_line);
        radixLines[1] = findViewById(R.id.dec_line);
        radixLines[2] = findViewById(R.id.oct_line);
        radixLines[3] = findViewById(R.id.bin_line);
        for (TextView line : radixLines) {
            line.setOnClickListener(this);
        }
        textLine = findViewById(R.id.text_line);
        RadioGroup types = findViewById(R.id.data_type);
        // Checking before the listener is attached avoids an onCheckedChanged call during setup.
        types.check(R.id.type_long);
        types.setOnCheckedChangeListener(this);
        bitKeyboard = BitKeyboardFragment.newInstance(this);
        // The fragments get this activity so their keys can call the public methods below; commit
        // only schedules the transaction, which is why setMode and show wait for onStart.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.bit_keyboard, bitKeyboard)
                .replace(R.id.num_keyboard, NumKeyboardFragment.newInstance(this))
                .commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The keyboards have their views from here on.
        bitKeyboard.setMode(type);
        show();
    }

    /**
     * A tap on a radix line makes that radix the input radix.
     */
    @Override
    public void onClick(View v) {
        // Tapping the BIN line, index 3, sets radix 2, after which inputDigit rejects 2 through
        // 15; a view matching no line leaves radix as it was.
        for (int i = 0; i < radixLines.length; i++) {
            if (radixLines[i] == v) {
                radix = RADIXES[i];
            }
        }
        show();
    }

    /**
     * A new data type converts the value, and a pending operand, through BigNumber.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The button's index in TYPE_BUTTONS is the DataType ordinal: R.id.type_short at index 2
        // gives SHORT.
        for (int i = 0; i < TYPE_BUTTONS.length; i++) {
            if (TYPE_BUTTONS[i] == checkedId) {
                type = DataType.values()[i];
            }
        }
        // Conversion returns new objects, so if operand and value were one object after an
        // operator press, they become two separate objects of equal value.
        value = value.convertTo(type);
        if (operand != null) {
            operand = operand.convertTo(type);
        }
        bitKeyboard.setMode(type);
        show();
    }

    private void show() {
        // The pending operand is shown in the current input radix, so its text changes with each
        // radix tap.
        expressionView.setText(operand == null ? ""
                : NumberFormatter.format(text(operand, radix), radix) + " " + operatorWord);
        for (int i = 0; i < radixLines.length; i++) {
            radixLines[i].setText(RADIX_NAMES[i] + "  "
                    + NumberFormatter.format(text(value, RADIXES[i]), RADIXES[i]));
            radixLines[i].setTextColor(getResources().getColor(
                    RADIXES[i] == radix ? R.color.blue : R.color.black));
        }
        // Real numbers get an empty text line; the integer types pass their hex digits to
        // NumberFormatter.hexToText.
        textLine.setText(type == DataType.REAL_NUMBER ? ""
                : NumberFormatter.hexToText(value.toHexString()));
        bitKeyboard.showBits(value);
    }

    private static String text(NumberValue v, int radix) {
        // Any radix other than 16, 8 or 2 falls back to decimal.
        switch (radix) {
            case 16:
                return v.toHexString();
            case 8:
                return v.toOctalString();
            case 2:
                return v.toBinaryString();
            default:
                return v.toDecimalString();
        }
    }

    // The value being entered: after an operator or = a new one.
    private NumberValue entry() {
        // Replacing value instead of clearing it keeps the old object intact, since after an
        // operator it is also operand.
        if (newEntry) {
            value = new NumberValue(type);
            newEntry = false;
        }
        return value;
    }

    private void inputDigit(int digit) {
        // A digit that the input radix lacks is ignored.
        if (digit < radix) {
            // With radix 8 the 8 and 9 keys do nothing, and in BIN only 0 and 1 get through.
            entry().appendDigit(digit, radix);
            show();
        }
    }

    /**
     * Fixed-digit entry points for the keypad; 10 to 15 are the hex digits A to F.
     */
    public void inputDigit0() { inputDigit(0); }
    public void inputDigit1() { inputDigit(1); }
    public void inputDigit2() { inputDigit(2); }
    public void inputDigit3() { inputDigit(3); }
    public void inputDigit4() { inputDigit(4); }
    public void inputDigit5() { inputDigit(5); }
    public void inputDigit6() { inputDigit(6); }
    public void inputDigit7() { inputDigit(7); }
    public void inputDigit8() { inputDigit(8); }
    public void inputDigit9() { inputDigit(9); }
    public void inputDigit10() { inputDigit(10); }
    public void inputDigit11() { inputDigit(11); }
    public void inputDigit12() { inputDigit(12); }
    public void inputDigit13() { inputDigit(13); }
    public void inputDigit14() { inputDigit(14); }
    public void inputDigit15() { inputDigit(15); }

    public void pressDecimal() {
        // In every other type the key does nothing, and the screen is not redrawn.
        if (type == DataType.REAL_NUMBER) {
            entry().point();
            show();
        }
    }

    public void backspace() {
        // Backspace right after an operator or = acts on a fresh zero, leaving the result or
        // operand as it was.
        entry().backspace(radix);
        show();
    }

    public void clearEntry() {
        // Resetting newEntry means a following operator key computes the pending operation with
        // this zero.
        value = new NumberValue(type);
        newEntry = false;
        show();
    }

    public void clearAll() {
        // The pending operation is dropped first, then the entry is cleared as well.
        operand = null;
        clearEntry();
    }

    /**
     * The opp key: all of the value's bits cleared.
     */
    public void clearBits() {
        // Leaves any pending operation in place, unlike clearAll.
        clearEntry();
    }

    /**
     * The label is what the expression line shows after the operand; the char is what
     * NumberValue.calculate switches on.
     */
    public void pressAdd() { pressOperator('+', "+"); }
    public void pressSub() { pressOperator('-', "−"); }
    public void pressMul() { pressOperator('*', "×"); }
    public void pressDiv() { pressOperator('/', "÷"); }
    public void pressOr() { pressOperator('|', "OR"); }
    public void pressXor() { pressOperator('^', "XOR"); }

    private void pressOperator(char next, String word) {
        // With an operation pending and a new entry, that operation is computed first.
        if (operand != null && !newEntry && !calculate()) {
            return;
        }
        // operand and value become one object until entry() replaces value. With no new entry, =
        // computes operand with itself: for SHORT 5, + then = gives 10, since Word16.add reads
        // both values before assigning.
        operand = value;
        operator = next;
        operatorWord = word;
        newEntry = true;
        show();
    }

    public void pressEquals() {
        // Without a pending operand = does nothing; after a zero divisor the operation stays
        // pending.
        if (operand != null && calculate()) {
            operand = null;
            // The next digit starts a new number, while the next operator takes this result as its
            // left operand.
            newEntry = true;
            show();
        }
    }

    // Computes the pending operation into the value; dividing by zero shows its message and
    // leaves both operands as they were.
    private boolean calculate() {
        try {
            // The result is computed into operand's holder, so on success operand is the result
            // object and becomes value.
            operand.calculate(operator, value);
        } catch (DivideByZeroException e) {
            final AlertDialogHelper dialog = new AlertDialogHelper(this,
                    (int) (80 * getResources().getDisplayMetrics().density));
            dialog.setMessage(e.getMessage());
            dialog.setYesButton(getString(android.R.string.ok), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            return false;
        }
        value = operand;
        return true;
    }
}
