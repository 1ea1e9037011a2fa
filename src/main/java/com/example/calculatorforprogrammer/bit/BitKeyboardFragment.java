/*
 * Shows a number as a grid of 64 bit buttons and greys out the bits that the chosen integer width
 * cannot hold. onCreateView inflates the layout, and initViews fills bitButtons so that index i
 * holds the button for bit i. setMode records the width in mode and enables or disables buttons,
 * and showBits uses that stored mode to decide how many low bits of a NumberValue's binary string
 * to paint. setMode and showBits both need initViews to have run first. setMode should come before
 * showBits, because the show methods never touch the greyed-out upper buttons.
 */
package com.example.calculatorforprogrammer.bit;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import calc.core.number.model.DataType;
import calc.core.number.model.NumberValue;

import com.example.calculatorforprogrammer.MainActivity;
import com.example.calculatorforprogrammer.R;

public class BitKeyboardFragment extends Fragment {
	
	/**
	 * initViews fills this with 64 buttons. It is null before onCreateView, so setMode or showBits
	 * called earlier throws NullPointerException.
	 */
	public Button bitButtons[];
    /**
     * Current width. It starts as LONG and changes only through the set*Mode methods, and showBits
     * reads it instead of the value's own type.
     */
    public DataType mode = DataType.LONG;
    public View rootView;
    /**
     * Log tag reads MainActivity, so these lifecycle logs appear under that name.
     */
    private static String TAG = "MainActivity";

    /**
     * Re-enables all 64 buttons but leaves any grey text or zero label from a narrower mode. The
     * next showBits repaints all 64 in black or blue.
     */
    private void setLongMode() {
        mode = DataType.LONG;
        for (int i = 0; i < 64; i++) {
        	bitButtons[i].setClickable(true);
        }
    }
    
    /**
     * Byte width: bits 0 to 7 stay clickable, and bits 8 to 63 are forced to a grey 0 and made
     * unclickable, so the upper bits read as zero.
     */
    private void setByteMode() {
        mode = DataType.BYTE;
        for (int i = 0; i < 8; i++) {
        	bitButtons[i].setClickable(true);
        }
        for (int i = 8; i < 64; i++) {
        	bitButtons[i].setTextColor(getResources().getColor(R.color.gray_word));
        	bitButtons[i].setText("0");
        	bitButtons[i].setClickable(false);
        }
    }
    
    /**
     * Same pattern with the boundary at 32. Switching from LONG to INTEGER, for example, blanks
     * buttons 32 to 63 even if they showed 1.
     */
    private void setIntegerMode() {
        mode = DataType.INTEGER;
        for (int i = 0; i < 32; i++) {
        	bitButtons[i].setClickable(true);
        }
        for (int i = 32; i < 64; i++) {
        	bitButtons[i].setTextColor(getResources().getColor(R.color.gray_word));
        	bitButtons[i].setText("0");
        	bitButtons[i].setClickable(false);
        }
    }
    
    /**
     * Same pattern with the boundary at 16, leaving 48 buttons greyed.
     */
    private void setShortMode() {
        mode = DataType.SHORT;
        for (int i = 0; i < 16; i++) {
        	bitButtons[i].setClickable(true);
        }
        for (int i = 16; i < 64; i++) {
        	bitButtons[i].setTextColor(getResources().getColor(R.color.gray_word));
        	bitButtons[i].setText("0");
        	bitButtons[i].setClickable(false);
        }
    }
    
    /**
     * Public, unlike the other width setters. It disables all 64 buttons and shows grey zeros, and
     * showBits leaves them unchanged because its REAL_NUMBER case draws nothing.
     */
    public void setRealNumberMode() {
        mode = DataType.REAL_NUMBER;
        for (int i = 0; i < 64; i++) {
        	bitButtons[i].setTextColor(getResources().getColor(R.color.gray_word));
        	bitButtons[i].setText("0");
        	bitButtons[i].setClickable(false);
        }
    }

