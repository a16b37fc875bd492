/*
 * Enumerates the kinds of edit effect, with NONE among them.
 */
package app.effect;

/**
 * Edit effect type
 */
public enum EffectType {
    NONE,
    FILTER,
    AUDIO_MIX,
    OVERLAY,
    SUBTITLE,
    MV,
    SOUND,
    FILTER_EFFECT,
    TIME,
    TRANSITION,
    PAINT,
    COVER,
    FONT
}
