/*
 * Stand-in for the vendor eID reader SDK (com.veltefen.idocr), which drives an NFC device and the
 * vendor's server and is not rebuilt. Its plain rule: a tag that speaks NfcB (as resident ID cards
 * do) is read as a card whose request id is "ID" and the tag's id in hex; any other tag fails.
 * It answers through the handler it was given: 10000001 on start, 30000003 with the request id,
 * or 90000009 with error code 2001 in arg1.
 */
package com.veltefen.idocr.sdk;

import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import java.util.Arrays;

public class VelteFenSE {
    public static final int READ_START = 10000001;
    public static final int READ_SUCCESS = 30000003;
    public static final int READ_FAILED = 90000009;
    public static final int ERROR_NOT_ID_CARD = 2001;
    private final Handler handler;

    public VelteFenSE(Handler handler) {
        this.handler = handler;
    }

    public void NFCreadCard(Intent intent) {
        handler.sendEmptyMessage(READ_START);
        Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
        if (tag != null && Arrays.asList(tag.getTechList()).contains(NfcB.class.getName())) {
            StringBuilder id = new StringBuilder("ID");
            for (byte b : tag.getId()) {
                id.append(String.format("%02X", b));
            }
            handler.sendMessage(Message.obtain(handler, READ_SUCCESS, id.toString()));
        } else {
            handler.sendMessage(Message.obtain(handler, READ_FAILED, ERROR_NOT_ID_CARD, 0));
        }
    }
}
