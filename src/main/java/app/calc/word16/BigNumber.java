package app.calc.word16;

import app.calc.engine.core.DivideByZeroException;
import java.math.BigDecimal;
import java.math.BigInteger;

/**
 * Holds an arbitrary-precision value during digit entry. The scale field records whether a point
 * was typed and how many fraction digits are kept. Operations change this object and return it.
 */
public class BigNumber implements Cloneable {

    private BigDecimal value;
    // The number of binary digits to display
    private long binaryPrecision = 20;
    // The number of octal digits to display
    private long octalPrecision = 20;
    // The number of hex digits to display
    private long hexPrecision = 20;
    /**
     * The digit-entry scale of this object: 0 while the integer part is
     * entered, otherwise one more than the number of fraction digits kept.
     */
    private int scale = 0;

    /**
     * Standard constructor
     *
     * @param val
     */
    public BigNumber(String val) {
        value = new BigDecimal(val);
    }

    private String binaryFraction() {
        BigInteger integerPart = value.toBigInteger();
        BigDecimal fractionPart =
                value.subtract(new BigDecimal(integerPart));
        StringBuilder fractionalDigits = new StringBuilder("");
        // equals also compares scale, so a fraction of 0.0 (from a value like 5.0) skips this
        // shortcut. The trim loop below then removes the zero digits and the point, giving the
        // same empty result.
        if (fractionPart.equals(BigDecimal.ZERO)) return fractionalDigits.toString();
        // The sign is dropped here; toBinaryString adds it once in front.
        BigDecimal f2 = fractionPart.abs();
        fractionalDigits.append('.');
        int count = 0;
        do {
            // Doubling moves the next bit into the integer part: 0.625 gives 1, 0, 1, so ".101".
            // Digits are cut after binaryPrecision, not rounded.
            int b = f2.multiply(new BigDecimal("2")).intValue();
            f2 = f2.multiply(new BigDecimal("2")).subtract(
                    new BigDecimal(Integer.toString(b)));
            fractionalDigits.append(b);
            count++;
        } while (count < binaryPrecision);
        // Trailing zeros are trimmed, and so is the point if nothing remains after it.
        int index = fractionalDigits.length() - 1;
        while (index >= 0) {
            if (fractionalDigits.charAt(index) == '0') {
                fractionalDigits.deleteCharAt(index--);
            } else {
                if (fractionalDigits.charAt(index) == '.') {
                    fractionalDigits.deleteCharAt(index);
                }
                break;
            }
        }
        return fractionalDigits.toString();
    }

    private String integerBinary() {
        BigInteger integerPart = value.toBigInteger();
        StringBuilder binaryDigits = new StringBuilder("");
        do {
            // mod is never negative and divide truncates toward zero, so a negative yields its
            // magnitude: -5 gives "101". The do-while makes zero yield "0".
            int b = integerPart.mod(new BigInteger("2")).intValue();
            integerPart = integerPart.divide(new BigInteger("2"));
            binaryDigits.insert(0, b);
        } while (!integerPart.equals(BigInteger.ZERO));
        return binaryDigits.toString();
    }

    private char hexDigit(byte b) {
        // Only 0 to 15 reach this switch: 4-bit groups and single hex fraction digits.
        switch (b) {
            case 0:
                return '0';
            case 1:
                return '1';
            case 2:
                return '2';
            case 3:
                return '3';
            case 4:
                return '4';
            case 5:
                return '5';
            case 6:
                return '6';
            case 7:
                return '7';
            case 8:
                return '8';
            case 9:
                return '9';
            case 10:
                return 'A';
            case 11:
                return 'B';
            case 12:
                return 'C';
            case 13:
                return 'D';
            case 14:
                return 'E';
            case 15:
                return 'F';
        }
        return 0;
    }

    public String toOctalString() {
        BigInteger integerPart = value.toBigInteger();
        BigDecimal fractionPart =
                value.subtract(new BigDecimal(integerPart));
        StringBuilder r = new StringBuilder(integerBinary());
        StringBuilder ret = new StringBuilder("");
        // Integer bits are grouped in threes from the right. 13 ("1101") gives "15".
        int index = r.length() - 3;
        while (index > 0) {
            ret.insert(0, Byte.parseByte(r.substring(index, (index + 3)), 2));
            index -= 3;
        }
        index += 3;
        ret.insert(0, Byte.parseByte(r.substring(0, index), 2));
        if (fractionPart.equals(BigDecimal.ZERO)) {
            if (value.compareTo(BigDecimal.ZERO) == -1) {
                ret.insert(0, "-");
            }
            // Scale 1 means a point was typed with no fraction digits yet, so it is shown
            // trailing, as in "5.".
            if (getScale() == 1) {
                ret.append('.');
            }
            return ret.toString();
        }
        BigDecimal f2 = fractionPart.abs();
        ret.append('.');
        int count = 0;
        do {
            // Each multiply by 8 moves the next octal digit into the integer part, and it stays 0
            // to 7 because f2 is below 1.
            int b = f2.multiply(new BigDecimal("8")).intValue();
            f2 = f2.multiply(new BigDecimal("8")).subtract(
                    new BigDecimal(Integer.toString(b)));
            ret.append(b);
            count++;
        } while (count < octalPrecision);
        index = ret.length() - 1;
        while (index >= 0) {
            if (ret.charAt(index) == '0') {
                ret.deleteCharAt(index--);
            } else {
                if (ret.charAt(index) == '.') {
                    ret.deleteCharAt(index);
                }
                break;
            }
        }
        if (value.compareTo(BigDecimal.ZERO) == -1) {
            ret.insert(0, "-");
        }
        if (getScale() == 1) {
            ret.append('.');
        }
        return ret.toString();
    }

