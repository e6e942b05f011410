/*
 * Static helpers for equality, hashing, comparison and null checks that accept null. Several
 * delegate to java.util.Objects, and the rest produce the same results with Arrays.
 */
package com.telsanex.util;

import java.util.Arrays;
import java.util.Comparator;

public final class Objects {
    private Objects() {

    }

    /**
     * Identical references, including two nulls, give 0 without calling the comparator. Otherwise
     * the comparator decides, including how a single null is handled.
     */
    static public <T> int compare(T a, T b, Comparator<? super T> c) {
        return (a == b) ? 0 :  c.compare(a, b);
    }

    /**
     * Two nulls are equal, and one null is not. Arrays of the same element type compare element by
     * element, with Object arrays compared recursively. Mixed types, such as int[] against long[],
     * fall through to equals and so compare by identity.
     */
    static public boolean deepEquals(Object a, Object b) {
        if (a == null || b == null)
            return (a == b);
        else if (a instanceof Object[] && b instanceof Object[])
            return Arrays.deepEquals((Object[]) a, (Object[]) b);
        else if (a instanceof boolean[] && b instanceof boolean[])
            return Arrays.equals((boolean[]) a, (boolean[]) b);
        else if (a instanceof byte[] && b instanceof byte[])
            return Arrays.equals((byte[]) a, (byte[]) b);
        else if (a instanceof char[] && b instanceof char[])
            return Arrays.equals((char[]) a, (char[]) b);
        else if (a instanceof double[] && b instanceof double[])
            return Arrays.equals((double[]) a, (double[]) b);
        else if (a instanceof float[] && b instanceof float[])
            return Arrays.equals((float[]) a, (float[]) b);
        else if (a instanceof int[] && b instanceof int[])
            return Arrays.equals((int[]) a, (int[]) b);
        else if (a instanceof long[] && b instanceof long[])
            return Arrays.equals((long[]) a, (long[]) b);
        else if (a instanceof short[] && b instanceof short[])
            return Arrays.equals((short[]) a, (short[]) b);
        else
            return a.equals(b);
    }

    static public boolean equals(Object a, Object b) {
        return (a == null) ? (b == null) : a.equals(b);
    }

    /**
     * Gives the same result as Arrays.hashCode, so it depends on argument order and each null
     * argument contributes 0.
     */
    static public int hash(Object ... values) {
        return Arrays.hashCode(values);
    }

    static public int hashCode(Object o) {
        return o == null ? 0 : o.hashCode();
    }

    /**
     * Throws NullPointerException for null and otherwise returns the argument, so a value can be
     * checked and used in one expression.
     */
    static public <T> T requireNonNull(T obj) {
        return java.util.Objects.requireNonNull(obj);
    }

    static public <T> T requireNonNull(T obj, String message) {
        return java.util.Objects.requireNonNull(obj, message);
    }

    static public String toString(Object o) {
        return java.util.Objects.toString(o);
    }

    static public String toString(Object o, String nullDefault) {
        return java.util.Objects.toString(o, nullDefault);
    }
}
