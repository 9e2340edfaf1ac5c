/*
 * An immutable-by-copy list of path segments with an optional extra element, matched one segment
 * at a time against an incoming name. Segments are compared both with the name and with decoded
 * marker strings. appendSegment and withExtra return new copies. The match methods take the index
 * of the segment to test.
 */
package com.quarivik.supercleaner.core;

import androidx.annotation.CheckResult;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PathPattern {
    public static final PathPattern EMPTY = new PathPattern(StringDecoder.decode(""));
    @Nullable
    public KeyPathElement2 extra;
    /**
     * From the varargs constructor this is a fixed-size Arrays.asList view, so segments can only
     * be added to the ArrayList made by the copy constructor.
     */
    public final List<String> segments;

    @Override
    public String toString() {
        return StringDecoder.decode("") + this.segments + StringDecoder.decode("") + (this.extra != null) + '}';
    }

    public PathPattern(String... strArr) {
        this.segments = Arrays.asList(strArr);
    }

    public PathPattern(PathPattern pathPattern) {
        // The segments are copied, but extra is shared by reference.
        this.segments = new ArrayList<>(pathPattern.segments);
        this.extra = pathPattern.extra;
    }

    @CheckResult
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public PathPattern appendSegment(String str) {
        // Copying first is required because add on the Arrays.asList view throws
        // UnsupportedOperationException.
        PathPattern pathPattern = new PathPattern(this);
        pathPattern.segments.add(str);
        return pathPattern;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean isPrefixAt(String str, int i) {
        boolean z = true;
        if (StringDecoder.decode("").equals(str)) {
            return true;
        }
        // Earlier indexes always return true. From the last index onward the segment is read, so i
        // must be below the segment count.
        if (i >= this.segments.size() - 1) {
            if (!((String) this.segments.get(i)).equals(StringDecoder.decode(""))) {
                z = false;
            }
        }
        return z;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean matchesAt(String str, int i) {
        if (StringDecoder.decode("").equals(str)) {
            return true;
        }
        // An index past the end never matches, except for the name that returned true above.
        if (i >= this.segments.size()) {
            return false;
        }
        if (((String) this.segments.get(i)).equals(str) || ((String) this.segments.get(i)).equals(StringDecoder.decode("")) || ((String) this.segments.get(i)).equals(StringDecoder.decode(""))) {
            return true;
        }
        return false;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public int matchKind(String str, int i) {
        if (StringDecoder.decode("").equals(str)) {
            return 0;
        }
        if (!((String) this.segments.get(i)).equals(StringDecoder.decode(""))) {
            return 1;
        }
        if (i == this.segments.size() - 1) {
            return 0;
        }
        return ((String) this.segments.get(i + 1)).equals(str) ? 2 : 0;
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public boolean isPartialMatch(String str, int i) {
        if (i >= this.segments.size()) {
            return false;
        }
        boolean z = true;
        // z2 marks the last segment. Several branches accept only at the end or just before a
        // trailing marker.
        boolean z2 = i == this.segments.size() - 1;
        String str2 = (String) this.segments.get(i);
        if (!str2.equals(StringDecoder.decode(""))) {
            boolean equals = str2.equals(str);
            if (!equals && !str2.equals(StringDecoder.decode(""))) {
                z = false;
            }
            if (z2 || (i == this.segments.size() - 2 && endsWithWildcard())) {
                if (!z) {
                    return false;
                }
                return true;
            }
            return false;
        } else if (!z2 && ((String) this.segments.get(i + 1)).equals(str)) {
            if (i != this.segments.size() - 2) {
                if (i != this.segments.size() - 3 || !endsWithWildcard()) {
                    return false;
                }
                return true;
            }
            return true;
        } else if (z2) {
            return true;
        } else {
            if (i + 1 < this.segments.size() - 1) {
                return false;
            }
            return ((String) this.segments.get(i + 1)).equals(str);
        }
    }

    /**
     * Reads the last element, so the list must not be empty.
     */
    public final boolean endsWithWildcard() {
        List<String> list = this.segments;
        return ((String) list.get(list.size() - 1)).equals(StringDecoder.decode(""));
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public PathPattern withExtra(KeyPathElement2 keyPathElement2) {
        PathPattern pathPattern = new PathPattern(this);
        pathPattern.extra = keyPathElement2;
        return pathPattern;
    }
}
