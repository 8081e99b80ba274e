/*
 * Wraps android.util.Log so that each info, warning and error message gets the caller's file name
 * and line appended, for example "(MainActivity.java:42)". The location is found by
 * getTargetStackTraceElement walking the current thread's stack, and all output is gated by the
 * DEBUG constant.
 */
package com.sdk.interaction.interactionidentity.utils;

import android.util.Log;

/**
 * <p>
 * log输出
 * </p>
 */
public class UPLog {
    /**
     * Because DEBUG is a compile-time constant, setting it to false lets the compiler drop every
     * logging branch, including the stack walk.
     */
    private static final boolean DEBUG = true;

    public static void i(String tag, String msg){
        if(DEBUG){
            StackTraceElement lastLog = getTargetStackTraceElement();
            // When no caller frame is found the suffix is empty and the message is logged
            // unchanged.
            String fileInfo = lastLog == null ? "" : "(" + lastLog.getFileName()
                    + ":" + lastLog.getLineNumber() +")";
            Log.i(tag, msg + fileInfo);
        }
    }

    public static void i(String tag, String msg, Throwable throwable){
        if(DEBUG){
            StackTraceElement lastLog = getTargetStackTraceElement();
            String fileInfo = lastLog == null ? "" : "(" + lastLog.getFileName()
                    + ":" + lastLog.getLineNumber() +")";
            Log.i(tag, msg + fileInfo,throwable);
        }
    }

    public static void w(String tag, String msg){
        if(DEBUG){
            StackTraceElement lastLog = getTargetStackTraceElement();
            String fileInfo = lastLog == null ? "" : "(" + lastLog.getFileName()
                    + ":" + lastLog.getLineNumber() +")";
            Log.w(tag, msg + fileInfo);
        }
    }

    public static void w(String tag, String msg, Throwable throwable){
        if(DEBUG){
            StackTraceElement lastLog = getTargetStackTraceElement();
            String fileInfo = lastLog == null ? "" : "(" + lastLog.getFileName()
                    + ":" + lastLog.getLineNumber() +")";
            Log.w(tag, msg + fileInfo,throwable);
        }
    }

    public static void e(String tag, String msg){
        if(DEBUG){
            StackTraceElement lastLog = getTargetStackTraceElement();
            String fileInfo = lastLog == null ? "" : "(" + lastLog.getFileName()
                    + ":" + lastLog.getLineNumber() +")";
            Log.e(tag, msg + fileInfo);
        }
    }

    public static void e(String tag, String msg, Throwable throwable){
        if(DEBUG){
            StackTraceElement lastLog = getTargetStackTraceElement();
            String fileInfo = lastLog == null ? "" : "(" + lastLog.getFileName()
                    + ":" + lastLog.getLineNumber() +")";
            Log.e(tag, msg + fileInfo, throwable);
        }
    }

    private static StackTraceElement getTargetStackTraceElement() {
        // find the target invoked method
        StackTraceElement targetStackTrace = null;
        boolean shouldTrace = false;
        // The array starts with frames of the runtime and getStackTrace itself, then this class's
        // own frames, then the caller.
        StackTraceElement[] stackTraces = Thread.currentThread().getStackTrace();
        for (StackTraceElement stackTraceElement : stackTraces) {
            boolean isLogMethod = stackTraceElement.getClassName().equals(UPLog.class.getName());
            if (shouldTrace && !isLogMethod) {
                targetStackTrace = stackTraceElement;
                break;
            }
            // shouldTrace is true only right after a UPLog frame, so the first non-UPLog frame
            // that follows UPLog frames is the caller, and frames before the first UPLog frame are
            // skipped; null is returned if no such frame exists.
            shouldTrace = isLogMethod;
        }
        return targetStackTrace;
    }
}
