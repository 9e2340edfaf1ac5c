/*
 * Keeps a transition value with the values before and after it in three final fields; comparison,
 * hashing and equality all read these fields, and isGap and getDateTimeAfter work from the
 * difference between the ㅛ values of offsetAfter and offsetBefore.
 */
package com.quarivik.supercleaner.core;

import java.io.Serializable;

public final class ZoneOffsetTransition
        implements Comparable, Serializable {
    public final nt1 transition;
    public final ut1 offsetBefore;
    public final ut1 offsetAfter;

    /**
     * Orders by the Ꮆ field of transition.ㆎ(offsetBefore), compared through yh1.㭎, then on a tie
     * by the difference of the ㅛ fields; any other argument type fails the cast with
     * ClassCastException.
     */
    @Override
    public int compareTo(Object o) {
        ZoneOffsetTransition other = (ZoneOffsetTransition) o;
        lt1 thisEnd = this.transition.ㆎ(this.offsetBefore);
        lt1 otherEnd = other.transition.ㆎ(other.offsetBefore);
        int compare = yh1.㭎(thisEnd.Ꮆ, otherEnd.Ꮆ);
        if (compare == 0) return thisEnd.ㅛ - otherEnd.ㅛ;
        return compare;
    }

    /**
     * Rotating the after value by 16 bits makes swapping before and after change the hash, which a
     * plain XOR of both would not.
     */
    @Override
    public int hashCode() {
        return this.transition.hashCode()
                ^ this.offsetBefore.ㅛ
                ^ Integer.rotateLeft(this.offsetAfter.ㅛ, 16);
    }

    /**
     * With 3600 before and 7200 after this is true; with equal values it is false.
     */
    public boolean isGap() {
        return this.offsetAfter.ㅛ > this.offsetBefore.ㅛ;
    }

    /**
     * Passes after minus before to transition.ዣ: 3600 before and 7200 after passes 3600, and a
     * drop passes a negative amount.
     */
    public nt1 getDateTimeAfter() {
        return this.transition.ዣ(this.offsetAfter.ㅛ - this.offsetBefore.ㅛ);
    }

    public ZoneOffsetTransition(long totalMillis, ut1 startZone, ut1 endZone) {
        this.transition = nt1.Ệ(totalMillis, 0, startZone);
        this.offsetBefore = startZone;
        this.offsetAfter = endZone;
    }

    public ZoneOffsetTransition(nt1 amount, ut1 start, ut1 end) {
        this.transition = amount;
        this.offsetBefore = start;
        this.offsetAfter = end;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ZoneOffsetTransition) {
            ZoneOffsetTransition other = (ZoneOffsetTransition) o;
            return this.transition.equals(other.transition)
                    && this.offsetBefore.equals(other.offsetBefore)
                    && this.offsetAfter.equals(other.offsetAfter);

        }
        return false;
    }

    @Override
    public String toString() {
        String forward = StringDecoder.decode(this.isGap() ? "" : "");

        return StringDecoder.decode("")
                + forward
                + StringDecoder.decode("")
                + this.transition
                + this.offsetBefore
                + StringDecoder.decode("")
                + this.offsetAfter
                + ']';
    }
}
