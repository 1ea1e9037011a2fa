/*
 * Supplies the calculator's on-screen keypad as a fragment. onCreateView inflates
 * fragment_num_keyboard, bindButtons stores each key in a public field, and setButtonListeners
 * wires every key field to a no-argument method on the MainActivity passed to newInstance, so all
 * input handling lives in that activity. onActivityCreated then resizes the equals key from the
 * screen height. Both the listener setup and the resize read the fields that bindButtons fills, so
 * both must run after it; the lifecycle order of onCreateView before onActivityCreated keeps that
 * true for the resize.
 */
package com.example.calculatorforprogrammer.bit;

import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.example.calculatorforprogrammer.MainActivity;
import com.example.calculatorforprogrammer.R;

import java.util.Objects;

public class NumKeyboardFragment extends Fragment {
    /**
     * Tag for the Log.i call in onActivityCreated.
     */
    private static String TAG = "NumKeyboard";
    /**
     * The inflated keypad layout. onCreateView sets it and getView returns it, and every
     * findViewById in bindButtons searches it, so it must be set before bindButtons runs.
     */
    public View rootView;

    /**
     * Key references filled by bindButtons. They stay null until onCreateView has run, and both
     * setButtonListeners and onActivityCreated dereference them.
     */
    public Button clearButton;
    public Button clearOneButton;
    public Button ceButton;
    public Button equalButton;
    public Button orButton;
    public Button xorButton;
    public Button oppositeButton;
    public Button addButton;
    public Button subButton;
    public Button mulButton;
    public Button divideButton;
    public Button num0Button;
    public Button num1Button;
    public Button num2Button;
    public Button num3Button;
    public Button num4Button;
    public Button num5Button;
    public Button num6Button;
    public Button num7Button;
    public Button num8Button;
    public Button num9Button;
    public Button numAButton;
    public Button numBButton;
    public Button numCButton;
    public Button numDButton;
    public Button numEButton;
    public Button numFButton;
    public Button numPointButton;

    /**
     * Every click listener calls this activity directly. newInstance sets it, and it must be
     * non-null before the user taps any key.
     */
    public MainActivity mainActivity;
    /**
     * Creates the fragment and keeps the activity that will receive key presses in a plain field,
     * not in fragment arguments.
     */
    public static NumKeyboardFragment newInstance(MainActivity ma){
        NumKeyboardFragment fragment = new NumKeyboardFragment();
        fragment.mainActivity = ma;
        return fragment;
    }
    /**
     * Returns the layout kept by onCreateView instead of the base Fragment's view, so callers get
     * null before onCreateView runs.
     */
    @Override
    public View getView(){
        return this.rootView;
    }

