/*
 * Mutable holder for a slider's point position, a step size that defaults to 10, and a limit.
 */
package app.effects;

import android.graphics.Point;

public final class SliderState {
    public Point position;

    public int stepSize = 10;

    public int limit;
}
