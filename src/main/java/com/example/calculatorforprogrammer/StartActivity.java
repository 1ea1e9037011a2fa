/*
 * Runs a five-page introduction and then hands over to MainActivity. onCreate styles the system
 * bars on Lollipop and later, resolves five mipmap images by name, and adds one slide per image
 * with its title, text and a shared background color. Done and Skip both start MainActivity and
 * finish this activity, while the remaining overrides only delegate to AppIntro.
 */
package com.example.calculatorforprogrammer;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;

import com.example.calculatorforprogrammer.util.ThemeUtils;
import com.github.paolorotolo.appintro.AppIntro;
import com.github.paolorotolo.appintro.AppIntroFragment;

public class StartActivity extends AppIntro {

    /**
     * TargetApi only silences lint warnings; the runtime version checks below are what keep newer
     * calls off older devices.
     */
    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setStatusBarColor and setNavigationBarColor exist from API 21, so this whole block is
        // skipped on older versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
           
            // A translucent status flag overrides the bar color, and the window paints bar colors
            // only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, so both flags are set before the color.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
          
            window.setStatusBarColor(Color.TRANSPARENT);
                // Reads the current flags and ORs new ones in, so flags already set are kept.
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw behind the transparent
                // status bar.
                int uiOptions = window.getDecorView().getSystemUiVisibility();
                            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                            uiOptions |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                  
            // LIGHT_STATUS_BAR exists from API 23 and switches to dark status icons, so it is
            // added only in the light theme.
            if(!ThemeUtils.isDarkMode(getApplicationContext()) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                uiOptions |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
                 
            window.getDecorView().setSystemUiVisibility(uiOptions);
            window.setNavigationBarColor(getResources().getColor(R.color.gray_one));
        }

        ApplicationInfo appInfo = getApplicationInfo();
        // getIdentifier returns 0 when no mipmap has that name, and that 0 is then passed to the
        // slide as its image.
        int lead0Image = getResources().getIdentifier("lead0","mipmap", appInfo.packageName);
        int lead1Image = getResources().getIdentifier("lead1","mipmap", appInfo.packageName);
        int lead2Image = getResources().getIdentifier("lead2","mipmap", appInfo.packageName);
        int lead3Image = getResources().getIdentifier("lead3","mipmap", appInfo.packageName);
        int lead4Image = getResources().getIdentifier("lead4","mipmap", appInfo.packageName);

        // Each slide takes a title, a description, an image resource and a background color.
        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.lead0_title_string)
                , getResources().getString(R.string.lead0_string)
                , lead0Image, getResources().getColor(R.color.blue_bright)));

        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.lead1_title_string)
                , getResources().getString(R.string.lead1_string)
                , lead1Image, getResources().getColor(R.color.blue_bright)));

        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.lead2_title_string)
                , getResources().getString(R.string.lead2_string)
                , lead2Image, getResources().getColor(R.color.blue_bright)));

        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.lead3_title_string)
                , getResources().getString(R.string.lead3_string)
                , lead3Image, getResources().getColor(R.color.blue_bright)));

        addSlide(AppIntroFragment.newInstance(getResources().getString(R.string.lead4_title_string)
                , getResources().getString(R.string.lead4_string)
                , lead4Image, getResources().getColor(R.color.blue_bright)));

        // The Skip button's press arrives in onSkipPressed.
        showSkipButton(true);
        setFadeAnimation();
        
    }

    @Override
    public void onSlideChanged(Fragment oldFragment, Fragment newFragment) {
        super.onSlideChanged(oldFragment, newFragment);
    }

    /**
     * finish runs after MainActivity starts, so Back from the main screen does not return to the
     * introduction.
     */
    @Override
    public void onDonePressed(Fragment currentFragment) {
        super.onDonePressed(currentFragment);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Skip leads to the same place as Done.
     */
    @Override
    public void onSkipPressed(Fragment currentFragment) {
        super.onSkipPressed(currentFragment);
        
        
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        
        finish();
    }

    /**
     * These lifecycle overrides add nothing beyond the superclass.
     */
    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
