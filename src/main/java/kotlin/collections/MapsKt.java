/*
 * A static facade of five methods. Method a forwards to MapsKt__MapsJVMKt and the other four to
 * MapsKt__MapsKt, each passing its arguments unchanged and returning the target's result.
 */
package kotlin.collections;

import java.util.Map;

import kotlin.Pair;

public final class MapsKt extends MapsKt___MapsKt {
    public static int a(int i) {
        return MapsKt__MapsJVMKt.a(i);
    }

    public static <K, V> Map<K, V> d() {
        return MapsKt__MapsKt.d();
    }

    public static <K, V> void f(Map<? super K, ? super V> map, Iterable<? extends Pair<? extends K, ? extends V>> iterable) {
        MapsKt__MapsKt.f(map, iterable);
    }

    public static <K, V> Map<K, V> g(Iterable<? extends Pair<? extends K, ? extends V>> iterable) {
        return MapsKt__MapsKt.g(iterable);
    }

    public static <K, V> Map<K, V> i(Map<? extends K, ? extends V> map) {
        return MapsKt__MapsKt.i(map);
    }
}
