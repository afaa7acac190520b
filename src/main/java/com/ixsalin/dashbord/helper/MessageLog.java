package com.ixsalin.dashbord.helper;

import android.util.Log;

import com.ixsalin.dashbord.param.Config;

/**
 * Logs through android.util.Log, tagged with the class and method of trace[0]. Called inside catch
 * blocks, so it never throws.
 */
public class MessageLog {

    public static void MessageError(StackTraceElement[] trace, String msg) {
        try {
            Log.e(tag(trace), String.valueOf(msg));
        } catch (Exception ignored) {
        }
    }

    /**
     * Written only while Config.IS_DEBUGGING is on.
     */
    public static void MessageDebug(StackTraceElement[] trace, String msg) {
        try {
            if (Config.IS_DEBUGGING) {
                Log.d(tag(trace), String.valueOf(msg));
            }
        } catch (Exception ignored) {
        }
    }

    public static void CatchMessage(StackTraceElement[] trace, Exception e) {
        try {
            Log.e(tag(trace), String.valueOf(e), e);
        } catch (Exception ignored) {
        }
    }

    private static String tag(StackTraceElement[] trace) {
        if (trace == null || trace.length == 0) {
            return "MessageLog";
        }
        return trace[0].getClassName() + "." + trace[0].getMethodName();
    }
}