    /**
     * Builds a fragment with no arguments, so mode starts as LONG and the view fields stay null
     * until onCreateView.
     */
    public static BitKeyboardFragment newInstance(MainActivity callback) {
    	Log.d(TAG,"Bit newInstance");
        BitKeyboardFragment mainFragment = new BitKeyboardFragment();
        return mainFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d(TAG,"Bit onCreate");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	Log.d(TAG,"Bit onCreateView");
    	// attachToRoot is false because the fragment manager adds the returned view to the
    	// container itself.
    	rootView = inflater.inflate(R.layout.fragment_bit_keyboard, container, false);
        // Must run after rootView is assigned, since every lookup in initViews goes through it.
        initViews();
        return rootView;
    }

    public void initViews() {
    	Log.d(TAG,"Bit initFragment");
    	
    	// A fresh array is built on each view creation, so a recreated view replaces the old
    	// button references.
    	bitButtons = new Button[64];
    	
    	// Array index equals the number in the id, and the show methods rely on index 0 being the
    	// lowest bit.
    	bitButtons[0] = (Button) rootView.findViewById(R.id.bit0);
    	bitButtons[1] = (Button) rootView.findViewById(R.id.bit1);
    	bitButtons[2] = (Button) rootView.findViewById(R.id.bit2);
    	bitButtons[3] = (Button) rootView.findViewById(R.id.bit3);
    	bitButtons[4] = (Button) rootView.findViewById(R.id.bit4);
    	bitButtons[5] = (Button) rootView.findViewById(R.id.bit5);
    	bitButtons[6] = (Button) rootView.findViewById(R.id.bit6);
    	bitButtons[7] = (Button) rootView.findViewById(R.id.bit7);
    	bitButtons[8] = (Button) rootView.findViewById(R.id.bit8);
    	bitButtons[9] = (Button) rootView.findViewById(R.id.bit9);
    	bitButtons[10] = (Button) rootView.findViewById(R.id.bit10);
    	bitButtons[11] = (Button) rootView.findViewById(R.id.bit11);
    	bitButtons[12] = (Button) rootView.findViewById(R.id.bit12);
    	bitButtons[13] = (Button) rootView.findViewById(R.id.bit13);
    	bitButtons[14] = (Button) rootView.findViewById(R.id.bit14);
    	bitButtons[15] = (Button) rootView.findViewById(R.id.bit15);
    	bitButtons[16] = (Button) rootView.findViewById(R.id.bit16);
    	bitButtons[17] = (Button) rootView.findViewById(R.id.bit17);
    	bitButtons[18] = (Button) rootView.findViewById(R.id.bit18);
    	bitButtons[19] = (Button) rootView.findViewById(R.id.bit19);
    	bitButtons[20] = (Button) rootView.findViewById(R.id.bit20);
    	bitButtons[21] = (Button) rootView.findViewById(R.id.bit21);
    	bitButtons[22] = (Button) rootView.findViewById(R.id.bit22);
    	bitButtons[23] = (Button) rootView.findViewById(R.id.bit23);
    	bitButtons[24] = (Button) rootView.findViewById(R.id.bit24);
    	bitButtons[25] = (Button) rootView.findViewById(R.id.bit25);
    	bitButtons[26] = (Button) rootView.findViewById(R.id.bit26);
    	bitButtons[27] = (Button) rootView.findViewById(R.id.bit27);
    	bitButtons[28] = (Button) rootView.findViewById(R.id.bit28);
    	bitButtons[29] = (Button) rootView.findViewById(R.id.bit29);
    	bitButtons[30] = (Button) rootView.findViewById(R.id.bit30);
    	bitButtons[31] = (Button) rootView.findViewById(R.id.bit31);
    	bitButtons[32] = (Button) rootView.findViewById(R.id.bit32);
    	bitButtons[33] = (Button) rootView.findViewById(R.id.bit33);
    	bitButtons[34] = (Button) rootView.findViewById(R.id.bit34);
    	bitButtons[35] = (Button) rootView.findViewById(R.id.bit35);
    	bitButtons[36] = (Button) rootView.findViewById(R.id.bit36);
    	bitButtons[37] = (Button) rootView.findViewById(R.id.bit37);
    	bitButtons[38] = (Button) rootView.findViewById(R.id.bit38);
    	bitButtons[39] = (Button) rootView.findViewById(R.id.bit39);
    	bitButtons[40] = (Button) rootView.findViewById(R.id.bit40);
    	bitButtons[41] = (Button) rootView.findViewById(R.id.bit41);
    	bitButtons[42] = (Button) rootView.findViewById(R.id.bit42);
    	bitButtons[43] = (Button) rootView.findViewById(R.id.bit43);
    	bitButtons[44] = (Button) rootView.findViewById(R.id.bit44);
    	bitButtons[45] = (Button) rootView.findViewById(R.id.bit45);
    	bitButtons[46] = (Button) rootView.findViewById(R.id.bit46);
    	bitButtons[47] = (Button) rootView.findViewById(R.id.bit47);
    	bitButtons[48] = (Button) rootView.findViewById(R.id.bit48);
    	bitButtons[49] = (Button) rootView.findViewById(R.id.bit49);
    	bitButtons[50] = (Button) rootView.findViewById(R.id.bit50);
    	bitButtons[51] = (Button) rootView.findViewById(R.id.bit51);
    	bitButtons[52] = (Button) rootView.findViewById(R.id.bit52);
    	bitButtons[53] = (Button) rootView.findViewById(R.id.bit53);
    	bitButtons[54] = (Button) rootView.findViewById(R.id.bit54);
    	bitButtons[55] = (Button) rootView.findViewById(R.id.bit55);
    	bitButtons[56] = (Button) rootView.findViewById(R.id.bit56);
    	bitButtons[57] = (Button) rootView.findViewById(R.id.bit57);
    	bitButtons[58] = (Button) rootView.findViewById(R.id.bit58);
    	bitButtons[59] = (Button) rootView.findViewById(R.id.bit59);
    	bitButtons[60] = (Button) rootView.findViewById(R.id.bit60);
    	bitButtons[61] = (Button) rootView.findViewById(R.id.bit61);
    	bitButtons[62] = (Button) rootView.findViewById(R.id.bit62);
    	bitButtons[63] = (Button) rootView.findViewById(R.id.bit63);
    	
		TextView bitFlag0 = (TextView) rootView.findViewById(R.id.bit_flag_0);
		TextView bitFlag4 = (TextView) rootView.findViewById(R.id.bit_flag_4);
		TextView bitFlag8 = (TextView) rootView.findViewById(R.id.bit_flag_8);
		TextView bitFlag12 = (TextView) rootView.findViewById(R.id.bit_flag_12);
		TextView bitFlag16 = (TextView) rootView.findViewById(R.id.bit_flag_16);
		TextView bitFlag20 = (TextView) rootView.findViewById(R.id.bit_flag_20);
		TextView bitFlag24 = (TextView) rootView.findViewById(R.id.bit_flag_24);
		TextView bitFlag28 = (TextView) rootView.findViewById(R.id.bit_flag_28);
		TextView bitFlag32 = (TextView) rootView.findViewById(R.id.bit_flag_32);
		TextView bitFlag36 = (TextView) rootView.findViewById(R.id.bit_flag_36);
		TextView bitFlag40 = (TextView) rootView.findViewById(R.id.bit_flag_40);
		TextView bitFlag44 = (TextView) rootView.findViewById(R.id.bit_flag_44);
		TextView bitFlag48 = (TextView) rootView.findViewById(R.id.bit_flag_48);
		TextView bitFlag52 = (TextView) rootView.findViewById(R.id.bit_flag_52);
		TextView bitFlag56 = (TextView) rootView.findViewById(R.id.bit_flag_56);
		TextView bitFlag60 = (TextView) rootView.findViewById(R.id.bit_flag_60);
    }
    
