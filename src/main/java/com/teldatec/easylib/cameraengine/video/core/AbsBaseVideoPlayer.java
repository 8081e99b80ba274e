/*
 * Shared base for video players that keeps the registered listeners and a Handler created in init.
 * Start, stop, pause, resume and progress callbacks are posted through that Handler to the thread
 * that called init, while frame callbacks run directly on the caller's thread. Progress polling
 * repeats every 200 ms as long as the subclass's updateProgress returns true. init must run before
 * any perform or progress method, because mHandler stays null until then.
 */
package com.teldatec.easylib.cameraengine.video.core;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * @see IVideoPlayer
 */
public abstract class AbsBaseVideoPlayer implements IVideoPlayer,Handler.Callback{


    protected Handler mHandler;


    // listener
    List<IVideoPlayListener> mListeners = new ArrayList<>();

    private final int HANDLE_ID_UPDATE_PROGRESS = 1;


    @Override
    public int init(Context context) {

        // The Handler binds to the calling thread's looper, so init needs a thread with a looper;
        // queued messages come back through handleMessage below.
        mHandler = new Handler(this);

        return 0;
    }

    @Override
    public void registerListener(IVideoPlayListener l) {
        // Null and duplicate registrations are ignored, so each listener hears each event at most
        // once.
        if(l != null && !mListeners.contains(l)){
            mListeners.add(l);
        }
    }

    @Override
    public void unregisterListener(IVideoPlayListener l) {

        if(l != null){
            mListeners.remove(l);
        }

    }

    /**
     * Stays null until a subclass sets it, for example in buildCurrentVideoInfo.
     */
    protected VideoInfo mCurrentVideoInfo = null;

    abstract protected void buildCurrentVideoInfo();

    @Override
    public VideoInfo getCurrentVideoInfo() {
        return mCurrentVideoInfo;
    }



    @Override
    public boolean supportSeek() {
        return true;
    }

    protected void performListenerOnStart(){

        // The info is rebuilt before posting, and the runnable reads the field when it runs rather
        // than keeping a copy, so listeners see the newest values.
        buildCurrentVideoInfo();

        mHandler.post(new Runnable() {
            @Override
            public void run() {

                for (IVideoPlayListener l:mListeners){
                    l.onStart(mCurrentVideoInfo);
                }


            }
        });



    }

    protected void performListenerOnStop(){

        mHandler.post(new Runnable() {
            @Override
            public void run() {

                for (IVideoPlayListener l:mListeners){
                    l.onStop(mCurrentVideoInfo);
                }
            }
        });

    }

    protected void performListenerOnResume(){

        mHandler.post(new Runnable() {
            @Override
            public void run() {

                for (IVideoPlayListener l:mListeners){
                    l.onResume(mCurrentVideoInfo);
                }

            }
        });

    }

    protected void performListenerOnPause(){
        mHandler.post(new Runnable() {
            @Override
            public void run() {

                for (IVideoPlayListener l:mListeners){
                    l.onPause(mCurrentVideoInfo);
                }

            }
        });

    }


    /**
     * Not posted: listeners run on the calling thread and receive the frame array as it was
     * passed.
     */
    protected void performListenerOnPreviewFrame(byte[] nv21){
        for (IVideoPlayListener l:mListeners){
            l.onPreviewFrame(mCurrentVideoInfo,nv21);
        }

    }


    protected void performListenerOnProcessChanged(){

        mHandler.post(new Runnable() {
            @Override
            public void run() {
                for (IVideoPlayListener l:mListeners){
                    l.onProcessChanged(mCurrentVideoInfo);
                }

            }
        });


    }



    // update progress

    abstract protected boolean updateProgress() ;

    protected void sendUpdateProgress(){
        // Clearing pending ticks first keeps at most one progress message queued, however often
        // this is called.
        mHandler.removeMessages(HANDLE_ID_UPDATE_PROGRESS);

        if(updateProgress()){
            // Reschedules itself, because handleMessage calls back here after 200 ms; polling
            // stops once updateProgress returns false.
            mHandler.sendEmptyMessageDelayed(HANDLE_ID_UPDATE_PROGRESS,200);
        }
    }


    @Override
    public boolean handleMessage(Message msg) {

        switch (msg.what){

            case HANDLE_ID_UPDATE_PROGRESS:

                sendUpdateProgress();

                break;
            default:
                break;
        }

        return false;
    }
}
