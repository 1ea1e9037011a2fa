/*
 * Checks NumberValue's dispatch for each DataType through digit entry. It covers the padded
 * widths, conversion between types, and which operators and keys a type ignores. It also covers
 * backspace per radix and that a zero divisor keeps the value for every type.
 */
package calc.core.number.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.calc.engine.core.DivideByZeroException;

import org.junit.Test;

public class NumberValueTest {

    /**
     * Builds a value the way the keypad does, one appendDigit per digit starting from zero, so 10
     * then 11 in radix 16 is AB.
     */
    private static NumberValue typed(DataType type, int radix, int... digits) {
        NumberValue v = new NumberValue(type);
        for (int d : digits) {
            v.appendDigit(d, radix);
        }
        return v;
    }

    @Test
    public void eachTypeHoldsItsWidth() {
        // A single 1 pads to the full width of each integer type, while a real number shows only
        // its digits.
        assertEquals(16, typed(DataType.SHORT, 2, 1).toBinaryString().length());
        assertEquals(8, typed(DataType.BYTE, 2, 1).toBinaryString().length());
        assertEquals(32, typed(DataType.INTEGER, 2, 1).toBinaryString().length());
        assertEquals(64, typed(DataType.LONG, 2, 1).toBinaryString().length());
        assertEquals("101", typed(DataType.REAL_NUMBER, 2, 1, 0, 1).toBinaryString());
    }

    @Test
    public void conversionKeepsLowBitsAndTruncatesReals() throws Exception {
        // 0 - 1 gives -1 with all 64 bits set, and narrowing keeps the low 16 or 8.
        NumberValue minusOne = new NumberValue(DataType.LONG);
        minusOne.calculate('-', typed(DataType.LONG, 10, 1));
        assertEquals("FFFF", minusOne.convertTo(DataType.SHORT).toHexString());
        assertEquals("FF", minusOne.convertTo(DataType.BYTE).toHexString());
        // 2, point, 5 types 2.5; subtracting 5 gives -2.5, and BYTE conversion cuts it toward zero
        // to -2.
        NumberValue real = typed(DataType.REAL_NUMBER, 10, 2);
        real.point();
        real.appendDigit(5, 10);
        real.calculate('-', typed(DataType.REAL_NUMBER, 10, 5));
        assertEquals("-2.5", real.toDecimalString());
        assertEquals("-2", real.convertTo(DataType.BYTE).toDecimalString());
    }

    @Test
    public void realNumbersHaveNoBitwiseOperatorsAndIntegersNoPoint() throws Exception {
        NumberValue real = typed(DataType.REAL_NUMBER, 10, 1, 2);
        // OR and XOR leave the real 12 untouched.
        real.calculate('|', typed(DataType.REAL_NUMBER, 10, 3));
        real.calculate('^', typed(DataType.REAL_NUMBER, 10, 5));
        assertEquals("12", real.toDecimalString());
        NumberValue integer = typed(DataType.INTEGER, 10, 1);
        // point does nothing for INTEGER, so the 5 is appended to 1 as an integer digit, giving
        // 15.
        integer.point();
        integer.appendDigit(5, 10);
        assertEquals("15", integer.toDecimalString());
    }

    @Test
    public void backspaceRemovesTheLastDigitInTheRadix() {
        NumberValue hex = typed(DataType.LONG, 16, 10, 11);
        hex.backspace(16);
        assertEquals("A", hex.toHexString());
        NumberValue real = typed(DataType.REAL_NUMBER, 10, 4);
        real.point();
        real.appendDigit(2, 10);
        // Backspace removes the fraction digit 2 but keeps the point, giving "4.".
        real.backspace(10);
        assertEquals("4.", real.toDecimalString());
    }

    @Test
    public void divideByZeroPassesUpAndKeepsTheValue() {
        // Each type gets 9 divided by a fresh zero of the same type, and the failure message names
        // any type that did not throw.
        for (DataType type : DataType.values()) {
            NumberValue v = typed(type, 10, 9);
            try {
                v.calculate('/', new NumberValue(type));
                fail(type.name());
            } catch (DivideByZeroException e) {
                assertEquals("9", v.toDecimalString());
            }
        }
    }
}