    /**
     * Reverses the binary string so that, for a most-significant-first string, charAt(i) is bit i.
     * For 00000101 the reverse is 10100000, so buttons 0 and 2 show a blue 1 and the rest a black
     * 0. The string needs at least 8 characters or charAt throws StringIndexOutOfBoundsException,
     * and only the first 8 buttons change.
     */
    public void showByteBits(NumberValue value) {
    	String str = value.toBinaryString();
        str = new StringBuilder(str).reverse().toString();
        for (int i=0; i < 8; i++) {
        	bitButtons[i].setText(String.valueOf(str.charAt(i)));
        	if (str.charAt(i) == '1') {
        		bitButtons[i].setTextColor(getResources().getColor(R.color.blue));
        	} else {
        		bitButtons[i].setTextColor(getResources().getColor(R.color.black));
        	} 
        }
    }
    
    /**
     * Works like showByteBits over 16 buttons, so the string needs at least 16 characters.
     */
    public void showShortBits(NumberValue value) {
    	String str = value.toBinaryString();
        str = new StringBuilder(str).reverse().toString();
        for (int i=0; i < 16; i++) {
        	bitButtons[i].setText(String.valueOf(str.charAt(i)));
        	if (str.charAt(i) == '1') {
        		bitButtons[i].setTextColor(getResources().getColor(R.color.blue));
        	} else {
        		bitButtons[i].setTextColor(getResources().getColor(R.color.black));
        	} 
        }
    }
    
