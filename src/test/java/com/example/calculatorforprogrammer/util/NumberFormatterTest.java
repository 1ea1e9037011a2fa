/*
 * Checks the grouping NumberFormatter puts into each radix, and how hexToText reads hex digits as
 * characters.
 */
package com.example.calculatorforprogrammer.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class NumberFormatterTest {

    @Test
    public void decimalGetsCommasAndOctalSpaces() {
        assertEquals("-123,456", NumberFormatter.format("-123456", 10));
        assertEquals("-123", NumberFormatter.format("-123", 10));
        assertEquals("1,234,567.891", NumberFormatter.format("1234567.891", 10));
        assertEquals("1 777", NumberFormatter.format("1777", 8));
    }

    @Test
    public void hexAndBinaryGetGroupsOfFour() {
        assertEquals("0010 1101", NumberFormatter.format("101101", 2));
        assertEquals("FFFF", NumberFormatter.format("FFFF", 16));
        assertEquals("-0005 F3A2", NumberFormatter.format("-5F3A2", 16));
        assertEquals("1A.8", NumberFormatter.format("1A.8", 16));
        // 64 bits make sixteen groups of four. After eight groups, which take 32 digits and 7
        // spaces, index 39 holds a line break.
        String bits = NumberFormatter.format("1" + "0".repeat(63), 2);
        assertEquals(79 + 1, bits.length());
        assertEquals('\n', bits.charAt(39));
    }

    @Test
    public void hexReadsAsTextInPairsFromTheRight() {
        assertEquals("AB", NumberFormatter.hexToText("4142"));
        // With odd length, the pairs from the right are 24, 14 and a lone 4. 0x24 is $, and the
        // other two come out as (char) 0x87, as 0xFF does in the last line.
        assertEquals("\u0087\u0087$", NumberFormatter.hexToText("41424"));
        assertEquals('~', NumberFormatter.toPrintableChar('~'));
        assertEquals((char) 0x87, NumberFormatter.toPrintableChar((char) 0xFF));
    }
}
