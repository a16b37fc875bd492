package com.briroto.app.entity;

/**
 * Describes an effect by an id, a name, a color string and an effect string, all fixed at
 * construction. Only startTime can change: the constructor leaves it at 0 until setStartTime
 * assigns a value.
 */
public final class Effect {

    public final int id;
    public final String name;
    public int startTime;
    public final String color;
    public final String effect;

    public Effect(int id, String name, String color, String effect) {
        this.id = id;
        this.name = name;
        this.color = color;
        this.effect = effect;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getEffect() {
        return this.effect;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final int getStartTime() {
        return this.startTime;
    }

    public final void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
