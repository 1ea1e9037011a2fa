/*
 * Holds the value of the SHORT data type, with in-place arithmetic, bitwise operations and radix
 * text, all reached through NumberValue. Each mutator widens both operands to int, computes, and
 * narrows back with a short cast, so overflow wraps silently instead of throwing. The text methods
 * show negatives as their raw 16 bits. toBigNumber hands the signed decimal to BigNumber, which is
 * the path every type conversion takes.
 */
package app.calc.word16;

import app.calc.engine.core.DivideByZeroException;

/**
 * Holds one signed 16-bit value. Every operation changes this object and returns it for chaining.
 * Arithmetic runs in int and is cast back, so results wrap modulo 65536.
 */
public class Word16 {

    /**
     * Boxed, but only ever assigned from short expressions, so it is never null and unboxes
     * without failing in every operation.
     */
    private Short value;
    /**
     * Standard constructor
     *
     * @param val
     */
    public Word16(short val) {
        value = val;
    }

    public Word16 add(Word16 op) {
        // 32767 + 1 is 32768 in int and becomes -32768.
        value = (short) (value + op.getValue());
        return this;
    }

    public Word16 multiplyAdd(int digit, int radix) {
        // The int result is cut to 16 bits, so 10000 * 10 + 5 = 100005 becomes -31067.
        value = (short) (value * radix + digit);
        return this;
    }

    public Word16 divideBy(int operand) {
        // Java integer division truncates toward zero, so -123 / 10 gives -12; NumberValue relies
        // on this to drop the last digit on backspace.
        value = (short) (value / operand);
        return this;
    }

    public Word16 divide(Word16 l)
            throws DivideByZeroException {
        // The check comes before the assignment, so a zero divisor leaves value untouched.
        if (l.getValue() == 0) throw new DivideByZeroException();
        // -32768 / -1 is 32768 in int and wraps back to -32768.
        value = (short) (value / l.getValue());
        return this;
    }

    /**
     * Returns the boxed field itself; callers unbox it or cast it to short.
     */
    public Short getValue() {
        return value;
    }

    public Word16 multiply(Word16 factor) {
        // 300 * 300 is 90000 in int and narrows to 24464.
        value = (short) (value * factor.getValue());
        return this;
    }

    public Word16 or(Word16 l) {
        // Both operands are sign-extended to int, and the cast keeps the low 16 bits, so the
        // result equals a plain 16-bit OR; xor works the same way.
        value = (short) (value | l.getValue());
        return this;
    }

    public Word16 subtract(Word16 subtrahend) {
        value = (short) (value - subtrahend.getValue());
        return this;
    }

    public String toBinaryString() {
        String temp;
        if (value >= 0) {
            // Non-negative values get no leading zeros, so 5 gives "101"; toPaddedBinary fills the
            // width.
            temp = Integer.toBinaryString(value);
        } else {
            // A negative gives 32 digits, so only the last 16 are kept.
            temp = Integer.toBinaryString(value).substring(16);
        }
        return temp;
    }

    public BigNumber toBigNumber() {
        // Goes through the decimal text, so the sign is kept: -1 becomes BigNumber -1, not 65535.
        return new BigNumber(value.toString());
    }

    public String toDecimalString() {
        return value.toString();
    }

    public String toPaddedBinary() {
        StringBuilder s = new StringBuilder(toBinaryString());
        // toBinaryString never returns more than 16 digits, so len is 0 to 15 and the loop ends; 5
        // gets 13 zeros in front.
        int len = 16 - s.length();
        while (len-- != 0) {
            s.insert(0, "0");
        }
        return s.toString();
    }

    public String toHexString() {
        String temp;
        if (value >= 0) {
            // No padding is added: 26 gives "1A".
            temp = Integer.toHexString(value).toUpperCase();
        } else {
            // A negative gives 8 hex digits, and the last 4 are the short: -1 gives "FFFF".
            temp = Integer.toHexString(value).toUpperCase().substring(4);
        }
        return temp;
    }

    public String toOctalString() {
        // The 16 bits are read as unsigned: -1 gives "177777".
        return Integer.toOctalString(value & 0xFFFF);
    }

    public Word16 xor(Word16 l) {
        value = (short) (value ^ l.getValue());
        return this;
    }
}
