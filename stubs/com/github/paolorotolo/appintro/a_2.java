/*
 * Stand-in for the intro screen of an intro-slides library whose classes no registry serves under
 * these names: a small working replacement with only the members that StartActivity calls.
 */
package com.github.paolorotolo.appintro;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * An activity that shows slides one at a time, with Skip, Next and Done buttons below them.
 * Subclasses add the slides in onCreate and override the callbacks h0, f0 and b0.
 */
public class a_2 extends FragmentActivity {

    private final List<Fragment> slides = new ArrayList<>();
    private int current;
    private boolean fade;
    private FrameLayout slideArea;
    private Button skipButton;
    private Button nextButton;
    private Button doneButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The subclass adds its slides again on every create, so no saved slide is restored.
        super.onCreate(null);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        slideArea = new FrameLayout(this);
        slideArea.setId(View.generateViewId());
        root.addView(slideArea, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(this);
        skipButton = addButton(bar, "Skip");
        nextButton = addButton(bar, "Next");
        doneButton = addButton(bar, "Done");
        root.addView(bar);
        setContentView(root);
        skipButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b0(slides.get(current));
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment old = slides.get(current);
                show(current + 1);
                h0(old, slides.get(current));
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                f0(slides.get(current));
            }
        });
    }

    private Button addButton(LinearLayout bar, String word) {
        Button button = new Button(this);
        button.setText(word);
        bar.addView(button, new LinearLayout.LayoutParams(0,
                LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    private void show(int index) {
        current = index;
        showButtons();
        if (fade) {
            getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out)
                    .replace(slideArea.getId(), slides.get(index)).commit();
        } else {
            getSupportFragmentManager().beginTransaction()
                    .replace(slideArea.getId(), slides.get(index)).commit();
        }
    }

    // Next, or Done on the last slide.
    private void showButtons() {
        boolean last = current == slides.size() - 1;
        nextButton.setVisibility(last ? View.GONE : View.VISIBLE);
        doneButton.setVisibility(last ? View.VISIBLE : View.GONE);
    }

    /**
     * Adds a slide; the first one shows.
     */
    public void T(Fragment slide) {
        slides.add(slide);
        if (slides.size() == 1) {
            show(0);
        } else {
            showButtons();
        }
    }

    /**
     * Shows or hides the Skip button.
     */
    public void l0(boolean showSkip) {
        skipButton.setVisibility(showSkip ? View.VISIBLE : View.GONE);
    }

    /**
     * Fades from one slide to the next.
     */
    public void j0() {
        fade = true;
    }

    /**
     * Called after Next moved from oldFragment to newFragment.
     */
    public void h0(Fragment oldFragment, Fragment newFragment) {
    }

    /**
     * Called when Done is pressed on the last slide.
     */
    public void f0(Fragment currentFragment) {
    }

    /**
     * Called when Skip is pressed.
     */
    public void b0(Fragment currentFragment) {
    }
}
