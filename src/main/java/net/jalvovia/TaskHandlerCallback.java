/*
 * Runs on the Handler's looper and turns HttpPostTask result messages into ResponseCallback calls,
 * casting obj to String on success and to Exception on failure; if no callback is set, the result
 * is consumed and dropped.
 */
package net.jalvovia;

import android.os.Handler;
import android.os.Message;

/**
 * Handler callback class for HttpPostTask.
 */
public class TaskHandlerCallback implements Handler.Callback {
    // fields
    public final HttpPostTask task;

    /**
     * Constructor.
     *
     * @param task Underlying HttpPostTask.
     */
    public TaskHandlerCallback(HttpPostTask task) {
        this.task = task;
    }

    @Override
    public synchronized boolean handleMessage(Message msg) {
        switch (msg.what) {
            case HttpPostTask.MSG_SUCCESS:
                if (task.callback != null) {
                    task.callback.onSuccess((String)msg.obj);
                }
                return true;
            case HttpPostTask.MSG_FAILURE:
                if (task.callback != null) {
                    task.callback.onError((Exception)msg.obj);
                }
                return true;
            // Returning false lets the Handler's own handleMessage process any other what code.
            default:
                return false;
        }
    }
}
