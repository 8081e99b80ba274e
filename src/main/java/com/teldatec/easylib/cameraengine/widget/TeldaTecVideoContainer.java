/*
 * A FrameLayout that plays a video through a player from VideoPlayerFactory and shows its frames,
 * a seek bar, a time label and a play/pause button, optionally drawing face points over the video.
 * The view registers itself as the player's listener: onStart sets up GPUImage with the frame size
 * and rotation, onPreviewFrame pushes each frame into it, and onProcessChanged drives the seek bar
 * and time text. Face points pass through a multi-layer filter that is built lazily on the first
 * showPoints call and torn down by refreshConfig. Call refreshConfig and setMaxUserCount before
 * showPoints so that the next rebuild picks the settings up.
 */
package com.teldatec.easylib.cameraengine.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import cn.aguai.com.easylib.R;

import com.google.android.exoplayer2.util.Util;
import com.teldatec.easylib.cameraengine.DrawInterface;
import com.teldatec.easylib.cameraengine.TeldaTecFaceLineFilter;
import com.teldatec.easylib.cameraengine.TeldaTecMutiLayerFilter;
import com.teldatec.easylib.cameraengine.camera.CameraUtils;
import com.teldatec.easylib.cameraengine.video.VideoPlayerFactory;
import com.teldatec.easylib.cameraengine.video.core.IVideoPlayListener;
import com.teldatec.easylib.cameraengine.video.core.IVideoPlayer;
import com.teldatec.easylib.cameraengine.video.core.VideoInfo;
import com.teldatec.easylib.gpuimage.GPUImage;
import com.teldatec.easylib.gpuimage.GPUImageView;

