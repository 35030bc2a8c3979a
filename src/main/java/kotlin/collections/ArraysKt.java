/*
 * A static facade. Each of its fifteen methods passes its arguments unchanged to the same-named
 * static method on either ArraysKt___ArraysKt or ArraysKt___ArraysJvmKt and returns that result.
 * Callers therefore reach both targets through one class name. Redeclaring a static method here
 * hides any inherited one of the same signature, so calls made through ArraysKt land on these
 * forwards.
 */
package kotlin.collections;

import java.util.Comparator;
import java.util.List;

public final class ArraysKt extends ArraysKt___ArraysKt {
    public static <T> List<T> A(T[] array) {
        return ArraysKt___ArraysKt.A(array);
    }

    public static <T> List<T> b(T[] array) {
        // This method and the five after it call ArraysKt___ArraysJvmKt rather than
        // ArraysKt___ArraysKt. Retargeting a method means changing only its own forward.
        return ArraysKt___ArraysJvmKt.b(array);
    }

    public static Object[] d(Object[] array, Object[] other, int i, int i2, int i3, int i4, Object obj) {
        return ArraysKt___ArraysJvmKt.d(array, other, i, i2, i3, i4, obj);
    }

    public static byte[] e(byte[] array, int i, int i2) {
        return ArraysKt___ArraysJvmKt.e(array, i, i2);
    }

    public static <T> void g(T[] array, T element, int i, int i2) {
        ArraysKt___ArraysJvmKt.g(array, element, i, i2);
    }

    public static void h(int[] array, int i, int i2, int i3, int i4, Object obj) {
        ArraysKt___ArraysJvmKt.h(array, i, i2, i3, i4, obj);
    }

    public static void i(Object[] array, Object obj, int i, int i2, int i3, Object obj2) {
        ArraysKt___ArraysJvmKt.i(array, obj, i, i2, i3, obj2);
    }

    /**
     * From here to the end of the class, every method forwards to ArraysKt___ArraysKt again.
     */
    public static <T> int p(T[] array) {
        return ArraysKt___ArraysKt.p(array);
    }

    public static char r(char[] array) {
        return ArraysKt___ArraysKt.r(array);
    }

    public static <T> T s(T[] array) {
        return ArraysKt___ArraysKt.s(array);
    }

    public static List<Double> t(double[] array) {
        return ArraysKt___ArraysKt.t(array);
    }

    public static <T> List<T> v(T[] array, Comparator<? super T> comparator) {
        return ArraysKt___ArraysKt.v(array, comparator);
    }

    public static double w(double[] array) {
        return ArraysKt___ArraysKt.w(array);
    }

    public static List<Integer> x(int[] array) {
        return ArraysKt___ArraysKt.x(array);
    }

    public static <T> List<T> y(T[] array) {
        return ArraysKt___ArraysKt.y(array);
    }
}