    /**
     * Add two numbers
     *
     * @param op
     * @return the sum of the operands
     */
    public BigNumber add(BigNumber op) {
        value = value.add(op.getValue());
        return this;
    }

    /**
     * Append a digit in the given radix.
     *
     * @param digit
     * @param radix
     * @return current value * radix + digit while the scale is 0,
     * otherwise current value + digit / radix^scale
     */
    public BigNumber appendDigit(int digit, int radix) {
        if (getScale() == 0) {
            // For the integer part, 12 with digit 3 in radix 10 becomes 123.
            multiply(new BigNumber(Integer.toString(radix)));
            add(new BigNumber(Integer.toString(digit)));
        } else {
            BigDecimal rd = BigDecimal.valueOf(radix);
            BigDecimal d2 = rd.pow(getScale());
            BigDecimal dv = BigDecimal.valueOf(digit);
            // Exact division. In radix 10 digit 3 at scale 1 adds 0.3, and digit 7 at scale 2 adds
            // 0.07. A non-terminating quotient makes BigDecimal throw ArithmeticException.
            BigDecimal res = dv.divide(d2);
            add(new BigNumber(res.toString()));
            // Raising the scale pads the value to scale - 1 fraction digits, so 5.3 at new scale 3
            // shows 5.30. A digit in radix 8 or 16 needs more decimal digits, and they are kept.
            scale = getScale() + 1;
            value = value.setScale(Math.max(scale - 1, value.scale()));
        }
        return this;
    }


    public int compareTo(BigNumber l) {
        return value.compareTo(l.getValue());
    }

    /**
     * Clones this BigNumber object
     *
     * @return A new BigNumber object which is distinct but equivalent
     * to this object.
     * @throws CloneNotSupportedException
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // super.clone copies the precisions and scale, and the value is rebuilt from its string.
        BigNumber ret = (BigNumber) super.clone();
        ret.value = new BigDecimal(value.toString());
        return ret;
    }

    public BigNumber divideDigit(int radix) {
        // Removes one entered digit. At scale 0 the value is divided and truncated, so 123 with 10
        // gives 12. Otherwise the scale drops by one, which cuts the last fraction digit (5.37 at
        // scale 3 becomes 5.3) or, from scale 1, removes the pending point.
        if (getScale() == 0) {
            try {
                divide(new BigNumber(Integer.toString(radix)));
                setScale(0);
            } catch (DivideByZeroException ex) {
                // A zero divisor is only printed, and the value stays unchanged.
                ex.printStackTrace();
            }
        } else {
            // The last digit in the given radix is cut, so hex 0.18 (0.09375) becomes 0.1 (0.0625).
            BigDecimal unit = BigDecimal.valueOf(radix).pow(Math.max(getScale() - 2, 0));
            BigDecimal cut = new BigDecimal(value.multiply(unit).toBigInteger()).divide(unit);
            scale = getScale() - 1;
            value = cut.setScale(Math.max(scale - 1, cut.scale()));
        }
        return this;
    }

    /**
     * Divide by a BigNumber
     *
     * @param operand      The divisor
     * @return The result (this value divided by the operand)
     * @throws DivideByZeroException Thrown when operand is zero
     */
    public BigNumber divide(BigNumber operand)
            throws DivideByZeroException {
        // compareTo, unlike equals, also treats 0.00 as zero.
        if (operand.getValue().compareTo(BigDecimal.ZERO) == 0) {
            throw new DivideByZeroException();
        }
        try {
            // Exact division throws ArithmeticException when the quotient does not terminate. The
            // fallback keeps 20 fraction digits rounded half up, so 1 / 3 gives
            // 0.33333333333333333333.
            value = value.divide(operand.getValue());
        } catch (ArithmeticException e) {
            value = value.divide(
                    operand.getValue(),
                    20, BigDecimal.ROUND_HALF_UP
            );
        }
        return this;

    }

    /**
     * Get the value of this object
     *
     * @return a BigDecimal value
     */
    public BigDecimal getValue() {
        return value;
    }

    /**
     * Get the scale
     *
     * @return
     */
    public int getScale() {
        return scale;
    }

    /**
     * Tell whether the current value has no fraction and is
     * an integer.
     *
     * @return <code>true</code> if value is an integer
     */
    public boolean isInteger() {
        // compareTo ignores scale, so 5.00 counts as an integer.
        return getValue().compareTo(new BigDecimal(getValue().toBigInteger())) == 0;
    }

