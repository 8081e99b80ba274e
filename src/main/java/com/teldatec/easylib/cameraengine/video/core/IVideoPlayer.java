package com.teldatec.easylib.cameraengine.video.core;

import android.content.Context;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * 视频播放功能的抽象
 *
 * ①初始化 初始化为一些必要的变量
 * ②播放视频文件的抽象 play()
 *       1.设置视频资源文件: 视频文件的路劲/网络资源的地址
 *       2.设置视频输出 surface
 *
 * ③播放器控制
 *      1.播放视频 play(String uri)
 *      2.暂停视频
 *      3.恢复视频
 *      4.停止播放
 *      5.释放播放器的数据资源
 * ④播放器事件的回调 {@link IVideoPlayListener}
 */
public interface IVideoPlayer {
    /**
     * 初始化
     */
    int init(Context context);
    /**
     * 播放视频
     * 播放本地视频文件和在线视频都可以，只是播放的的视频能够 http 类型可以本地 file 路径
     */
    void play(String uri);
    /**
     * 停用播放器，资源未回收释放，可以再启动
     */
    void stop();
    /**
     * 暂停播放器
     */
    void pause();
    /**
     * 恢复播放器
     */
    void resume();
    /**
     * 播放进度定位 用以播放视频的拖动
     */
    void seekTo(long pos);
    /**
     * 当前模块是否支持 seek 操作
     */
    boolean supportSeek();
    /**
     * 释放播放器的数据资源
     */
    void release();
    /**
     * 设置视频播放输出
     */
    void setDisplaySurfaceView(SurfaceView view);
    /**
     * Same purpose as setDisplaySurfaceView, but takes the output as a raw Surface, or as a
     * SurfaceHolder below.
     */
    void setDisplaySurface(Surface surface);
    void setDisplaySurfaceHolder(SurfaceHolder holder);
    /**
     * 注册监听器
     */
    void registerListener(IVideoPlayListener l);
    /**
     * 注销监听器
     */
    void unregisterListener(IVideoPlayListener l);


    /**
     * 获取当前播放的视频的信息
     * {@link VideoInfo}
     */
    VideoInfo getCurrentVideoInfo();



}
