/*
 * Placeholder panel with no content; it passes a null context to EffectPanel and is never
 * dismissable.
 */
package app.effect;

public final class FilterViewStub extends EffectPanel {
    @Override
    public boolean isDismissable() {
        return false;
    }

    @Override
    public void initView() {
    }

    protected FilterViewStub() {
        super(null);
    }
}
