/*
 * Callback contract for prepare and finish events, plus per-frame video (timestamp with an Image)
 * and audio timestamps, each answered with a boolean.
 */
package com.teldatec.easylib.cameraengine.video.mediacodecplayer.media2;

import android.media.Image;

public interface IFrameCallback {
    void onPrepared();

    void onFinished();

    boolean onVideoFrameAvailable(long timeUS, Image image);

    boolean onAudioFrameAvailable(long timeUS);
}
