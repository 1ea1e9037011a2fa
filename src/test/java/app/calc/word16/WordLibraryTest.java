/*
 * Pins down the behaviour of the other word16 holders by example: ByteBits, IntBits, LongBits,
 * BigNumber, FloatBits and DoubleBits. It covers bit logic, shift and rotate counts, binary
 * parsing, radix text, division rules, cloning, and BigNumber's digit entry with its scale. Each
 * assertion fixes one rule with concrete numbers.
 */
package app.calc.word16;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.calc.engine.core.DivideByZeroException;

import org.junit.Test;

/**
 * The word16 classes' calls, checked against what their comments say.
 */
public class WordLibraryTest {

    /**
     * Takes an int so tests can write bit patterns such as 0b10000001; the byte cast keeps the low
     * 8 bits, giving -127.
     */
    private static ByteBits b(int v) {
        return new ByteBits((byte) v);
    }

    @Test
    public void byteBitsLogicShiftsAndRotates() {
        // 1100 AND 0110 is 0100.
        assertEquals(0b0100, (byte) b(0b1100).and(b(0b0110)).getValue());
        // NOT 00000101 is 11111010, which is -6.
        assertEquals(-6, (byte) b(5).not().getValue());
        // Negating -128 overflows back to -128.
        assertEquals(-128, (byte) b(-128).negate().getValue());
        // Shifting 1 left by 8 empties the byte, but by 32 it gives 1, the same result Java's int
        // shift gives because it takes the count modulo 32.
        assertEquals(0, (byte) b(1).shiftLeft(b(8)).getValue());
        assertEquals(1, (byte) b(1).shiftLeft(b(32)).getValue());
        // Right shift copies the sign: 10000000 becomes 11000000, -64.
        assertEquals(-64, (byte) b(-128).shiftRight(b(1)).getValue());
        // Rotating 10000001 left by 1 moves the top bit to the bottom, giving 00000011; right by 1
        // gives 11000000, and a rotate by 8 leaves the pattern as it is.
        assertEquals(3, (byte) b(0b10000001).rotateLeft(b(1)).getValue());
        assertEquals(-64, (byte) b(0b10000001).rotateRight(b(1)).getValue());
        assertEquals(-127, (byte) b(0b10000001).rotateLeft(b(8)).getValue());
    }

    @Test
    public void byteBitsTextAndBinaryParsing() {
        assertEquals("FF", b(-1).toHexString());
        assertEquals("377", b(-1).toOctalString());
        assertEquals("0", b(0).toOctalString());
        assertEquals("00000110", b(6).toPaddedBinary());
        // Eight digits are read as two's complement, so 11111110 is -2, while seven digits stay
        // positive: 1111110 is 126.
        assertEquals(-2, (byte) b(0).setBinary("11111110").getValue());
        assertEquals(-128, (byte) b(0).setBinary("10000000").getValue());
        assertEquals(126, (byte) b(0).setBinary("1111110").getValue());
        // 100 * 10 + 5 is 1005, and 1005 - 1024 gives -19.
        assertEquals(-19, (byte) b(100).multiplyAdd(5, 10).getValue());
    }

    @Test
    public void remainderAndDivideRules() throws Exception {
        // The remainder takes the dividend's sign, as Java's % does: -7 % 3 is -1.
        assertEquals(-1, (byte) b(-7).remainder(b(3)).getValue());
        // As in Word16, the minimum divided by -1 wraps to itself for bytes and ints.
        assertEquals(-128, (byte) b(-128).divide(b(-1)).getValue());
        assertEquals(Integer.MIN_VALUE, (int) new IntBits(Integer.MIN_VALUE).divide(new IntBits(-1)).getValue());
        assertEquals(2, (long) new LongBits(17).remainder(new LongBits(5)).getValue());
        // Counts the throws instead of failing per call, so all three zero divisors must throw for
        // the assert to pass.
        int thrown = 0;
        try {
            b(1).remainder(b(0));
        } catch (DivideByZeroException e) {
            thrown++;
        }
        try {
            new IntBits(1).remainder(new IntBits(0));
        } catch (DivideByZeroException e) {
            thrown++;
        }
        try {
            new LongBits(1).divide(new LongBits(0));
        } catch (DivideByZeroException e) {
            thrown++;
        }
        assertEquals(3, thrown);
    }

