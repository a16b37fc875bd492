/*
 * Base frame for editor panels that fill themselves when built.
 */
package app.effect;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A panel of the editor; each kind builds its content in initView, which runs on construction.
 */
public abstract class EffectPanel extends FrameLayout {
    protected EffectPanel(Context context) {
        super(context);
        // initView runs inside this constructor, before a subclass's field initializers and
        // constructor body, so it can't use those fields.
        initView();
    }

    /** Whether a tap outside the panel may close it. */
    public abstract boolean isDismissable();

    public abstract void initView();
}
