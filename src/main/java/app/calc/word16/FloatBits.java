/*
 * Keeps a float as a BigNumber decimal, parsed from Float.toString so 0.1f is held as 0.1, but
 * shows it by its IEEE 754 32-bit pattern from Float.floatToIntBits. Hex is Java's hexadecimal
 * floating-point text.
 */
package app.calc.word16;

public class FloatBits extends BigNumber {

    public FloatBits(float value) {
        super(Float.valueOf(value).toString());
    }

    @Override
    public String toOctalString() {
        int bits = Float.floatToIntBits(getValue().floatValue());
        return Integer.toOctalString(bits);
    }

    public BigNumber toBigNumber() {
        BigNumber r = new BigNumber(getValue().toString());
        r.setScale(getScale());
        return r;
    }

    @Override
    public String toBinaryString() {
        int val = Float.floatToIntBits(getValue().floatValue());
        return Integer.toBinaryString(val);
    }

    @Override
    public String toBinaryRepresentation() {
        StringBuilder temp = new StringBuilder(this.toBinaryString());
        // Positive floats lose their leading zeros, so 1.0 (0x3F800000) gives 30 digits and is
        // padded to 32.
        int len = 32 - temp.length();
        while (len-- != 0) {
            temp.insert(0, "0");
        }
        return temp.toString();
    }

    @Override
    public String toHexString() {
        return Float.toHexString(getValue().floatValue()).toUpperCase();
    }
}
