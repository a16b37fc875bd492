package app.effects;

/**
 * Applies range changes from a {@link ThumbLineOverlay} to the text effect of an
 * {@link EffectTrackController}.
 */
public final class ProgressListener implements ThumbLineOverlay.OnRangeChangedListener {
    public final EffectTrackController target;

    @Override
    public void onRangeChanged(long start, long end, long duration) {
        // Start is applied first and duration second; the end argument is never forwarded.
        this.target.overlayGroup.setStartTime(start);
        this.target.overlayGroup.shiftEnd(duration);
    }

    public ProgressListener(EffectTrackController target) {
        this.target = target;
    }
}
