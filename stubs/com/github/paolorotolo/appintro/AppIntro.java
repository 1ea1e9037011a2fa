/*
 * Stand-in for AppIntro, the intro screen of the AppIntro library: a small working replacement
 * with only the members that StartActivity calls. Maven Central serves the library only in
 * releases built on the old support library, whose Fragment type StartActivity's androidx
 * overrides don't take.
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
 * Subclasses add the slides in onCreate and override the callbacks onSlideChanged,
 * onDonePressed and onSkipPressed.
 */
public class AppIntro extends FragmentActivity {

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
                onSkipPressed(slides.get(current));
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Fragment old = slides.get(current);
                // Slides change only through Next here, while the library's own AppIntro also
                // pages them by swiping in a ViewPager and calls onSlideChanged after swipes too.
                show(current + 1);
                onSlideChanged(old, slides.get(current));
            }
        });
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDonePressed(slides.get(current));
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
    public void addSlide(Fragment slide) {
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
    public void showSkipButton(boolean showSkip) {
        skipButton.setVisibility(showSkip ? View.VISIBLE : View.GONE);
    }

    /**
     * Fades from one slide to the next.
     */
    public void setFadeAnimation() {
        fade = true;
    }

    /**
     * Called after Next moved from oldFragment to newFragment.
     */
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
    }

    /**
     * Called when Done is pressed on the last slide.
     */
    public void onDonePressed(Fragment currentFragment) {
    }

    /**
     * Called when Skip is pressed.
     */
    public void onSkipPressed(Fragment currentFragment) {
    }
}
