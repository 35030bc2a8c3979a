/*
 * An immutable pair whose equality and hash compare contents deeply, so pairs holding arrays
 * compare by their elements rather than by reference.
 */
package io.kontakt.installer_app.common;

import java.util.Arrays;
import java.util.Objects;

public class KontaktPair<First, Second> {

    public final First first;
    public final Second second;

    public KontaktPair(First first, Second second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof KontaktPair)) return false;
        KontaktPair pair = (KontaktPair) o;
        return Objects.deepEquals(pair.first, first) &&
                Objects.deepEquals(pair.second, second);
    }

    @Override
    public int hashCode() {
        // XOR makes the hash symmetric: (a, b) and (b, a) hash alike, and a pair of two equal
        // values hashes to 0.
        return (first == null ? 0 : deepHash(first)) ^
                (second == null ? 0 : deepHash(second));
    }

    private static int deepHash(Object o) {
        // The one-element wrapper adds 31 to the element's deep hash; remove it.
        return Arrays.deepHashCode(new Object[]{o}) - 31;
    }
}