    /**
     * Covers 32 buttons. A shorter string throws partway through, after some buttons are already
     * updated.
     */
    public void showIntegerBits(NumberValue value) {
    	String str = value.toBinaryString();
    	str = new StringBuilder(str).reverse().toString();
        for (int i=0; i < 32; i++) {
        	bitButtons[i].setText(String.valueOf(str.charAt(i)));
        	if (str.charAt(i) == '1') {
        		bitButtons[i].setTextColor(getResources().getColor(R.color.blue));
        	} else {
        		bitButtons[i].setTextColor(getResources().getColor(R.color.black));
        	} 
        }
    }
   
    /**
     * Covers all 64 buttons, so a string shorter than 64 characters throws before the top buttons
     * are painted.
     */
    public void showLongBits(NumberValue value) {
    	String str = value.toBinaryString();
    	str = new StringBuilder(str).reverse().toString();
        for (int i=0; i < 64; i++) {
        	bitButtons[i].setText(String.valueOf(str.charAt(i)));
        	if (str.charAt(i) == '1') {
        		bitButtons[i].setTextColor(getResources().getColor(R.color.blue));
        	} else {
        		bitButtons[i].setTextColor(getResources().getColor(R.color.black));
        	}
        }
    }
    
    /**
     * Dispatches on the stored mode, not on the value. A value whose string is narrower than that
     * mode's width throws in the chosen method. REAL_NUMBER, and any constant not listed, draws
     * nothing, and a null mode throws NullPointerException at the switch.
     */
    public void showBits( NumberValue value) {
    	switch (mode) {
    	case LONG:
    		showLongBits(value);
    		break;
    	case INTEGER:
    		showIntegerBits(value);
    		break;
    	case SHORT:
    		showShortBits(value);
    		break;
    	case BYTE:
    		showByteBits(value);
    		break;
    	case REAL_NUMBER:
    		break;
    	}
    }
    
    /**
     * Any type other than the four integer widths falls to the default case and disables every
     * bit. Like showBits, it throws on a null argument.
     */
    public void setMode(DataType shiftMode) {
        switch (shiftMode) {
            case LONG:
                setLongMode();
                break;
            case INTEGER:
                setIntegerMode();
                break;
            case SHORT:
                setShortMode();
                break;
            case BYTE:
                setByteMode();
                break;
            default:
                setRealNumberMode();
                break;
        }
    }

    @Override
    public void onStart() {
    	super.onStart();
    }

    /**
     * Only delegates. rootView and bitButtons keep referring to the destroyed views until
     * onCreateView runs again.
     */
    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    }

}
