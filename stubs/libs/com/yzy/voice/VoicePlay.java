/*
 * Stand-in for the voice broadcast device library (com.yzy.voice), which is not rebuilt: it
 * announces the collected amount by logging the words it would speak (tag "VoicePlay").
 */
package com.yzy.voice;

import android.content.Context;
import android.util.Log;

public class VoicePlay {
    private VoicePlay() {
    }

    public static VoicePlay with(Context context) {
        return new VoicePlay();
    }

    public void play(String money) {
        Log.i("VoicePlay", "收款" + money + "元");
    }
}
