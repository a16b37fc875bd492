/*
 * Wraps one hand-gesture detection result: the constructor turns a raw integer gesture code into a
 * HandGestureType, keeps the score and id as final values, and builds a RectF from the two corner
 * points it is given.
 */
package com.alibaba.android.mnnkit.entity;

import android.graphics.RectF;

public class HandGestureDetectionReport {

    /**
     * The Chinese comments name each gesture; label holds the same integer code that the
     * constructor's switch maps from.
     */
    public enum HandGestureType {
        /**
         * 比心
         **/
        HAND_GESTURE_TYPE_FINGER_HEART(0),

        /**
         * 张开手掌（五指分开）
         **/
        HAND_GESTURE_TYPE_HAND_OPEN(1),

        /**
         * 单独伸出食指）
         **/
        HAND_GESTURE_TYPE_INDEX_FINGER(2),

        /**
         * 握拳
         **/
        HAND_GESTURE_TYPE_FIST(3),

        /**
         * 点赞或者OK(拇指伸出）
         **/
        HAND_GESTURE_TYPE_THUMB_UP(4),

        /**
         * 其他
         **/
        HAND_GESTURE_TYPE_OTHER(5);

        /**
         * Set only by the constructor and never read in this class; it matches the numbers in the
         * switch below.
         */
        public int label;

        HandGestureType(int label) {
            this.label = label;
        }
    }

    public final float score;
    public final int id;
    public RectF rect;
    public HandGestureType type;

    /**
     * The cases map codes 0 to 5 one to one onto the enum, and any other code also gives
     * HAND_GESTURE_TYPE_OTHER, so a code of 7 or -1 is read as OTHER rather than causing an error.
     */
    public HandGestureDetectionReport(int type, float score, int id, float x1, float y1, float x2, float y2) {
        switch (type) {
            case 0:
                this.type = HandGestureType.HAND_GESTURE_TYPE_FINGER_HEART;
                break;
            case 1:
                this.type = HandGestureType.HAND_GESTURE_TYPE_HAND_OPEN;
                break;
            case 2:
                this.type = HandGestureType.HAND_GESTURE_TYPE_INDEX_FINGER;
                break;
            case 3:
                this.type = HandGestureType.HAND_GESTURE_TYPE_FIST;
                break;
            case 4:
                this.type = HandGestureType.HAND_GESTURE_TYPE_THUMB_UP;
                break;
            case 5:
                this.type = HandGestureType.HAND_GESTURE_TYPE_OTHER;
                break;
            default:
                this.type = HandGestureType.HAND_GESTURE_TYPE_OTHER;
        }

        this.score = score;
        this.id = id;
        // The coordinates go in as left, top, right and bottom, and RectF does not reorder them,
        // so a box with x1 greater than x2 keeps a negative width.
        rect = new RectF(x1, y1, x2, y2);
    }

}
