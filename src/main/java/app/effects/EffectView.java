package app.effects;

// Marker type passed to TextEffectSource.attachView
public interface EffectView {
}
