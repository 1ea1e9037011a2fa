/*
 * Checks Word16's 16-bit wrapping, the unsigned text of negative values, and that a zero divisor
 * throws before any change.
 */
package app.calc.word16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import app.calc.engine.core.DivideByZeroException;

import org.junit.Test;

public class Word16Test {

    @Test
    public void arithmeticWrapsAtSixteenBits() throws Exception {
        // 10000 * 10 + 5 is 100005, and 100005 - 131072 gives -31067.
        assertEquals(-31067, (short) new Word16((short) 10000).multiplyAdd(5, 10).getValue());
        // The short casts select assertEquals(long, long), so numbers are compared rather than
        // boxed objects.
        assertEquals(Short.MIN_VALUE, (short) new Word16(Short.MAX_VALUE).add(new Word16((short) 1)).getValue());
        assertEquals(Short.MIN_VALUE, (short) new Word16(Short.MIN_VALUE).divide(new Word16((short) -1)).getValue());
        assertEquals(-12, (short) new Word16((short) -123).divideBy(10).getValue());
    }

    @Test
    public void negativesShowTheirSixteenBits() {
        Word16 minusOne = new Word16((short) -1);
        assertEquals("FFFF", minusOne.toHexString());
        assertEquals("177777", minusOne.toOctalString());
        assertEquals("1111111111111111", minusOne.toBinaryString());
        assertEquals("0000000000000101", new Word16((short) 5).toPaddedBinary());
        // The decimal route keeps the sign, unlike the hex, octal and binary texts above.
        assertEquals("-1", minusOne.toBigNumber().toDecimalString());
    }

    @Test
    public void divideByZeroThrowsAndKeepsTheValue() {
        Word16 w = new Word16((short) 7);
        try {
            w.divide(new Word16((short) 0));
            fail();
        } catch (DivideByZeroException e) {
            // Still 7, because divide checks the divisor before assigning.
            assertEquals(7, (short) w.getValue());
        }
    }
}
