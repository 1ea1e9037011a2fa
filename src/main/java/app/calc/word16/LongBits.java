/*
 * Holds a signed 64-bit value and changes it in place through calculator operations, each
 * returning this so calls can chain. Arithmetic follows Java long rules and wraps on overflow. Bit
 * patterns come back through setBinary and parseBinary, and toBigNumber passes the decimal text to
 * BigNumber, whose scale stays 0.
 */
package app.calc.word16;

import app.calc.engine.core.DivideByZeroException;

public class LongBits implements
        Cloneable {

    private Long value;
    /**
     * Standard constructor
     *
     * @param val
     */
    public LongBits(long val) {
        value = val;
    }

    // Parses a 64-bit two's-complement bit string.
    private long parseBinary(String b) {
        StringBuilder s = new StringBuilder(b);
        // The sign bit becomes '-', the other bits are inverted and one is subtracted, so 64 ones
        // give -0 - 1 = -1.
        if (s.charAt(0) == '1') {
            s.setCharAt(0, '-');
            for (int i = 1; i < s.length(); i++) {
                if (s.charAt(i) == '1') {
                    s.setCharAt(i, '0');
                } else {
                    s.setCharAt(i, '1');
                }
            }
            return Long.parseLong(s.toString(), 2) - 1;
        } else {
            return Long.parseLong(s.toString(), 2);
        }
    }

    public LongBits add(LongBits op) {
        value = value + op.getValue();
        return this;
    }

    public LongBits multiplyAdd(int digit, int radix) {
        // radix and digit are widened to long, and overflow wraps silently.
        value = value * radix + digit;
        return this;
    }

    public LongBits and(LongBits l) {
        value = value & l.getValue();
        return this;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        LongBits ret = (LongBits) super.clone();
        ret.value = value;
        return ret;
    }

    public int compareTo(LongBits l) {
        return value.compareTo(l.getValue());
    }

    public LongBits divideBy(int operand) {
        // Long division truncates toward zero; a zero operand raises ArithmeticException, not
        // DivideByZeroException.
        value = value / operand;
        return this;
    }

    public LongBits divide(LongBits l)
            throws DivideByZeroException {
        if (l.getValue() == 0) throw new DivideByZeroException();
        value = value / l.getValue();
        return this;
    }

    public Long getValue() {
        return value;
    }

    public LongBits rotateLeft(LongBits i) {
        // The shift count is a long, and Java masks it to 6 bits. Bits pushed out on the left
        // return through the unsigned right shift, so rotating 0x8000000000000001 by 1 gives 3. A
        // count of 0 shifts right by 64, which is read as 0, and keeps the value.
        long x = value << i.getValue();
        value = value >>> (64 - i.getValue());
        value = value | x;
        return this;
    }

    public LongBits rotateRight(LongBits i) {
        long x = value >>> i.getValue();
        // This mirrors rotateLeft: 3 rotated right by 1 gives 0x8000000000000001.
        value = value << (64 - i.getValue());
        value = value | x;
        return this;
    }

    public LongBits remainder(LongBits modulus)
            throws DivideByZeroException {
        if (modulus.getValue() == 0) throw new DivideByZeroException();
        // The remainder takes the dividend's sign, so -7 % 2 gives -1.
        value = value % modulus.getValue();
        return this;
    }

    public LongBits multiply(LongBits factor) {
        value = value * factor.getValue();
        return this;
    }

    public LongBits not() {
        // Flipping all bits equals -value - 1, so 5 becomes -6.
        value = ~value;
        return this;
    }

    public LongBits negate() {
        value = -value;
        return this;
    }

    public LongBits or(LongBits l) {
        value = value | l.getValue();
        return this;
    }

    public LongBits setBinary(String value) {
        StringBuilder value1 = new StringBuilder(value);
        if (value.length() != 64) {
            // Shorter strings get leading zeros up to 64 characters, so 101 reads as 5.
            int len = 64 - value1.length();
            while (len-- != 0) {
                value1.insert(0, "0");
            }
        }
        this.value = parseBinary(value1.toString());
        return this;
    }

    public LongBits shiftLeft(LongBits l) {
        value = value << l.getValue();
        return this;
    }

    public LongBits shiftRight(LongBits r) {
        // This is an arithmetic shift that copies the sign bit, so -8 shifted by 1 gives -4.
        value = value >> r.getValue();
        return this;
    }

    public LongBits subtract(LongBits subtrahend) {
        value = value - subtrahend.getValue();
        return this;
    }

    public String toBinaryString() {
        return Long.toBinaryString(value);
    }

    @Override
    public String toString() {
        return toDecimalString();
    }

    public BigNumber toBigNumber() {
        return new BigNumber(value.toString());
    }

    public String toDecimalString() {
        return value.toString();
    }

    public String toPaddedBinary() {
        // Long.toBinaryString gives no leading zeros for non-negative values, so 5 becomes 101 and
        // is padded to 64 digits; negatives already have 64.
        StringBuilder s = new StringBuilder(Long.toBinaryString(value));
        int len = 64 - s.length();
        while (len-- != 0) {
            s.insert(0, "0");
        }
        return s.toString();
    }

    public String toHexString() {
        // This is unsigned hex, so -1 gives 16 F digits.
        return Long.toHexString(value).toUpperCase();
    }

    public String toOctalString() {
        return Long.toOctalString(value);
    }

    public LongBits xor(LongBits l) {
        value = value ^ l.getValue();
        return this;
    }
}
