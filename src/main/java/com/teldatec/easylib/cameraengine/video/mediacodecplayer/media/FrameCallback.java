package com.teldatec.easylib.cameraengine.video.mediacodecplayer.media;

/**
 * Hooks invoked around each frame render.
 */
public interface FrameCallback {
    /*
    * callback before frame render
    */
    public void preRender(long presentationTimeUs);

    /*
    * callback after finish render
    * */
    public void postRender();

    public void loopReset();
}
