/*
 * Holds a signed 8-bit value and changes it in place through calculator operations, each returning
 * this so calls can chain. Arithmetic runs in int and is cast back to byte, so results wrap modulo
 * 256. Bit patterns leave through toBinaryString and toPaddedBinary and come back through
 * setBinary and parseBinary, and the rotations use that round trip.
 */
package app.calc.word16;

import app.calc.engine.core.DivideByZeroException;

public class ByteBits implements
        Cloneable {

    private Byte value;
    /**
     * Standard constructor
     *
     * @param val
     */
    public ByteBits(byte val) {
        value = val;
    }

    // Parses an 8-bit two's-complement bit string.
    private byte parseBinary(String b) {
        StringBuilder s = new StringBuilder(b);
        // A leading 1 marks a negative pattern: the sign bit becomes '-', the other bits are
        // inverted and one is subtracted, so 11111111 gives -0 - 1 = -1 and 10000000 gives -127 -
        // 1 = -128.
        if (s.charAt(0) == '1') {
            s.setCharAt(0, '-');
            for (int i = 1; i < s.length(); i++) {
                if (s.charAt(i) == '1') {
                    s.setCharAt(i, '0');
                } else {
                    s.setCharAt(i, '1');
                }
            }
            return (byte) (Byte.parseByte(s.toString(), 2) - 1);
        } else {
            return Byte.parseByte(s.toString(), 2);
        }
    }

    public ByteBits add(ByteBits op) {
        value = (byte) (value + op.getValue());
        return this;
    }

    public ByteBits multiplyAdd(int digit, int radix) {
        // Enters one digit, so 5 with radix 10 and digit 3 gives 53; results past the byte range
        // wrap.
        value = (byte) (value * radix + digit);
        return this;
    }

    public ByteBits and(ByteBits l) {
        value = (byte) (value & l.getValue());
        return this;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        ByteBits ret = (ByteBits) super.clone();
        ret.value = value;
        return ret;
    }

    public int compareTo(ByteBits l) {
        return value.compareTo(l.getValue());
    }

    public ByteBits divideBy(int operand) {
        // Truncates toward zero, so -7 / 2 gives -3; a zero operand raises Java's
        // ArithmeticException, not DivideByZeroException.
        value = (byte) (value / operand);
        return this;
    }

    public ByteBits divide(ByteBits l)
            throws DivideByZeroException {
        if (l.getValue() == 0) throw new DivideByZeroException();
        value = (byte) (value / l.getValue());
        return this;
    }

    public Byte getValue() {
        return value;
    }

    public ByteBits rotateLeft(ByteBits i) {
        // Each pass moves the leftmost of the 8 bits to the right end, so 10000001 rotated once
        // becomes 00000011, which is read back as 3; a count of zero or less changes nothing.
        StringBuilder ret = new StringBuilder(this.toPaddedBinary());
        for (int j = 0; j < i.getValue(); j++) {
            ret.append(ret.charAt(0));
            ret.deleteCharAt(0);
        }
        this.setBinary(ret.toString());
        return this;
    }

    public ByteBits rotateRight(ByteBits i) {
        StringBuilder ret = new StringBuilder(this.toPaddedBinary());
        for (int j = 0; j < i.getValue(); j++) {
            // Index 7 is the rightmost bit; once it is copied to the front, its old copy sits at
            // index 8.
            ret.insert(0, ret.charAt(7));
            ret.deleteCharAt(8);
        }
        this.setBinary(ret.toString());
        return this;
    }

    public ByteBits remainder(ByteBits modulus)
            throws DivideByZeroException {
        if (modulus.getValue() == 0) throw new DivideByZeroException();
        value = (byte) (value % modulus.getValue());
        return this;
    }

    public ByteBits multiply(ByteBits factor) {
        value = (byte) (value * factor.getValue());
        return this;
    }

    public ByteBits not() {
        value = (byte) ~value;
        return this;
    }

    public ByteBits negate() {
        value = (byte) -value;
        return this;
    }

    public ByteBits or(ByteBits l) {
        value = (byte) (value | l.getValue());
        return this;
    }

    public ByteBits setBinary(String value) {
        StringBuilder value1 = new StringBuilder(value);
        // Shorter strings get leading zeros up to 8 characters, so 101 reads as 5 and never as a
        // negative pattern.
        if (value.length() != 8) {
            int len = 8 - value1.length();
            while (len-- != 0) {
                value1.insert(0, "0");
            }
        }
        this.value = parseBinary(value1.toString());
        return this;
    }

    public ByteBits shiftLeft(ByteBits l) {
        // The byte is promoted to int, shifted, and cut back to its low 8 bits, so 1 shifted by 8
        // gives 0.
        value = (byte) (value << l.getValue());
        return this;
    }

    public ByteBits shiftRight(ByteBits r) {
        value = (byte) (value >> r.getValue());
        return this;
    }

    public ByteBits subtract(ByteBits subtrahend) {
        value = (byte) (value - subtrahend.getValue());
        return this;
    }

    public String toBinaryString() {
        String temp;
        if (value >= 0) {
            temp = Integer.toBinaryString(value);
        } else {
            // A negative byte is sign-extended to 32 binary digits, and dropping the first 24
            // keeps its own 8 bits, so -1 gives 11111111. Non-negative values carry no leading
            // zeros.
            temp = Integer.toBinaryString(value).substring(24);
        }
        return temp;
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
        StringBuilder s = new StringBuilder(toBinaryString());
        int len = 8 - s.length();
        while (len-- != 0) {
            s.insert(0, "0");
        }
        return s.toString();
    }

    public String toHexString() {
        String temp;
        if (value >= 0) {
            temp = Integer.toHexString(value).toUpperCase();
        } else {
            // The 8-digit hex form of a negative byte is cut to its last 2 digits in the same way,
            // so -1 gives FF.
            temp = Integer.toHexString(value).toUpperCase().substring(6);
        }
        return temp;
    }

    public String toOctalString() {
        StringBuilder r = new StringBuilder(toBinaryString());
        StringBuilder ret = new StringBuilder("");
        // Groups bits in threes from the right and leaves the leftmost group of 1 to 3 bits for
        // the line after the loop. For 10 (1010) the loop yields 2 and the tail yields 1, giving
        // 12.
        int index = r.length() - 3;
        while (index > 0) {
            ret.insert(0, Byte.parseByte(r.substring(index, (index + 3)), 2));
            index -= 3;
        }
        index += 3;
        ret.insert(0, Byte.parseByte(r.substring(0, index), 2));
        return ret.toString();
    }

    public ByteBits xor(ByteBits l) {
        value = (byte) (value ^ l.getValue());
        return this;
    }
}
