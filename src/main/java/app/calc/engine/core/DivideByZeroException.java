/*
 * Checked exception for a zero divisor; MainActivity reads its fixed message into an alert dialog.
 */
package app.calc.engine.core;

/**
 * Thrown by the divide and remainder calls of the word16 classes when the divisor is zero. The
 * value being divided is left unchanged.
 */
public class DivideByZeroException extends Exception {

    public DivideByZeroException() {
        super("Cannot divide by zero");
    }
}
