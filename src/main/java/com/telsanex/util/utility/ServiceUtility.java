package com.telsanex.util.utility;

/**
 * Helpers for the payment gateway's form parameters.
 */
public class ServiceUtility {

    /** The value, or "" for null. */
    public static Object chkNull(Object value) {
        return value == null ? "" : value;
    }

    /** "key=value&", the form used to build the gateway's parameter string. */
    public static String addToPostParams(String key, String value) {
        return key == null ? "" : key + "=" + chkNull(value) + "&";
    }
}