    @Test
    public void intAndLongRotatesShiftsAndBinary() {
        // The 32- and 64-bit rotates carry the top bit around as the byte does: 0x80000001 rotated
        // left by 1 is 3.
        assertEquals(3, (int) new IntBits(0x80000001).rotateLeft(new IntBits(1)).getValue());
        assertEquals(0xC0000000, (int) new IntBits(0x80000001).rotateRight(new IntBits(1)).getValue());
        assertEquals(5, (int) new IntBits(5).rotateLeft(new IntBits(0)).getValue());
        assertEquals(3L, (long) new LongBits(0x8000000000000001L).rotateLeft(new LongBits(1)).getValue());
        assertEquals(0xC000000000000000L, (long) new LongBits(0x8000000000000001L).rotateRight(new LongBits(1)).getValue());
        // Here 32 is the full width, yet the shift by 32 still leaves 1.
        assertEquals(1, (int) new IntBits(1).shiftLeft(new IntBits(32)).getValue());
        assertEquals(-4L, (long) new LongBits(-8).shiftRight(new LongBits(1)).getValue());
        // A full-width pattern starting with 1 parses as the minimum value, and a short pattern
        // such as 101 is read as positive 5.
        assertEquals(Integer.MIN_VALUE, (int) new IntBits(0).setBinary("1" + "0".repeat(31)).getValue());
        assertEquals(Long.MIN_VALUE, (long) new LongBits(0).setBinary("1" + "0".repeat(63)).getValue());
        assertEquals(5L, (long) new LongBits(0).setBinary("101").getValue());
        // -1 shows all its bits unsigned: 11 octal digits for 32 bits and 22 for 64.
        assertEquals("37777777777", new IntBits(-1).toOctalString());
        assertEquals("1777777777777777777777", new LongBits(-1).toOctalString());
        assertEquals(-6, (int) new IntBits(6).negate().getValue());
        assertEquals(~6L, (long) new LongBits(6).not().getValue());
        assertEquals(2, (int) new IntBits(6).and(new IntBits(3)).getValue());
    }

    @Test
    public void compareToAndCloneKeepObjectsApart() throws Exception {
        assertTrue(b(1).compareTo(b(2)) < 0);
        assertTrue(new IntBits(3).compareTo(new IntBits(2)) > 0);
        assertEquals(0, new LongBits(4).compareTo(new LongBits(4)));
        // compareTo goes by numeric value, so 5.00 and 5 are equal despite their different scales.
        assertEquals(0, new BigNumber("5.00").compareTo(new BigNumber("5")));
        ByteBits original = b(9);
        // Each clone is changed and then the original is checked, so a clone sharing its value
        // with the original would fail here.
        ByteBits copy = (ByteBits) original.clone();
        copy.add(b(1));
        assertEquals(9, (byte) original.getValue());
        BigNumber big = new BigNumber("1.5");
        BigNumber bigCopy = (BigNumber) big.clone();
        // For BigNumber the held value object must be a different instance too.
        assertNotSame(big.getValue(), bigCopy.getValue());
        bigCopy.add(new BigNumber("1"));
        assertEquals("1.5", big.toDecimalString());
        IntBits i = new IntBits(4);
        ((IntBits) i.clone()).negate();
        assertEquals(4, (int) i.getValue());
        LongBits l = new LongBits(4);
        ((LongBits) l.clone()).negate();
        assertEquals(4L, (long) l.getValue());
    }

