/*
 * Contract for something that has a duration and a settable position.
 */
package app.effect;

public interface Timed {
    long getPosition();

    long getDuration();

    void setPosition(final long v);
}
