/*
 * Sends a request body as an HTTP POST on the AsyncTask background thread and passes either the
 * response text or the exception to a ResponseCallback on the main thread. doInBackground calls
 * sendRequest, which posts MSG_SUCCESS with the response string or MSG_FAILURE with the exception
 * to a Handler bound to the main looper. TaskHandlerCallback reads the callback field only when
 * that message is handled, so a callback set after execute still works if it is set before the
 * message arrives.
 */
package net.jalvovia;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * Asynchronous task class to send POST request.
 */
public class HttpPostTask extends AsyncTask {
    // constants
    public static final int MODE_POST = 1;
    public static final int MODE_QUERY = 2;
    /**
     * Timeouts are in milliseconds: 10 s to open the connection and 20 s for each read.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 20000;

    /**
     * TaskHandlerCallback switches on these what codes, so both classes must agree on the values.
     */
    public static final int MSG_SUCCESS = 0;
    public static final int MSG_FAILURE = 1;

    /**
     * Callback interface when sending POST request.
     */
    public interface ResponseCallback {
        /**
         * Callback when response is successfully received from server.
         * @param result String response.
         */
        public void onSuccess(String result);

        /**
         * Callback when error happens.
         * @param e Exception info.
         */
        public void onError(Exception e);
    }

    // fields
    public String url = "";
    public int mode = MODE_QUERY;
    public String body = "";
    public ResponseCallback callback = null;

    public final Handler.Callback handlerCallback = new TaskHandlerCallback(this);
    /**
     * The handler is bound to the main looper, so callbacks run on the UI thread whichever thread
     * builds or runs the task.
     */
    public final Handler handler = new Handler(Looper.getMainLooper(), handlerCallback);

    /**
     * Constructor.
     * @param url URL.
     * @param mode Connection mode, query, post, etc.
     * @param body Request body.
     */
    public HttpPostTask(String url, int mode, String body) {
        this.url = url;
        this.mode = mode;
        this.body = body;
    }

    private void sendRequest() {
        HttpURLConnection connection = null;
        try {
            URL u = new URL(this.url);
            connection = (HttpURLConnection)u.openConnection();
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(READ_TIMEOUT);
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(this.body.getBytes("UTF-8"));
            outputStream.flush();
            outputStream.close();

            // getOutputStream has already opened the connection, and a connect call on an open
            // connection is ignored.
            connection.connect();

            // HttpURLConnection throws an IOException here for error statuses such as 404, so
            // those replies reach onError rather than onSuccess.
            InputStream inputStream = connection.getInputStream();
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            int length = 0;
            byte[] buf = new byte[4096];
            // Copies the body in 4096-byte chunks until read returns -1 at end of stream.
            while ((length = inputStream.read(buf)) != -1) {
                byteArrayOutputStream.write(buf, 0, length);
            }
            byte[] resultByteArr = byteArrayOutputStream.toByteArray();

            inputStream.close();
            byteArrayOutputStream.close();

            // The reply is decoded with the platform default charset, while the request body was
            // encoded as UTF-8.
            String result = new String(resultByteArr);
            Message msg = this.handler.obtainMessage(MSG_SUCCESS, result);
            this.handler.sendMessage(msg);
        } catch (MalformedURLException e) {
            e.printStackTrace();
            Message msg = this.handler.obtainMessage(MSG_FAILURE, e);
            this.handler.sendMessage(msg);
        } catch (IOException e) {
            e.printStackTrace();
            Message msg = this.handler.obtainMessage(MSG_FAILURE, e);
            this.handler.sendMessage(msg);
        } finally {
            // Released on every path; this also closes a stream left open by a failure.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public void setCallback(ResponseCallback callback) {
        // A null argument is ignored, so this method cannot clear a callback once one is set.
        if (callback != null) {
            this.callback = callback;
        }
    }

    @Override
    public Object doInBackground(Object[] objects) {
        // Only MODE_POST sends anything; any other mode, including MODE_QUERY, returns null with
        // no message, so no callback is called.
        switch (mode) {
            case MODE_POST:
                sendRequest();
                break;
        }
        return null;
    }
}