    @Test
    public void bigNumberRadixTexts() {
        assertEquals("1A", new BigNumber("26").toHexString());
        assertEquals("15", new BigNumber("13").toOctalString());
        // Real numbers keep their sign and point in binary, hex and octal: -2.5 is -10.1 in
        // binary.
        assertEquals("-10.1", new BigNumber("-2.5").toBinaryString());
        // 5.0 has no fraction to show, so no point appears.
        assertEquals("101", new BigNumber("5.0").toBinaryString());
        assertEquals("0.101", new BigNumber("0.625").toBinaryString());
        assertEquals("-1A.8", new BigNumber("-26.5").toHexString());
        // 0.5 is 4/8.
        assertEquals("0.4", new BigNumber("0.5").toOctalString());
        // Fraction digits are cut after 20, not rounded.
        assertEquals("0.14631463146314631463", new BigNumber("0.2").toOctalString());
    }

    @Test
    public void bigNumberEntryAndScale() throws Exception {
        // appendDigit on a whole number shifts it by the radix: 12 then 3 is 123.
        BigNumber n = new BigNumber("12").appendDigit(3, 10);
        assertEquals("123", n.toDecimalString());
        // setScale(1) marks the point with no fraction digits yet, which the text shows as a
        // trailing point.
        n.setScale(1);
        assertEquals("7B.", n.toHexString());
        n.appendDigit(3, 10).appendDigit(7, 10);
        assertEquals("123.37", n.toDecimalString());
        // divideDigit undoes one entry step at a time: a fraction digit, then the point, then an
        // integer digit, as the -123 case shows.
        n.divideDigit(10);
        assertEquals("123.3", n.toDecimalString());
        n.divideDigit(10);
        assertEquals("123.", n.toDecimalString());
        n.divideDigit(10);
        assertEquals("123", n.toDecimalString());
        assertEquals("-12", new BigNumber("-123").divideDigit(10).toDecimalString());
        // Hex fraction digits are sixteenths: 0.18 hex is 1/16 + 8/256.
        BigNumber h = new BigNumber("0");
        h.setScale(1);
        h.appendDigit(1, 16).appendDigit(8, 16);
        assertEquals("0.18", h.toHexString());
        assertEquals("0.1", h.divideDigit(16).toHexString());
        BigNumber t = new BigNumber("-3.789");
        // A scale of 3 keeps two fraction digits, the point counting as one, and cuts the rest:
        // -3.789 becomes -3.78.
        t.setScale(3);
        assertEquals("-3.78", t.toDecimalString());
        // setFromString replaces the value, and the scale follows the text, so 7 prints without a
        // point.
        t.setFromString("1.25");
        assertEquals("1.25", t.toDecimalString());
        t.setFromString("7");
        assertEquals("7", t.toDecimalString());
        // isInteger ignores trailing zeros.
        assertTrue(new BigNumber("5.00").isInteger());
        assertFalse(new BigNumber("5.5").isInteger());
        try {
            new BigNumber("1").divide(new BigNumber("0.00"));
            fail();
        } catch (DivideByZeroException e) {
            // expected
        }
    }

    @Test
    public void floatAndDoubleShowTheirIeeePatterns() {
        FloatBits f = new FloatBits(1.0f);
        // The raw IEEE 754 bits at full width: 1.0f has biased exponent 127 and an empty fraction.
        assertEquals("00111111100000000000000000000000", f.toBinaryRepresentation());
        // The hex text is Java's hexadecimal floating-point form in upper case.
        assertEquals("0X1.0P0", f.toHexString());
        // Octal is of the raw bits: -1.0f is 0xBF800000.
        assertEquals("27740000000", new FloatBits(-1.0f).toOctalString());
        DoubleBits d = new DoubleBits(-2.0);
        // -2.0 has sign 1 and biased exponent 1024, so the pattern begins 1100.
        assertEquals("1100" + "0".repeat(60), d.toBinaryRepresentation());
        assertEquals("1400000000000000000000", d.toOctalString());
        assertEquals("-0X1.0P1", d.toHexString());
        // Converting copies the entry scale, which truncates: 2.75 with a point and one digit typed.
        BigNumber typed = new BigNumber("2.75");
        typed.setScale(2);
        assertEquals("2.7", typed.toDoubleBits().toBigNumber().toDecimalString());
        assertEquals("2.7", typed.toFloatBits().toBigNumber().toDecimalString());
    }
}
