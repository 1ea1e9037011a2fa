/*
 * Reports whether the context's current configuration has night mode set, by masking uiMode with
 * UI_MODE_NIGHT_MASK.
 */
package com.example.calculatorforprogrammer.util;

import android.content.Context;
import android.content.res.Configuration;

/**
 * 用以获取当前主题的配置
 */
public class ThemeUtils {
    public static boolean isDarkMode(Context context){
        return (context.getResources().getConfiguration().uiMode &
                Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES;
    }
}
