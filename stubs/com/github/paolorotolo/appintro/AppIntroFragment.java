/*
 * Stand-in for AppIntroFragment, one slide of the AppIntro library: a small working replacement
 * with only the member that StartActivity calls. The releases that Maven Central serves are built
 * on the old support library, not androidx (see AppIntro).
 */
package com.github.paolorotolo.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/**
 * A slide with a title, an image and a description on a background colour.
 */
public class AppIntroFragment extends Fragment {

    /**
     * A slide showing the title, the description and the image (none when imageResId is 0) on the
     * background colour.
     */
    public static AppIntroFragment newInstance(String title, String description, int imageResId,
            int backgroundColor) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("description", description);
        args.putInt("image", imageResId);
        args.putInt("background", backgroundColor);
        AppIntroFragment slide = new AppIntroFragment();
        slide.setArguments(args);
        return slide;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        // The title is built here as child 0 and the image as child 1, which StartActivityTest
        // relies on. The library's own AppIntroFragment inflates its views from a layout resource
        // instead.
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(48, 48, 48, 48);
        layout.setBackgroundColor(args.getInt("background"));
        addText(layout, args.getString("title"), 24);
        if (args.getInt("image") != 0) {
            ImageView image = new ImageView(getContext());
            image.setImageResource(args.getInt("image"));
            image.setPadding(0, 48, 0, 48);
            // The image takes the room that the texts leave, scaled to fit.
            layout.addView(image, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        }
        addText(layout, args.getString("description"), 16);
        return layout;
    }

    private void addText(LinearLayout layout, String text, int size) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(size);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        layout.addView(view);
    }
}
