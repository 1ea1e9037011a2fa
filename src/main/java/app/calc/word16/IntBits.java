/*
 * Holds a signed 32-bit value and changes it in place through calculator operations, each
 * returning this so calls can chain. Arithmetic follows Java int rules and wraps on overflow. Bit
 * patterns come back through setBinary and parseBinary, while the text forms use Java's unsigned
 * binary, octal and hex conversions, so negative values show all 32 bits.
 */
package app.calc.word16;

import app.calc.engine.core.DivideByZeroException;

public class IntBits implements
        Cloneable {

    private Integer value;
    /**
     * Standard constructor
     *
     * @param val
     */
    public IntBits(int val) {
        value = val;
    }

    // Parses a 32-bit two's-complement bit string.
    private int parseBinary(String b) {
        StringBuilder s = new StringBuilder(b);
        // A leading 1 marks a negative pattern: the other bits are inverted and one is subtracted,
        // so a 1 followed by 31 zeros gives -(2^31 - 1) - 1, the int minimum.
        if (s.charAt(0) == '1') {
            s.setCharAt(0, '-');
            for (int i = 1; i < s.length(); i++) {
                if (s.charAt(i) == '1') {
                    s.setCharAt(i, '0');
                } else {
                    s.setCharAt(i, '1');
                }
            }
            return Integer.parseInt(s.toString(), 2) - 1;
        } else {
            return Integer.parseInt(s.toString(), 2);
        }
    }

    public IntBits xor(IntBits l) {
        value = value ^ l.value;
        return this;
    }

    public IntBits add(IntBits op) {
        value = value + op.getValue();
        return this;
    }

    public IntBits multiplyAdd(int digit, int radix) {
        // Enters one digit, so 12 with radix 16 and digit 5 gives 197.
        value = value * radix + digit;
        return this;
    }

    public IntBits and(IntBits l) {
        value = value & l.value;
        return this;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        IntBits ret = (IntBits) super.clone();
        ret.value = value;
        return ret;
    }

    public int compareTo(IntBits l) {
        return value.compareTo(l.getValue());
    }

    public IntBits divideBy(int operand) {
        // Truncates toward zero; a zero operand raises ArithmeticException, not
        // DivideByZeroException.
        value = value / operand;
        return this;
    }

    public IntBits divide(IntBits l)
            throws DivideByZeroException {
        if (l.getValue() == 0) throw new DivideByZeroException();
        value = value / l.getValue();
        return this;
    }

    public Integer getValue() {
        return value;
    }

    public IntBits rotateLeft(IntBits i) {
        // The bits pushed out on the left return through the unsigned right shift. For 0x80000001
        // rotated by 1, x is 2 and the right shift gives 1, so the result is 3. Java masks int
        // shift counts to 5 bits, so a count of 0 shifts right by 32, which is read as 0, and
        // leaves the value as it was.
        int x = value << i.getValue();
        value = value >>> 32 - i.getValue();
        value = value | x;
        return this;
    }

    public IntBits rotateRight(IntBits i) {
        // This mirrors rotateLeft: 0x00000003 rotated right by 1 gives 0x80000001.
        int x = value >>> i.getValue();
        value = value << 32 - i.getValue();
        value = value | x;
        return this;
    }

    public IntBits remainder(IntBits modulus)
            throws DivideByZeroException {
        if (modulus.getValue() == 0) throw new DivideByZeroException();
        value = value % modulus.value;
        return this;
    }

    public IntBits multiply(IntBits factor) {
        value = value * factor.getValue();
        return this;
    }

    public IntBits not() {
        value = ~value;
        return this;
    }

    public IntBits negate() {
        value = -value;
        return this;
    }

    public IntBits or(IntBits l) {
        value = value | l.value;
        return this;
    }

    public IntBits setBinary(String value) {
        StringBuilder value1 = new StringBuilder(value);
        if (value.length() != 32) {
            // Shorter strings get leading zeros up to 32 characters, so they never read as
            // negative.
            int len = 32 - value1.length();
            while (len-- != 0) {
                value1.insert(0, "0");
            }
        }
        this.value = parseBinary(value1.toString());
        return this;
    }

    public void setValue(Integer v) {
        value = v;
    }

    public IntBits shiftLeft(IntBits l) {
        value = value << l.value;
        return this;
    }

    public IntBits shiftRight(IntBits r) {
        // This is an arithmetic shift, so the sign bit is copied in from the left.
        value = value >> r.value;
        return this;
    }

    public IntBits subtract(IntBits subtrahend) {
        value = value - subtrahend.getValue();
        return this;
    }

    @Override
    public String toString() {
        return toDecimalString();
    }

    public String toBinaryString() {
        return Integer.toBinaryString(value);
    }

    public BigNumber toBigNumber() {
        return new BigNumber(value.toString());
    }

    public String toDecimalString() {
        return value.toString();
    }

    public String toPaddedBinary() {
        StringBuilder s = new StringBuilder(Integer.toBinaryString(value));
        int len = 32 - s.length();
        while (len-- != 0) {
            s.insert(0, "0");
        }
        return s.toString();
    }

    public String toHexString() {
        // This is the unsigned form, so -1 gives FFFFFFFF.
        return Integer.toHexString(value).toUpperCase();
    }

    public String toOctalString() {
        return Integer.toOctalString(value);
    }
}
