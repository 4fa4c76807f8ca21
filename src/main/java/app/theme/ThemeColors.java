/*
 * Static helpers that resolve theme color attributes through MaterialAttributes and combine colors
 * with ColorUtils.
 */
package app.theme;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;

import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public class ThemeColors {
    /**
     * Scales the color's own alpha by alpha/255 using integer division: a color with alpha 128 and
     * an alpha of 128 gives 128*128/255 = 64.
     */
    public static int scaleAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha * Color.alpha(color) / 255);
    }

    public static int resolveThemeColor(Context context, int attribute, int defaultColor) {
        TypedValue typedValue = MaterialAttributes.resolve(context, attribute);
        // A null TypedValue means the attribute did not resolve, so the default is returned.
        if (typedValue != null) {
            return typedValue.data;
        }
        return defaultColor;
    }

    public static int resolveColorByName(Context context, int parentColor, String resourceName) {
        return MaterialAttributes.resolveOrThrow(context, parentColor, resourceName);
    }

    public static int resolveViewColor(View view, int attribute) {
       return MaterialAttributes.resolveOrThrow(view, attribute);
    }

    public static int resolveViewColorOr(View view, int attribute, int defaultColor) {
        return resolveThemeColor(view.getContext(), attribute, defaultColor);
    }

    public static boolean isLight(int color) {
        // Transparent is never light. Any other color is light only if its luminance exceeds 0.5:
        // white (1.0) is light, while mid-gray 0x808080 (about 0.22) is not.
        return color != Color.TRANSPARENT && ColorUtils.calculateLuminance(color) > 0.5d;
    }

    public static int replaceAlpha(int base, int newAlpha) {
        // Draws newAlpha, treated as a color with its own alpha, over base.
        return ColorUtils.compositeColors(newAlpha, base);
    }

    public static int blend(int color1, int color2, float alpha) {
        // Scales color2's alpha by the fraction before drawing it over color1. With alpha 0.5 and
        // an opaque color2, its alpha becomes round(127.5) = 128.
        return replaceAlpha(color1, ColorUtils.setAlphaComponent(color2, Math.round(alpha * Color.alpha(color2))));
    }

    public static int blendViewColors(View view, int color1Attr, int color2Attr, float alpha) {
        int color1 = resolveViewColor(view, color1Attr);
        int color2 = resolveViewColor(view, color2Attr);
        return blend(color1, color2, alpha);
    }
}