    /**
     * Sizes the equals key once the view exists. equalButton is bound by then because onCreateView
     * runs before this callback.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Fills displayMetrics with the default display's size in pixels. requireNonNull throws if
        // the fragment has no activity.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Objects.requireNonNull(this.getActivity()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        RelativeLayout.LayoutParams equal_params = (RelativeLayout.LayoutParams) equalButton.getLayoutParams();
        // Logs the add key's height as it stands at this point of the lifecycle.
        Log.i(TAG, "onCreateView: "+addButton.getHeight());
        // The key becomes a square one thirteenth of the screen height, using integer division. A
        // 2340-pixel-tall screen gives 2340 / 13 = 180 pixels for both width and height.
        equal_params.height = equal_params.width = height / 13;
        // Assigning the params again asks the layout to apply the new size.
        this.equalButton.setLayoutParams(equal_params);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to container
        // itself.
        this.rootView = inflater.inflate(R.layout.fragment_num_keyboard, container, false);
        // bindButtons must run first, because the listeners are set on the fields it fills and any
        // null field would throw here.
        this.bindButtons();
        this.setButtonListeners();
        return rootView;
    }

    /**
     * Looks up every key by id inside rootView. A missing id leaves its field null, which
     * setButtonListeners then dereferences.
     */
    public void bindButtons(){
        this.orButton = rootView.findViewById(R.id.or_button);
        this.xorButton = rootView.findViewById(R.id.xor_button);

        this.ceButton = rootView.findViewById(R.id.ce_button);
        this.clearButton = rootView.findViewById(R.id.clear_button);
        this.clearOneButton = rootView.findViewById(R.id.clear_one_button);

        this.numAButton = rootView.findViewById(R.id.num_a_button);
        this.numBButton = rootView.findViewById(R.id.num_b_button);
        this.numCButton = rootView.findViewById(R.id.num_c_button);
        this.numDButton = rootView.findViewById(R.id.num_d_button);
        this.numEButton = rootView.findViewById(R.id.num_e_button);
        this.numFButton = rootView.findViewById(R.id.num_f_button);

        this.num0Button = rootView.findViewById(R.id.num_0_button);
        this.num1Button = rootView.findViewById(R.id.num_1_button);
        this.num2Button = rootView.findViewById(R.id.num_2_button);
        this.num3Button = rootView.findViewById(R.id.num_3_button);
        this.num4Button = rootView.findViewById(R.id.num_4_button);
        this.num5Button = rootView.findViewById(R.id.num_5_button);
        this.num6Button = rootView.findViewById(R.id.num_6_button);
        this.num7Button = rootView.findViewById(R.id.num_7_button);
        this.num8Button = rootView.findViewById(R.id.num_8_button);
        this.num9Button = rootView.findViewById(R.id.num_9_button);

        Button numLeftBracketButton = rootView.findViewById(R.id.bracket_left_button);
        Button numRightBracketButton = rootView.findViewById(R.id.bracket_right_button);

        this.mulButton = rootView.findViewById(R.id.mul_button);
        this.subButton = rootView.findViewById(R.id.sub_button);
        this.addButton = rootView.findViewById(R.id.add_button);
        this.equalButton = rootView.findViewById(R.id.equal_button);
        this.oppositeButton = rootView.findViewById(R.id.opp_button);
        this.divideButton = rootView.findViewById(R.id.divide_button);
        this.numPointButton = rootView.findViewById(R.id.num_point_button);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Each listener only forwards the tap to mainActivity with no argument, so what a key does is
     * decided there; the fragment keeps no calculator state.
     */
    public void setButtonListeners(){
        this.oppositeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.clearBits();
            }
        });
        this.equalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.pressEquals();
            }
        });
        this.divideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.pressDiv();
            }
        });
        this.subButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.pressSub();
            }
        });
        this.mulButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.pressMul();
            }
        });
        this.addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.pressAdd();
            }
        });
        this.ceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.clearEntry();
            }
        });
        this.clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.clearAll();
            }
        });
        this.clearOneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.backspace();
            }
        });
        // The hex letter keys A to F map to inputDigit10 through inputDigit15, one method per
        // digit value.
        this.numAButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit10();
            }
        });
        this.numBButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit11();
            }
        });
        this.numCButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit12();
            }
        });
        this.numDButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit13();
            }
        });
        this.numEButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit14();
            }
        });
        this.numFButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit15();
            }
        });
        // The decimal keys call inputDigit9 down to inputDigit0, each matching its key's digit.
        this.num9Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit9();
            }
        });
        this.num8Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit8();
            }
        });
        this.num7Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit7();
            }
        });
        this.num6Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit6();
            }
        });
        this.num5Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit5();
            }
        });
        this.num4Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit4();
            }
        });
        this.num3Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit3();
            }
        });
        this.num2Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit2();
            }
        });
        this.num1Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit1();
            }
        });
        this.num0Button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.inputDigit0();
            }
        });
        xorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.pressXor();
            }
        });
        orButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.pressOr();
            }
        });
        numPointButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mainActivity.pressDecimal();
            }
        });
    }

    /**
     * Only delegates to super. rootView and the key fields keep the references that onCreateView
     * last set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
