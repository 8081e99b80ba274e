/*
 * Holds a video's size, rotation, duration and playback position as public ints.
 */
package com.teldatec.easylib.cameraengine.video.core;

public class VideoInfo {
    /**
     * 视频源的宽,高,和旋转的角度
     * 视频源总时间
     * 视频的已播放时间 pos
     */
    public int duration;
    public int width;
    public int height;
    public int rotation;
    public int position;
}
