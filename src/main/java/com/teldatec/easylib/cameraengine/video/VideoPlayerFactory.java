/*
 * Creates video players: each call builds a new MediaCodecPlayer, runs its init with the given
 * context, and returns it as an IVideoPlayer.
 */
package com.teldatec.easylib.cameraengine.video;

import android.content.Context;

import com.teldatec.easylib.cameraengine.video.core.IVideoPlayer;
import com.teldatec.easylib.cameraengine.video.mediacodecplayer.MediaCodecPlayer;

public class VideoPlayerFactory {


    public static IVideoPlayer newVideoPlayer(Context context){

        IVideoPlayer iVideoDecoder = new MediaCodecPlayer();
        iVideoDecoder.init(context);

        return iVideoDecoder;
    }

}
