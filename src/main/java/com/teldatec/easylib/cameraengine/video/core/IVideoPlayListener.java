package com.teldatec.easylib.cameraengine.video.core;

/**
 * 视频播放的状态
 *
 * ①开始播放视频
 * ②停止播放视频
 * ③暂停播放视频
 * ④恢复播放视频
 * ⑤获取一帧 nv21 数据
 * ⑥播放器运行的进度条 进度改变
 *
 */
public interface IVideoPlayListener {


    void onStart(VideoInfo info);

    void onStop(VideoInfo info);

    void onResume(VideoInfo info);

    void onPause(VideoInfo info);

    /**
     * In AbsBaseVideoPlayer this is the only callback not posted to the handler thread.
     */
    void onPreviewFrame(VideoInfo info, byte[] nv21);

    void onProcessChanged(VideoInfo info);


}