import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class TeldaTecVideoContainer extends FrameLayout implements IVideoPlayListener {
    private IVideoPlayer videoPlayer;
    private GPUImageView gpuImageView;
    private TextView timeTextView;
    private SeekBar videoProgressBar;
    private ImageButton playPauseBtn;
    private ImageView debugImageView;

    private DrawInfoView drawInfoView;

    private TeldaTecMutiLayerFilter teldaTecMutiLayerFilter;
    /**
     * Number of face-line layers that resetFilter creates. It is read only when the filter is
     * rebuilt.
     */
    private int maxUserCount = 5;

    //绘制点配置
    private boolean showDrawPointsView = true;
    private boolean showLine = false;
    private float lineWidth = 10;
    private int radius = 5;
    /**
     * Elements given to a layer when showPoints has no per-face entry for it. Taken from
     * UiConfig.elements.
     */
    private short[] defaultElement;
    /**
     * When true, the one-argument showPoints also repaints drawInfoView. It stays false until
     * refreshConfig copies UiConfig's value, which defaults to true.
     */
    private boolean refreshCanvas;

    public TeldaTecVideoContainer(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public TeldaTecVideoContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        LayoutInflater.from(context).inflate(R.layout.layout_videoplay, this);
        videoPlayer = VideoPlayerFactory.newVideoPlayer(context);
        videoPlayer.registerListener(this);

        gpuImageView = findViewById(R.id.gpuImageView);
        drawInfoView = findViewById(R.id.drawPointView);

        // The GL view and the overlay view are both given a non-cropping fit.
        gpuImageView.setScaleType(GPUImage.ScaleType.CENTER_INSIDE);
        drawInfoView.setCenterCrop(false);

        timeTextView = findViewById(R.id.time_text);
        videoProgressBar = findViewById(R.id.video_progress_bar);
        playPauseBtn = findViewById(R.id.play_pause_btn);

        playPauseBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selected means playing. onStart and onResume set it, and onStop and onPause
                // clear it, so a click toggles playback.
                if (playPauseBtn.isSelected()) {
                    videoPlayer.pause();
                } else {
                    videoPlayer.resume();
                }
            }
        });

        videoProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags seek. setProgress in updateTimeProcessText also fires this
                // callback, and seeking on that would feed the player its own position.
                if (!fromUser) {
                    return;
                }
                if (videoPlayer != null) {
                    // Progress is in seconds and the player takes milliseconds. For example,
                    // progress 75 calls seekTo(75000).
                    videoPlayer.seekTo(progress * 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback is paused for the whole drag and resumed when the finger lifts.
                videoPlayer.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                videoPlayer.resume();
            }
        });

        // INVISIBLE keeps the bar's layout space even when the player cannot seek.
        videoProgressBar.setVisibility(videoPlayer.supportSeek() ? VISIBLE : INVISIBLE);
    }

    /**
     * Both values are in seconds. The max is set before the progress so that setProgress is not
     * clamped to the previous max. The values are scaled to milliseconds for ExoPlayer's
     * formatter, so process 75 with duration 200 shows "1:15/3:20".
     */
    private void updateTimeProcessText(long process, long duration) {
        videoProgressBar.setMax((int) duration);
        videoProgressBar.setProgress((int) (process));
        String totalTimeStr, currentTimeStr;
        StringBuilder formatBuilder = new StringBuilder();

        Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

        currentTimeStr = Util.getStringForTime(formatBuilder, formatter, process * 1000);
        totalTimeStr = Util.getStringForTime(formatBuilder, formatter, duration * 1000);
        String timeStr = currentTimeStr + "/" + totalTimeStr;
        timeTextView.setText(timeStr);
    }


    @Override
    protected void onDetachedFromWindow() {
        // The listener must be removed before the field is cleared, because unregisterListener
        // goes through videoPlayer.
        unregisterListener(this);
        videoPlayer = null;
        super.onDetachedFromWindow();
    }

    public void play(String path) {
        videoPlayer.play(path);

    }

    public void stop() {
        videoPlayer.stop();
    }

    @Override
    public void onStart(VideoInfo videoInfo) {
        // The GPUImage must know the frame width, height and rotation before onPreviewFrame starts
        // delivering data.
        updateTimeProcessText(0, videoInfo.duration);
        playPauseBtn.setSelected(true);
        gpuImageView.getGPUImage().setUpVideo(videoInfo.width, videoInfo.height, videoInfo.rotation);
    }

    @Override
    public void onStop(VideoInfo videoInfo) {
        // Stopping fills the bar and shows the full duration.
        updateTimeProcessText(videoInfo.duration, videoInfo.duration);
        playPauseBtn.setSelected(false);
    }

    @Override
    public void onResume(VideoInfo videoInfo) {
        playPauseBtn.setSelected(true);
    }

    @Override
    public void onPause(VideoInfo videoInfo) {
        playPauseBtn.setSelected(false);
    }

    @Override
    public void onPreviewFrame(VideoInfo videoInfo, byte[] data) {
        if (debugImageView != null) {
            // The raw frame is treated as NV21 of the video's width and height.
            Bitmap bitmap = CameraUtils.getPreviewBitmap(data, ImageFormat.NV21, videoInfo.width, videoInfo.height);
            debugImageView.setImageBitmap(bitmap);
        }
        gpuImageView.getGPUImage().onPreviewFrame(data, videoInfo.width, videoInfo.height);
    }

    @Override
    public void onProcessChanged(VideoInfo videoInfo) {
        // A duration of 0 would set the seek bar max to 0, so position updates wait until a
        // duration is known.
        if (videoInfo.duration > 0) {
            updateTimeProcessText(videoInfo.position, videoInfo.duration);
        }
    }

    public void registerListener(IVideoPlayListener listener) {
        videoPlayer.registerListener(listener);
    }

    public void unregisterListener(IVideoPlayListener listener) {
        videoPlayer.unregisterListener(listener);
    }

    public void resume() {
        videoPlayer.resume();
    }

    public void pause() {
        videoPlayer.pause();
    }

    /**
     * 刷新
     */
    public void refreshCanvasDraw() {
        VideoInfo videoInfo = videoPlayer.getCurrentVideoInfo();
        drawInfoView.postInvalidate(videoInfo.width, videoInfo.height);
    }

    /**
     * Passes null element lists, so each layer falls back to defaultElement.
     */
    public void showPoints(List<float[]> faces) {
        showPoints(faces, null);
        if (refreshCanvas) {
            VideoInfo videoInfo = videoPlayer.getCurrentVideoInfo();
            drawInfoView.postInvalidate(videoInfo.width, videoInfo.height);
        }
    }

    /**
     * 展示关键点
     *
     * @param faces
     * @param elementsList
     */
    public void showPoints(List<float[]> faces, List<short[]> elementsList) {
        // The current video size is passed to every layer so that it can map the face coordinates.
        VideoInfo videoInfo = videoPlayer.getCurrentVideoInfo();

        // A null filter means none was built yet or refreshConfig discarded it. Building it here
        // installs it on gpuImageView with the current settings.
        if (teldaTecMutiLayerFilter == null) {
            resetFilter(elementsList);
        }
        // The cube and texture distances plus the transpose flag describe how GPUImage fitted the
        // frame, so each layer can place points on the displayed image.
        PointF realPos = gpuImageView.getGPUImage().getCubeDistance();
        PointF offset = gpuImageView.getGPUImage().getTextureDistance();
        boolean transpose = gpuImageView.getGPUImage().isTranspose();
        if (faces != null) {
            // Layer 0 is skipped, and layer i draws face i-1. The cast assumes every layer from
            // index 1 on is a TeldaTecFaceLineFilter.
            for (int i = 1; i < teldaTecMutiLayerFilter.getFilterSize(); i++) {
                TeldaTecFaceLineFilter filter = (TeldaTecFaceLineFilter) teldaTecMutiLayerFilter.getFilterByIndex(i);
                int index = i - 1;
                if (elementsList != null && elementsList.size() > index) {
                    filter.setDrawElements(elementsList.get(index));
                } else {
                    filter.setDrawElements(defaultElement);
                }
                // Layers without a matching face get null, which replaces any earlier face. For
                // example, with getFilterSize() of 5 and 3 faces, layers 1–3 get faces 0–2 and
                // layer 4 gets null.
                if (index < faces.size()) {
                    filter.setFaceInfo(faces.get(index), videoInfo.width, videoInfo.height, realPos, offset, transpose);

                } else {
                    filter.setFaceInfo(null, videoInfo.width, videoInfo.height, realPos, offset, transpose);
                }
            }
        } else {
            // No faces: every layer from index 1 on gets null.
            for (int i = 1; i < teldaTecMutiLayerFilter.getFilterSize(); i++) {
                TeldaTecFaceLineFilter filter = (TeldaTecFaceLineFilter) teldaTecMutiLayerFilter.getFilterByIndex(i);
                filter.setFaceInfo(null, videoInfo.width, videoInfo.height, realPos, offset, transpose);
            }
        }

    }

    /**
     * Creates maxUserCount face-line layers from the current line, radius and visibility settings.
     * Layer i takes elementsList[i] if present and null otherwise. The result becomes
     * gpuImageView's filter.
     */
    private void resetFilter(List<short[]> elementsList) {
        teldaTecMutiLayerFilter = new TeldaTecMutiLayerFilter();
        for (int i = 0; i < maxUserCount; i++) {
            TeldaTecFaceLineFilter filter = new TeldaTecFaceLineFilter();
            filter.showLine(showLine);
            filter.setLineWidth(lineWidth);
            filter.setRadius(radius);
            filter.show(showDrawPointsView);
            if (elementsList != null && elementsList.size() > i) {
                filter.setDrawElements(elementsList.get(i));
            } else {
                filter.setDrawElements(null);
            }
            teldaTecMutiLayerFilter.addFilter(filter);
        }
        gpuImageView.setFilter(teldaTecMutiLayerFilter);
    }

    /**
     * Copies the config into the fields that resetFilter and showPoints read. The drawing
     * interface goes straight to the overlay view.
     */
    public void refreshConfig(UiConfig videoConfig) {
        showDrawPointsView = videoConfig.showDrawPointsView;
        lineWidth = videoConfig.lineWidth;
        radius = videoConfig.radius;
        showLine = videoConfig.showLine;
        refreshCanvas = videoConfig.refreshCanvas;
        defaultElement = videoConfig.elements;
        drawInfoView.setDrawInterface(videoConfig.videoDrawInterface);

        // Dropping the filter makes the next showPoints rebuild it with the new settings. Until
        // then, the old filter stays installed on gpuImageView.
        teldaTecMutiLayerFilter = null;
    }

    /**
     * 设置最大的绘制人脸个数
     *
     * @param maxUserCount
     */
    public void setMaxUserCount(int maxUserCount) {
        // Takes effect only at the next rebuild, so call it before refreshConfig or before the
        // first showPoints.
        this.maxUserCount = maxUserCount;
    }

    /**
     * Chainable settings whose fields refreshConfig reads directly. Unset lineWidth and radius
     * stay 0, and lineWidth is widened to float when copied.
     */
    public static class UiConfig {
        private boolean showDrawPointsView = true;
        private int lineWidth;
        public boolean showLine = false;
        private int radius;
        private short[] elements = null;
        private DrawInterface videoDrawInterface;
        /**
         * Defaults to true, so after refreshConfig the one-argument showPoints repaints the
         * overlay unless refreshCanvasWhenPointRefresh(false) was called.
         */
        private boolean refreshCanvas = true;

        public UiConfig refreshCanvasWhenPointRefresh(boolean refreshCanvas) {
            this.refreshCanvas = refreshCanvas;
            return this;
        }

        public UiConfig setLineWidth(int lineWidth) {
            this.lineWidth = lineWidth;
            return this;
        }

        public UiConfig setPointsRadius(int radius) {
            this.radius = radius;
            return this;
        }

        /**
         * 设置绘制哪些关键点，默认是绘制所有
         *
         * @param elements
         * @return
         */
        public UiConfig setDrawPointsElements(short[] elements) {
            this.elements = elements;
            return this;
        }

        /**
         * 展示关键点View
         *
         * @param visibility
         * @return
         */
        public UiConfig showDrawPointsView(boolean visibility) {
            this.showDrawPointsView = visibility;
            return this;
        }

        /**
         * 将相关信息把画到二维画布
         *
         * @param videoDrawInterface
         * @return
         */
        public UiConfig drawInfoCanvas(DrawInterface videoDrawInterface) {
            this.videoDrawInterface = videoDrawInterface;
            return this;
        }

        public UiConfig showLine(boolean visibility) {
            showLine = visibility;
            return this;
        }
    }

    private static final boolean SHOW_DEBUG = false;
}
