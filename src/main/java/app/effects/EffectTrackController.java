/*
 * Wraps one TextEffectSource, fixed at construction, as the only state of a track controller.
 */
package app.effects;

/**
 * Ties an effect's range on the timeline to the effect: overlayGroup is the effect that range
 * changes are written into.
 */
public final class EffectTrackController {
    public final TextEffectSource overlayGroup;

    public EffectTrackController(TextEffectSource overlayGroup) {
        this.overlayGroup = overlayGroup;
    }
}
