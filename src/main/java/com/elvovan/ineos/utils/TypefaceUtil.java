package com.elvovan.ineos.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.lang.reflect.Field;

/**
 * Replaces one of Typeface's static default faces (e.g. "MONOSPACE") with a font from the assets,
 * so every view whose theme asks for that face shows the app font.
 */
public class TypefaceUtil {

    /**
     * Never throws: it runs in Application.onCreate, and a missing asset or an inaccessible field
     * only leaves the system face in place.
     */
    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetPath) {
        try {
            Typeface customFont = Typeface.createFromAsset(context.getAssets(), fontAssetPath);
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, customFont);
        } catch (Exception e) {
            Logs.e("typeface", "Can not set " + staticTypefaceFieldName + ": " + e);
        }
    }
}
