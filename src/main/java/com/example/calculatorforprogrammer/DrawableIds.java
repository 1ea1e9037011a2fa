/*
 * Defines two constant tables of integer drawable ids, one of tab icons and one of button icons,
 * as public static fields with no methods.
 */
package com.example.calculatorforprogrammer;

// Drawable resource ids.
public final class DrawableIds {
	
	/**
	 * Six entries. Final fixes only the array reference, so callers can still overwrite individual
	 * elements.
	 */
	public final static int[] tabIcons = {2130837699
           , 2130837700
           , 2130837701
           , 2130837702
           , 2130837703
           , 2130837704};
	
	/**
	 * Twenty-five entries, indexed from zero in the order listed.
	 */
	public final static int[] buttonIcons = {2130837795
           , 2130837796
           , 2130837797
           , 2130837806
           , 2130837807
           , 2130837808
           , 2130837809
           , 2130837810
           , 2130837811
           , 2130837812
           , 2130837813
           , 2130837814
           , 2130837815
           , 2130837816
           , 2130837817
           , 2130837818
           , 2130837819
           , 2130837820
           , 2130837821
           , 2130837822
           , 2130837823
           , 2130837824
           , 2130837825
           , 2130837826
           , 2130837827};
}
