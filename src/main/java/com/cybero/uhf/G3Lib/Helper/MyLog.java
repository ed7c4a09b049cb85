package com.cybero.uhf.G3Lib.Helper;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Debug log of the SDK. Messages go to java.util.logging at FINE level, so they stay quiet
 * unless a logging configuration turns that level on for "com.cybero.uhf".
 */
public class MyLog {

    private static final Logger _Logger = Logger.getLogger("com.cybero.uhf");

    public static void P(String msg) {
        // Messages without a tag go out under "Debug".
        P("Debug", msg);
    }

    public static void P(String tag, String msg) {
        // msg is passed as a parameter, so braces or quotes in it are not read as format syntax.
        _Logger.log(Level.FINE, "{0}: {1}", new Object[]{tag, msg});
    }
}
