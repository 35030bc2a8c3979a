/*
 * A static facade of twenty-six methods. Each passes its arguments unchanged to the same-named
 * static method in one of six CollectionsKt_ helper classes and returns that result, so callers
 * need only this class name. Twelve go to CollectionsKt___CollectionsKt, nine to
 * CollectionsKt__CollectionsKt, two to CollectionsKt__MutableCollectionsKt, and one each to
 * CollectionsKt__CollectionsJVMKt, CollectionsKt__IterablesKt and
 * CollectionsKt__MutableCollectionsJVMKt. The class keeps no state, so the order of calls does not
 * matter here.
 */
package kotlin.collections;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public final class CollectionsKt extends CollectionsKt___CollectionsKt {
    public static <T> List<T> A(Collection<? extends T> collection, T element) {
        return CollectionsKt___CollectionsKt.A(collection, element);
    }

    public static <T> T B(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.B(iterable);
    }

    public static double[] E(Collection<Double> collection) {
        return CollectionsKt___CollectionsKt.E(collection);
    }

    public static int[] G(Collection<Integer> collection) {
        return CollectionsKt___CollectionsKt.G(collection);
    }

    public static <T> List<T> H(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.H(iterable);
    }

    public static <T> List<T> J(Collection<? extends T> collection) {
        return CollectionsKt___CollectionsKt.J(collection);
    }

    public static <T> Set<T> K(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.K(iterable);
    }

    /**
     * Only this method forwards to CollectionsKt__CollectionsJVMKt.
     */
    public static <T> List<T> b(T element) {
        return CollectionsKt__CollectionsJVMKt.b(element);
    }

    /**
     * This method and the rest through n forward to CollectionsKt__CollectionsKt.
     */
    public static <T> ArrayList<T> c(T... elements) {
        return CollectionsKt__CollectionsKt.c(elements);
    }

    /**
     * Takes a raw List and Comparable, so no generic check ties the list's element type to the
     * value passed.
     */
    public static int f(List list, Comparable comparable, int i, int i2, int i3, Object obj) {
        return CollectionsKt__CollectionsKt.f(list, comparable, i, i2, i3, obj);
    }

    public static <T> List<T> g() {
        return CollectionsKt__CollectionsKt.g();
    }

    public static <T> int h(List<? extends T> list) {
        return CollectionsKt__CollectionsKt.h(list);
    }

    public static <T> List<T> i(T... elements) {
        return CollectionsKt__CollectionsKt.i(elements);
    }

    public static <T> List<T> j(T... elements) {
        return CollectionsKt__CollectionsKt.j(elements);
    }

    public static <T> List<T> k(T... elements) {
        return CollectionsKt__CollectionsKt.k(elements);
    }

    public static <T> List<T> l(List<? extends T> list) {
        return CollectionsKt__CollectionsKt.l(list);
    }

    public static void n() {
        CollectionsKt__CollectionsKt.n();
    }

    /**
     * Only this method forwards to CollectionsKt__IterablesKt.
     */
    public static <T> int o(Iterable<? extends T> iterable, int i) {
        return CollectionsKt__IterablesKt.o(iterable, i);
    }

    /**
     * Only this method forwards to CollectionsKt__MutableCollectionsJVMKt. The bound requires
     * elements that are Comparable to themselves.
     */
    public static <T extends Comparable<? super T>> void r(List<T> list) {
        CollectionsKt__MutableCollectionsJVMKt.r(list);
    }

    /**
     * This method and t forward to CollectionsKt__MutableCollectionsKt and return its boolean
     * unchanged.
     */
    public static <T> boolean s(Collection<? super T> collection, Iterable<? extends T> iterable) {
        return CollectionsKt__MutableCollectionsKt.s(collection, iterable);
    }

    public static <T> boolean t(Collection<? super T> collection, T[] elements) {
        return CollectionsKt__MutableCollectionsKt.t(collection, elements);
    }

    /**
     * From here to the end of the class, every method forwards to CollectionsKt___CollectionsKt.
     */
    public static <T> Sequence<T> u(Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.u(iterable);
    }

    /**
     * The throws clause lets a checked IOException from the target reach callers, who must catch
     * or declare it. Appendable's own append methods declare that exception.
     */
    public static Appendable w(Iterable iterable, Appendable appendable, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, Function1 function1, int i2, Object obj) throws IOException {
        return CollectionsKt___CollectionsKt.w(iterable, appendable, charSequence, charSequence2, charSequence3, i, charSequence4, function1, i2, obj);
    }

    public static <T> List<T> x(Iterable<? extends T> iterable, Iterable<? extends T> iterable2) {
        return CollectionsKt___CollectionsKt.x(iterable, iterable2);
    }

    public static <T> List<T> y(Iterable<? extends T> iterable, T element) {
        return CollectionsKt___CollectionsKt.y(iterable, element);
    }

    public static <T> List<T> z(Collection<? extends T> collection, Iterable<? extends T> iterable) {
        return CollectionsKt___CollectionsKt.z(collection, iterable);
    }
}
