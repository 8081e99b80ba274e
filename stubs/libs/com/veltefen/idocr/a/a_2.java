/*
 * Stand-in for the vendor eID reader SDK (com.veltefen.idocr), which drives an NFC device and the
 * vendor's server and is not rebuilt. Its plain rule: a tag that speaks NfcB (as resident ID cards
 * do) is read as a card whose request id is "ID" and the tag's id in hex; any other tag fails.
 * It answers through the handler it was given: 10000001 on start, 30000003 with the request id,
 * or 90000009 with error code 2001 in arg1.
 */
package com.veltefen.idocr.a;

import android.content.Context;
import android.os.Handler;
import com.veltefen.idocr.sdk.VelteFenSE;

public class a_2 {
    /** Makes the reader for the app id and the vendor server at host and port. */
    public static VelteFenSE a(Handler handler, Context context, String appId, String host, int port, int type) {
        return new VelteFenSE(handler);
    }
}
