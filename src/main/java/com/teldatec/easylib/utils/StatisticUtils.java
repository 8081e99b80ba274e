/*
 * Counts preview frames and, once per window of frames, reports the mean gap between frames in
 * milliseconds to the callback given at construction.
 */
package com.teldatec.easylib.utils;

/**
 * 帧率统计：每 30 帧回调一次这段时间的平均帧间隔（毫秒）
 */
public class StatisticUtils {

    private static final int FRAMES = 30;

    public interface StatisticCallBack {
        void onStatisticCall(long averageTime);
    }

    private final StatisticCallBack callBack;
    private long start;
    private int count;

    public StatisticUtils(StatisticCallBack callBack) {
        this.callBack = callBack;
    }

    public void onPreviewFrame() {
        long now = System.currentTimeMillis();
        if (count == 0) {
            start = now;
        }
        // The callback fires on the 31st call: frames 1 to 31 span 30 gaps, so 600 ms elapsed
        // reports 20. The result never drops below 1, and the next call starts a new window.
        if (++count > FRAMES) {
            callBack.onStatisticCall(Math.max(1, (now - start) / FRAMES));
            count = 0;
        }
    }
}