    /**
     * Multiply the current value by the operand
     *
     * @param op
     * @return this * operand
     */
    public BigNumber multiply(BigNumber op) {
        value = value.multiply(op.getValue());
        return this;
    }

    public BigNumber negate(){
        value = value.multiply(new BigDecimal("-1"));
        return this;
    }

    /**
     * Set the numeric value of an existing BigNumber object
     * from a String object and take the scale from the parsed value: one more than its fraction
     * digits, or 0 when it has none.
     *
     * @param value
     */
    public void setFromString(String value) {
        this.value = new BigDecimal(value);
        setScale(this.value.scale() > 0 ? this.value.scale() + 1 : 0);
    }

    /**
     * Set the scale of this number
     *
     * @param newScale
     */
    public void setScale(int newScale) {
        scale = newScale;
        // ROUND_DOWN truncates toward zero. 3.789 with setScale(3) keeps 2 fraction digits, giving
        // 3.78, and -3.789 gives -3.78. A larger scale pads with zeros.
        value = (newScale == 0) ? value.setScale(0, BigDecimal.ROUND_DOWN) :
                value.setScale(newScale - 1, BigDecimal.ROUND_DOWN);
    }

    public BigNumber subtract(BigNumber subtrahend) {
        value = value.subtract(subtrahend.getValue());
        return this;
    }

    public String toBinaryString() {
        StringBuilder ret = new StringBuilder("");
        ret.append(integerBinary());
        ret.append(binaryFraction());
        // The sign is added once in front of the magnitude bits, so -2.5 gives "-10.1".
        if (value.compareTo(BigDecimal.ZERO) == -1) {
            ret.insert(0, "-");
        }
        if (getScale() == 1) {
            ret.append('.');
        }
        return ret.toString();
    }

    public ByteBits toByteBits() {
        // byteValue drops the fraction and keeps only the low 8 bits, so 300 becomes 44.
        return new ByteBits(value.byteValue());
    }

    public DoubleBits toDoubleBits() {
        DoubleBits d = new DoubleBits(value.doubleValue());
        // Copying the scale also truncates the converted value to the same number of fraction
        // digits.
        d.setScale(getScale());
        return d;
    }

    public FloatBits toFloatBits() {
        FloatBits f = new FloatBits(value.floatValue());
        f.setScale(getScale());
        return f;
    }

    public IntBits toIntBits() {
        return new IntBits(value.intValue());
    }

    @Override
    public String toString() {
        return toDecimalString();
    }

    public LongBits toLongBits() {
        return new LongBits(value.longValue());
    }

    public Word16 toShortBits() {
        return new Word16(value.shortValue());
    }

    public String toDecimalString() {
        if (getScale() == 1) {
            // Shows the pending point of scale 1 even though the value has no fraction.
            return value.toString() + ".";
        } else {
            return value.toString();
        }
    }

    public String toBinaryRepresentation() {
        return toBinaryString();
    }

    public String toHexString() {
        BigInteger integerPart = value.toBigInteger();
        BigDecimal fractionPart = value.subtract(new BigDecimal(integerPart));
        StringBuilder r = new StringBuilder(integerBinary());
        StringBuilder ih = new StringBuilder("");
        // Integer bits are grouped in fours from the right. 26 ("11010") gives "1A".
        int index = r.length() - 4;
        while (index > 0) {
            ih.insert(0, hexDigit(
                    Byte.parseByte(r.substring(index, (index + 4)), 2)));
            index -= 4;
        }
        index += 4;
        ih.insert(0, hexDigit(
                Byte.parseByte(r.substring(0, index), 2)));
        if (fractionPart.equals(BigDecimal.ZERO)) {
            if (value.compareTo(BigDecimal.ZERO) == -1) {
                ih.insert(0, "-");
            }
            if (getScale() == 1) {
                ih.append('.');
            }
            return ih.toString();
        }
        BigDecimal f2 = fractionPart.abs();
        ih.append('.');
        int count = 0;
        do {
            // Each multiply by 16 moves the next hex digit into the integer part, and it stays 0
            // to 15 because f2 is below 1.
            int j = f2.multiply(new BigDecimal("16")).intValue();
            f2 = f2.multiply(new BigDecimal("16")).subtract(
                    new BigDecimal(Integer.toString(j)));
            ih.append(hexDigit((byte) j));
            count++;
        } while (count < hexPrecision);
        index = ih.length() - 1;
        while (index >= 0) {
            if (ih.charAt(index) == '0') {
                ih.deleteCharAt(index--);
            } else {
                if (ih.charAt(index) == '.') {
                    ih.deleteCharAt(index);
                }
                break;
            }
        }
        if (value.compareTo(BigDecimal.ZERO) == -1) {
            ih.insert(0, "-");
        }
        if (getScale() == 1) {
            ih.append('.');
        }
        return ih.toString();
    }
}
