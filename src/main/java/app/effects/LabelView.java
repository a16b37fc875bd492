package app.effects;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * View holding a label text and an icon with its size.
 */
public class LabelView extends View {

    /**
     * Nothing in this class reads these fields or redraws when they change.
     */
    public CharSequence text;

    public Drawable icon;

    public int iconSize;

    public LabelView(Context context) {
        super(context);
    }
}
