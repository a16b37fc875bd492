/*
 * Owns one java.util.Timer; creating the holder creates the timer, whose background thread starts
 * at that point.
 */
package app.effects;

import java.util.Timer;

public final class TimerHolder {

    public final Timer timer = new Timer();

}
