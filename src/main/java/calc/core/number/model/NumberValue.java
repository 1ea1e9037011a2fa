/*
 * Gives the calculator screen one value whose arithmetic, digit entry and radix text follow its
 * DataType. The type is fixed at construction. Every method switches on it to reach the one holder
 * field that type uses, then delegates to that holder's own method. Conversion always goes through
 * BigNumber: the current holder produces one, and the private constructor narrows it into the new
 * type's holder. Binary operations are dispatched twice, first on the type and then on the
 * operator character, by overloads that each take one holder class.
 */
package calc.core.number.model;

import app.calc.engine.core.DivideByZeroException;
import app.calc.word16.BigNumber;
import app.calc.word16.ByteBits;
import app.calc.word16.IntBits;
import app.calc.word16.LongBits;
import app.calc.word16.Word16;

/**
 * One value of one DataType, held in the matching word16 class (ByteBits, Word16, IntBits, LongBits
 * or BigNumber), whose own methods do the work. Operations change this object.
 */
public class NumberValue {

    /**
     * Final, so a value never changes type; convertTo builds a new object instead.
     */
    private final DataType type;
    // Only the field of this value's type is set.
    private ByteBits byteBits;
    private Word16 shortBits;
    private IntBits intBits;
    private LongBits longBits;
    private BigNumber real;

    /**
     * Zero of the given type
     *
     * @param type
     */
    public NumberValue(DataType type) {
        // Zero is built as BigNumber "0" and narrowed like any conversion, so all five types start
        // down the same path.
        this(type, new BigNumber("0"));
    }

    /**
     * REAL_NUMBER is the default branch, so it keeps the passed BigNumber itself as its holder,
     * while each integer type narrows it into a new holder.
     */
    private NumberValue(DataType type, BigNumber big) {
        this.type = type;
        switch (type) {
            case BYTE:
                byteBits = big.toByteBits();
                break;
            case SHORT:
                shortBits = big.toShortBits();
                break;
            case INTEGER:
                intBits = big.toIntBits();
                break;
            case LONG:
                longBits = big.toLongBits();
                break;
            default:
                real = big;
        }
    }

    /**
     * The same value in another type, converted through BigNumber: a narrower integer type keeps
     * the low bits, and a real number loses its fraction.
     */
    public NumberValue convertTo(DataType newType) {
        // NumberValueTest traces both cases: LONG -1 becomes SHORT "FFFF" and BYTE "FF", and real
        // -2.5 becomes BYTE -2, cut toward zero.
        return new NumberValue(newType, toBigNumber());
    }

    private BigNumber toBigNumber() {
        // The inverse of the constructor's switch; for REAL_NUMBER it returns the held BigNumber
        // itself, so converting a real to REAL_NUMBER gives a new NumberValue sharing that object.
        switch (type) {
            case BYTE:
                return byteBits.toBigNumber();
            case SHORT:
                return shortBits.toBigNumber();
            case INTEGER:
                return intBits.toBigNumber();
            case LONG:
                return longBits.toBigNumber();
            default:
                return real;
        }
    }

    /**
     * Appends a digit in the given radix. The integer types wrap at their width, and a real number
     * takes it after the point once point() was called.
     */
    public void appendDigit(int digit, int radix) {
        // For integers this is value * radix + digit in the holder's width: a BYTE holding 100
        // takes a decimal 5 as 1005, which wraps to -19.
        switch (type) {
            case BYTE:
                byteBits.multiplyAdd(digit, radix);
                break;
            case SHORT:
                shortBits.multiplyAdd(digit, radix);
                break;
            case INTEGER:
                intBits.multiplyAdd(digit, radix);
                break;
            case LONG:
                longBits.multiplyAdd(digit, radix);
                break;
            default:
                real.appendDigit(digit, radix);
        }
    }

    /**
     * Removes the last digit entered in the given radix.
     */
    public void backspace(int radix) {
        // Integer holders divide by the radix, truncating toward zero: hex AB (171) becomes A
        // (10), and -123 becomes -12. A real number drops its last fraction digit, then the point,
        // then integer digits, as the tests trace 123.37 to 123.3, 123. and 123.
        switch (type) {
            case BYTE:
                byteBits.divideBy(radix);
                break;
            case SHORT:
                shortBits.divideBy(radix);
                break;
            case INTEGER:
                intBits.divideBy(radix);
                break;
            case LONG:
                longBits.divideBy(radix);
                break;
            default:
                real.divideDigit(radix);
        }
    }

    /**
     * Starts the fraction of a real number, through BigNumber's scale. Other types have no point.
     */
    public void point() {
        // The scale check keeps a second point press from resetting fraction digits already typed;
        // scale 1 is a point with no fraction digits yet, shown as a trailing ".".
        if (type == DataType.REAL_NUMBER && real.getScale() == 0) {
            real.setScale(1);
        }
    }

