/*
 * Selects a NumberValue's holder class; MainActivity maps its radio buttons to these by ordinal.
 */
package calc.core.number.model;

/**
 * The data types of the calculator: four integer widths (64, 32, 16 and 8 bits) and the
 * arbitrary-precision real number.
 */
public enum DataType {
    LONG, INTEGER, SHORT, BYTE, REAL_NUMBER
}
