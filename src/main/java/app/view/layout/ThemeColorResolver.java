/*
 * Resolves colors from a theme attribute or a color resource. applyTextColor$default passes the
 * attribute through resolveColorWithDefaults$default to resolveThemeColor and sets the text color
 * only for a nonzero result. resolveThemeColor prefers the attribute, reading it from the
 * context's theme and calling the optional fallback when the color is 0. Otherwise it looks up
 * colorRes.
 */
package app.view.layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

public final class ThemeColorResolver {
    public static final ThemeColorResolver instance = new ThemeColorResolver();

    public static void applyTextColor$default(ThemeColorResolver themeColorResolver, TextView textView, Context context, Integer attr, Integer defaultAttr, int mask) {
        if ((mask & 4) != 0) {
            defaultAttr = null;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        if (!(textView == null || attr == null)) {
            // A mask of 10 is 8 + 2, so bit 4 is off and the attribute is passed through
            // unchanged.
            int color = resolveColorWithDefaults$default(themeColorResolver, context, null, attr, null, 10);
            // A result of 0 means the theme gave no color for the attribute, and the view's
            // current text color is then kept.
            if (color != 0) {
                textView.setTextColor(color);
            }
        }
    }

    // Only the attribute argument is passed through; the color resource and fallback are always null here.
    public static int resolveColorWithDefaults$default(ThemeColorResolver themeColorResolver, Context context, Integer colorRes, Integer attr, Function0<Integer> fallback, int mask) {
        if ((mask & 4) != 0) {
            attr = null;
        }
        return themeColorResolver.resolveThemeColor(context, null, attr, null);
    }

    public final int resolveThemeColor(Context context, Integer colorRes, Integer attr, Function0<Integer> fallback) {
        Intrinsics.checkNotNullParameter(context, "context");
        if (attr != null) {
            TypedArray obtainStyledAttributes = context.getTheme().obtainStyledAttributes(new int[]{attr.intValue()});
            try {
                // The one-entry array puts the attribute at index 0, and 0 is returned when the
                // theme does not define it.
                int color = obtainStyledAttributes.getColor(0, 0);
                if (color == 0 && fallback != null) {
                    return ((Number) fallback.invoke()).intValue();
                }
                return color;
            } finally {
                // recycle runs in finally, so the TypedArray is released even when the fallback
                // throws.
                obtainStyledAttributes.recycle();
            }
        } else {
            return ContextCompat.getColor(context, colorRes != null ? colorRes.intValue() : 0);
        }
    }
}