    /**
     * Sets this to this operator operand, where operator is '+', '-', '*', '/', '|' (OR) or '^'
     * (XOR). Both values must be of this type. BigNumber has no OR or XOR, so they leave a real
     * number as it is.
     *
     * @throws DivideByZeroException when dividing by zero, and this stays unchanged
     */
    public void calculate(char operator, NumberValue operand) throws DivideByZeroException {
        // The result lands in this value's own holder; MainActivity then uses this object as the
        // new display value.
        switch (type) {
            case BYTE:
                calculate(operator, byteBits, operand.byteBits);
                break;
            case SHORT:
                calculate(operator, shortBits, operand.shortBits);
                break;
            case INTEGER:
                calculate(operator, intBits, operand.intBits);
                break;
            case LONG:
                calculate(operator, longBits, operand.longBits);
                break;
            default:
                calculate(operator, real, operand.real);
        }
    }

    /**
     * An operator outside the six cases matches no case and leaves a unchanged; the same holds for
     * the other overloads.
     */
    private static void calculate(char operator, ByteBits a, ByteBits b) throws DivideByZeroException {
        switch (operator) {
            case '+': a.add(b); break;
            case '-': a.subtract(b); break;
            case '*': a.multiply(b); break;
            // Divide throws before a changes, which lets the caller keep both operands after a
            // zero divisor, as NumberValueTest checks for every type.
            case '/': a.divide(b); break;
            case '|': a.or(b); break;
            case '^': a.xor(b); break;
        }
    }

    private static void calculate(char operator, Word16 a, Word16 b) throws DivideByZeroException {
        switch (operator) {
            case '+': a.add(b); break;
            case '-': a.subtract(b); break;
            case '*': a.multiply(b); break;
            case '/': a.divide(b); break;
            case '|': a.or(b); break;
            case '^': a.xor(b); break;
        }
    }

    private static void calculate(char operator, IntBits a, IntBits b) throws DivideByZeroException {
        switch (operator) {
            case '+': a.add(b); break;
            case '-': a.subtract(b); break;
            case '*': a.multiply(b); break;
            case '/': a.divide(b); break;
            case '|': a.or(b); break;
            case '^': a.xor(b); break;
        }
    }

    private static void calculate(char operator, LongBits a, LongBits b) throws DivideByZeroException {
        switch (operator) {
            case '+': a.add(b); break;
            case '-': a.subtract(b); break;
            case '*': a.multiply(b); break;
            case '/': a.divide(b); break;
            case '|': a.or(b); break;
            case '^': a.xor(b); break;
        }
    }

    /**
     * A zero with trailing decimals still counts as zero: the tests divide by "0.00" and expect
     * the exception.
     */
    private static void calculate(char operator, BigNumber a, BigNumber b) throws DivideByZeroException {
        switch (operator) {
            case '+': a.add(b); break;
            case '-': a.subtract(b); break;
            case '*': a.multiply(b); break;
            case '/': a.divide(b); break;
        }
    }

    /**
     * Negative integers come out as their raw bits at full width: -1 gives FF for BYTE and FFFF
     * for SHORT, while a real -26.5 keeps its sign as -1A.8.
     */
    public String toHexString() {
        switch (type) {
            case BYTE:
                return byteBits.toHexString();
            case SHORT:
                return shortBits.toHexString();
            case INTEGER:
                return intBits.toHexString();
            case LONG:
                return longBits.toHexString();
            default:
                return real.toHexString();
        }
    }

    public String toDecimalString() {
        switch (type) {
            case BYTE:
                return byteBits.toDecimalString();
            case SHORT:
                return shortBits.toDecimalString();
            case INTEGER:
                return intBits.toDecimalString();
            case LONG:
                return longBits.toDecimalString();
            default:
                return real.toDecimalString();
        }
    }

    /**
     * Octal for negative integers also uses the unsigned bits: -1 gives 377, 177777, 37777777777
     * and 1777777777777777777777 for the four widths.
     */
    public String toOctalString() {
        switch (type) {
            case BYTE:
                return byteBits.toOctalString();
            case SHORT:
                return shortBits.toOctalString();
            case INTEGER:
                return intBits.toOctalString();
            case LONG:
                return longBits.toOctalString();
            default:
                return real.toOctalString();
        }
    }

    /**
     * The bits, padded with zeros to the type's width (8, 16, 32 or 64), as the bit view reads
     * them; a real number gives its binary digits.
     */
    public String toBinaryString() {
        // A real number keeps its sign and point unpadded: -2.5 gives "-10.1".
        switch (type) {
            case BYTE:
                return byteBits.toPaddedBinary();
            case SHORT:
                return shortBits.toPaddedBinary();
            case INTEGER:
                return intBits.toPaddedBinary();
            case LONG:
                return longBits.toPaddedBinary();
            default:
                return real.toBinaryString();
        }
    }
}
