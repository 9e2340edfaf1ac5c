package com.quarivik.supercleaner.core;

import java.io.Serializable;

public final class jv1
        implements Comparable, Serializable {
    public final nt1 Ꮆ;
    public final ut1 ㅛ;
    public final ut1 ࠁ;

    @Override
    public int compareTo(Object o) {
        jv1 other = (jv1) o;
        lt1 thisEnd = this.Ꮆ.ㆎ(this.ㅛ);
        lt1 otherEnd = other.Ꮆ.ㆎ(other.ㅛ);
        int compare = yh1.㭎(thisEnd.Ꮆ, otherEnd.Ꮆ);
        if (compare == 0) return thisEnd.ㅛ - otherEnd.ㅛ;
        return compare;
    }

    @Override
    public int hashCode() {
        return this.Ꮆ.hashCode()
                ^ this.ㅛ.ㅛ
                ^ Integer.rotateLeft(this.ࠁ.ㅛ, 16);
    }

    public boolean Ꮆ() {
        return this.ࠁ.ㅛ > this.ㅛ.ㅛ;
    }

    public nt1 㦡() {
        return this.Ꮆ.ዣ(this.ࠁ.ㅛ - this.ㅛ.ㅛ);
    }

    public jv1(long totalMillis, ut1 startZone, ut1 endZone) {
        this.Ꮆ = nt1.Ệ(totalMillis, 0, startZone);
        this.ㅛ = startZone;
        this.ࠁ = endZone;
    }

    public jv1(nt1 amount, ut1 start, ut1 end) {
        this.Ꮆ = amount;
        this.ㅛ = start;
        this.ࠁ = end;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof jv1) {
            jv1 other = (jv1) o;
            return this.Ꮆ.equals(other.Ꮆ)
                    && this.ㅛ.equals(other.ㅛ)
                    && this.ࠁ.equals(other.ࠁ);

        }
        return false;
    }

    @Override
    public String toString() {
        String forward = StringDecoder.decode(this.Ꮆ() ? "" : "");

        return StringDecoder.decode("")
                + forward
                + StringDecoder.decode("")
                + this.Ꮆ
                + this.ㅛ
                + StringDecoder.decode("")
                + this.ࠁ
                + ']';
    }
}
