/*
 * Identity pass-through: it returns the same reference it gets, null included.
 */
package com.wm.uniad;

/**
 * Every string of the adapter goes through {@link #uniwa(String)}. It is not decoded here: the
 * argument is handed back unchanged.
 */
public class uniwa {
    public static String uniwa(String text) {
        return text;
    }
}
