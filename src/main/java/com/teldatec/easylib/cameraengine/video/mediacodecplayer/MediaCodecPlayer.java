/*
 * Adapts a MediaMoviePlayer decoder to the AbsBaseVideoPlayer contract. Control calls are
 * forwarded to the decoder, and its prepared, finished and frame callbacks become base-class
 * listener events. Decoded frames are converted to NV21 bytes by ImageToData and handed to
 * preview-frame listeners. init must run before any other call because it creates the decoder, and
 * the size, duration and position reported to listeners are read from that decoder.
 */
package com.teldatec.easylib.cameraengine.video.mediacodecplayer;

import android.content.Context;
import android.media.Image;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.teldatec.easylib.cameraengine.video.core.AbsBaseVideoPlayer;
import com.teldatec.easylib.cameraengine.video.core.VideoInfo;
import com.teldatec.easylib.cameraengine.video.mediacodecplayer.media.ImageToData;
import com.teldatec.easylib.cameraengine.video.mediacodecplayer.media2.IFrameCallback;
import com.teldatec.easylib.cameraengine.video.mediacodecplayer.media2.MediaMoviePlayer;
import com.teldatec.easylib.utils.L;

public class MediaCodecPlayer extends AbsBaseVideoPlayer implements IFrameCallback {
    private static final String TAG = "MediaCodecPlayer";

    private Context mContext;
    MediaMoviePlayer mediaMoviePlayer;
    private String mRes;

    @Override
    public boolean supportSeek() {
        return false;
    }

    @Override
    public int init(Context context) {
        super.init(context);
        mContext = context;
        // Passes this object as the frame callback, so onPrepared, onFinished and
        // onVideoFrameAvailable below are driven by the decoder.
        mediaMoviePlayer = new MediaMoviePlayer(context, null, this, false);

        return 0;
    }

    @Override
    public void setDisplaySurface(Surface surface) {
    }

    @Override
    public void setDisplaySurfaceView(SurfaceView surfaceView) {
    }

    @Override
    public void setDisplaySurfaceHolder(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void play(String res) {
        // Kept so resume can restart the same source after the decoder has stopped.
        mRes = res;
        mediaMoviePlayer.setPlayWhenReady(true);
        mediaMoviePlayer.prepare(res);
        sendUpdateProgress();
    }

    @Override
    public void pause() {
        mediaMoviePlayer.pause();
        performListenerOnPause();
    }

    @Override
    public void resume() {
        // When the decoder reports it is stopped, playback restarts through play with the last
        // source in mRes instead of resuming, which depends on play having been called before.
        if (mediaMoviePlayer.isStop()) {
            play(mRes);
        } else {
            mediaMoviePlayer.resume();
        }
        performListenerOnResume();
    }

    @Override
    public void stop() {
        mediaMoviePlayer.stop();
    }

    @Override
    public void seekTo(long val) {
        // The value is multiplied by 1000 before seeking, e.g. 1500 becomes 1,500,000, the same
        // microsecond scale as getDurationUs and getPositionUs.
        mediaMoviePlayer.seek(val * 1000);
    }

    @Override
    public void release() {
        mediaMoviePlayer.release();
    }

    @Override
    protected void buildCurrentVideoInfo() {
        L.d(TAG, "buildCurrentVideoInfo");
        mCurrentVideoInfo = new VideoInfo();
        mCurrentVideoInfo.width = mediaMoviePlayer.getWidth();
        mCurrentVideoInfo.height = mediaMoviePlayer.getHeight();
        mCurrentVideoInfo.rotation = mediaMoviePlayer.getRotation();
        // Microseconds become milliseconds here, then seconds rounded up below: 2,500,000 us gives
        // 2500.0, then ceil(2.5) = 3.
        float tmp = mediaMoviePlayer.getDurationUs() * 1.0f / 1000;
        mCurrentVideoInfo.position = 0;
        mCurrentVideoInfo.duration = (int) Math.ceil(tmp / 1000);
    }

    @Override
    protected boolean updateProgress() {
        L.d(TAG, "updateProgress");
        // Position is only updated once buildCurrentVideoInfo has created mCurrentVideoInfo; true
        // is returned either way.
        if (mCurrentVideoInfo != null) {
            // Same conversion as the duration: 1,200,000 us gives 1200.0 ms, and the ceiling
            // reports a position of 2 s.
            float tmp = mediaMoviePlayer.getPositionUs() * 1.0f / 1000;
            mCurrentVideoInfo.position = (int) Math.ceil(tmp / 1000);
            performListenerOnProcessChanged();
        }

        return true;
    }

    @Override
    public void onPrepared() {
        performListenerOnStart();
    }

    @Override
    public void onFinished() {
        performListenerOnStop();
    }

    /**
     * Running frame count and total conversion time in milliseconds, used to log the average cost
     * of ImageToData over each batch of ten frames.
     */
    int count = 0;
    long sum = 0;
    @Override
    public boolean onVideoFrameAvailable(long presentationTimeUs, Image media) {

        if (media != null) {
            long start = System.currentTimeMillis();
            L.d(TAG, "onVideoFrameAvailable 0 presentationTimeUs=" + presentationTimeUs);
            byte[] data = ImageToData.getDataFromImage(media, ImageToData.COLOR_FormatNV21, true);
            L.d(TAG, "onVideoFrameAvailable 1");
            long end = System.currentTimeMillis();

            count++;
            sum += end - start;

            // After ten frames the average is logged and both counters restart, e.g. a sum of 150
            // logs avg=15.00.
            if (count == 10) {
                L.d(TAG, String.format("onVideoFrameAvailable avg=%.2f", sum * 1.0f / count));
                count = 0;
                sum = 0;
            }
            // Listeners receive a new array on each frame, since getDataFromImage allocates one
            // per call.
            performListenerOnPreviewFrame(data);
            L.d(TAG, "onVideoFrameAvailable 2");
        }
        return false;
    }

    @Override
    public boolean onAudioFrameAvailable(long presentationTimeUs) {
        return false;
    }
}
