/*
 * Growable list of primitive shorts in data, where only the first size slots are live. The ordered
 * flag picks the mode: when true, inserts and removals shift elements to keep order, and equals
 * and hashCode compare contents; when false, they swap with the last slot in constant time, and
 * equality falls back to identity. reserve and resize return the backing array so callers can
 * write into it directly.
 */
package com.quarivik.supercleaner.core;

public class ShortArrayList {

    /**
     * Slots from index size onward can hold zeros or stale values left behind by removals.
     */
    public short[] data;

    public int size;

    public boolean ordered = true;

    public ShortArrayList() {
        this.data = new short[16];
    }

    public String toString() {
        if (this.size == 0) {
            return StringDecoder.decode("");
        } else {
            short[] items = this.data;
            StringBuilder builder = new StringBuilder(32);
            builder.append('[');
            builder.append(items[0]);
            int i = 1;

            for (int count = size; i < count; ++i) {
                builder.append(StringDecoder.decode(""));
                builder.append(items[i]);
            }
            builder.append(']');
            return builder.toString();
        }
    }

    public ShortArrayList(int capacity) {
        // A capacity of 0 works because the first add grows the array to max(8, 0) = 8; a negative
        // capacity makes the array allocation throw.
        this.data = new short[capacity];
    }

    public boolean equals(Object object) {
        if (object == this) {
            return true;
        } else if (!this.ordered) {
            return false;
        } else if (!(object instanceof ShortArrayList)) {
            return false;
        } else {
            ShortArrayList other = (ShortArrayList) object;
            if (!other.ordered) {
                return false;
            } else {
                int count = size;
                if (count != other.size) {
                    return false;
                } else {
                    short[] items = this.data;
                    short[] otherItems = other.data;
                    int i = 0;

                    // Only live slots are compared, so lists with different capacities but the
                    // same contents are equal.
                    for (int end = size; i < end; ++i) {
                        if (items[i] != otherItems[i]) {
                            return false;
                        }
                    }
                    return true;
                }
            }
        }
    }

    public int hashCode() {
        if (!this.ordered) {
            return super.hashCode();
        } else {
            short[] elements = this.data;
            int hashCode = 1;

            int i = 0;
            for (int count = size; i < count; ++i) {
                // Same scheme as List.hashCode with shorts widened to int; e.g. [1, 2] gives
                // (1*31+1)*31+2 = 994.
                hashCode = hashCode * 31 + elements[i];
            }
            return hashCode;
        }
    }

    public void insert(int index, short value) {
        if (index > this.size) {
            StringBuilder builder = new StringBuilder();
            CommonUtils.appendIntText("", builder, index, "");
            throw new IndexOutOfBoundsException(builder.append(this.size).toString());
        } else {
            short[] items = this.data;
            if (this.size == items.length) {
                // Grows by 1.75x with a floor of 8; e.g. a full 16-slot array grows to 28.
                items = this.growData(Math.max(8, (int) (this.size * 1.75F)));
            }

            if (this.ordered) {
                System.arraycopy(items, index, items, index + 1, this.size - index);
            } else {
                // Moves the displaced element to the end instead of shifting; e.g. inserting 9 at
                // index 0 of [5,6,7] gives [9,6,7,5].
                items[this.size] = items[index];
            }
            this.size++;
            items[index] = value;
        }
    }

    public short get(int index) {
        if (index >= this.size) {
            StringBuilder builder = new StringBuilder();
            CommonUtils.appendIntText("", builder, index, "");
            throw new IndexOutOfBoundsException(builder.append(this.size).toString());
        } else {
            return this.data[index];
        }
    }

    public void add(short value) {
        short[] items = this.data;
        short[] target;
        if (this.size == items.length) {
            target = this.growData(Math.max(8, (int) (this.size * 1.75F)));
        } else {
            target = items;
        }
        target[this.size++] = value;
    }

    /**
     * Makes room for additionalCapacity more elements without changing size; the returned array is
     * replaced if a later call grows the list.
     */
    public short[] reserve(int additionalCapacity) {
        if (additionalCapacity < 0) {
            throw new IllegalArgumentException(CommonUtils.appendIntAndToString("",
                    new StringBuilder(), additionalCapacity));
        } else {
            int required = this.size + additionalCapacity;
            if (required > this.data.length) {
                this.growData(Math.max(8, required));
            }
            return this.data;
        }
    }

    /**
     * Narrowing keeps the low 16 bits; e.g. 70000 is stored as 4464.
     */
    public void addInt(int value) {
        short[] items = this.data;
        short[] target;
        if (this.size == items.length) {
            target = this.growData(Math.max(8, (int) (this.size * 1.75F)));
        } else {
            target = items;
        }
        target[this.size++] = (short) value;
    }

    /**
     * Sets size directly; a larger size exposes never-written slots as zero but brings back old
     * values in slots emptied by removeAt or by an earlier shrink.
     */
    public short[] resize(int newSize) {
        if (newSize < 0) {
            throw new IllegalArgumentException(CommonUtils.appendIntAndToString("",
                    new StringBuilder(), newSize));
        } else {
            if (newSize > this.data.length) {
                this.growData(Math.max(8, newSize));
            }

            this.size = newSize;
            return this.data;
        }
    }

    public short removeAt(int index) {
        if (index >= this.size) {
            StringBuilder builder = new StringBuilder();
            CommonUtils.appendIntText("", builder, index, "");
            throw new IndexOutOfBoundsException(builder.append(this.size).toString());
        } else {
            short[] items = this.data;
            short value = items[index];
            // oldSize is the size before the decrement; the vacated last slot keeps its old value.
            int oldSize = this.size--;
            if (this.ordered) {
                System.arraycopy(items, index + 1, items, index, oldSize - index - 1);
            } else {
                // Fills the gap with the last element; e.g. removing index 0 from [4,5,6] gives
                // [6,5].
                items[index] = items[oldSize - 1];
            }
            return value;
        }
    }

    public short[] growData(int newCapacity) {
        short[] newData = new short[newCapacity];
        System.arraycopy(this.data, 0, newData, 0, Math.min(this.size, newData.length));
        this.data = newData;
        return newData;
    }
}
