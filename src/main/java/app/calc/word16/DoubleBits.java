/*
 * Keeps a double as a BigNumber decimal but shows it by its IEEE 754 64-bit pattern. Octal and
 * binary come from Double.doubleToLongBits, while hex is Java's hexadecimal floating-point text.
 */
package app.calc.word16;

public class DoubleBits extends BigNumber {

    public DoubleBits(double value) {
        super(Double.valueOf(value).toString());
    }

    @Override
    public String toOctalString() {
        return Long.toOctalString(Double.doubleToLongBits(getValue().doubleValue()));
    }

    public BigNumber toBigNumber() {
        BigNumber r = new BigNumber(getValue().toString());
        r.setScale(getScale());
        return r;
    }

    @Override
    public String toBinaryString() {
        long val = Double.doubleToLongBits(getValue().doubleValue());
        return Long.toBinaryString(val);
    }

    @Override
    public String toBinaryRepresentation() {
        StringBuilder temp = new StringBuilder(toBinaryString());
        // Long.toBinaryString drops leading zeros, so 1.0 gives 62 digits and is padded to 64.
        int len = 64 - temp.length();
        while (len-- != 0) {
            temp.insert(0, "0");
        }
        return temp.toString();
    }

    @Override
    public String toHexString() {
        return Double.toHexString(getValue().doubleValue()).toUpperCase();
    }
}
