/*
 * Reads an electronic identity credential from a contactless card by relaying commands between the
 * card and a remote server over TCP. The card is reached either through an Android NfcB connection
 * (reader mode, or a tag from an intent) or through the transceiveTypeA/transceiveTypeB methods of
 * the read callback. The constructor must run first: it validates the server address, port, PIN
 * and poll count, and leaves errorCode negative on failure. Each read entry point checks that
 * state, sends a start message, and posts readMessageId to a main-looper handler. That handler
 * calls startReading, which runs the whole exchange on a worker thread. The outcome goes back to
 * callbackHandler as messages: 10000001 for start, 30000003 for success with cardData in obj, and
 * 90000009 for an error with the code in arg1.
 */
package com.veltefen.jni;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.NfcB;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.veltefen.idocr.sdk.VelteFenReadCardCallBack;
import com.veltefen.idocr.util.DeviceUtil;
import com.veltefen.idocr.util.EidLog;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Arrays;

import lombok.SneakyThrows;

public class EIDReadCardJNI {

    /**
     * The "what" value that each read entry point posts to handler; MessageHandler turns it into a
     * startReading call.
     */
    public final int readMessageId = 200;

    /**
     * For this "what" value, MessageHandler only increments progress.
     */
    public final int ackMessageId = 2001;
    /**
     * Passed unchanged to readCardJNI as its timeout argument.
     */
    public long timeoutMillis;
    /**
     * Set when a read starts in readCardFromIntent or readCardFromTag; onReadSuccess, onReadError
     * and onReadFailed subtract it from the current time to get elapsedTime.
     */
    public long startTime;

    public long elapsedTime;

    public boolean enabled = true;
    /**
     * Set in authenticate to the Base64 of the card's reply to the internal command, after the
     * trailing status bytes are removed; onReadSuccess delivers this value.
     */
    public String cardData;

    public boolean ready = true;
    /**
     * 1 routes transceive to transceiveTypeB and 2 to transceiveTypeA when not in NFC mode; it is
     * also passed to the native read as idx.
     */
    public int cardType;

    public int pollCount = 0;

    /**
     * Counts ackMessageId messages handled on the main thread.
     */
    public int progress = 0;

    public String serialNumber;

    public String issuerInfo;

    public String cardSn;

    public String extraInfo;
    public String cardPin;
    /**
     * Static, so every instance passes the same technology flags to enableReaderMode.
     */
    public static int readerFlags = 0x001F;
    /**
     * Set to 0x80 before every read and passed to the native read as mreqid.
     */
    public int requestId;
    /**
     * Holds noOfPolls from the constructor, which must be at least 1.
     */
    public int maxRetries = 1;

    /**
     * Does the whole exchange when nfcMode is true; startReading treats its result like the Java
     * path's, so 0 or 999 counts as success and anything else is reported as a failure code.
     * readMax is always passed as 0 here.
     */
    public native int readCardJNI(String serverIP, String serverPort, String cardPin, int mreqid, long timeoutMillis, int idx, int readMax);

    static {
        // Runs once when the class is initialised, so the native library is present before any
        // instance can call readCardJNI.
        System.loadLibrary("eidjni");
    }

    /**
     * Either the literal IP from the constructor or the address from a background DNS lookup; it
     * can still be null when a read starts, which the NFC entry points check.
     */
    public String serverIp;
    public int readStatus = 1;
    public int serverPort;
    /**
     * A non-null, connected NfcB means an NFC read is in progress; the NFC entry points then
     * return without doing anything.
     */
    public NfcB nfcB = null;
    public int readStep = 1;
    public Context context;

    /**
     * Bound to the main looper, so startReading is always entered on the main thread, which then
     * hands the blocking work to its own thread.
     */
    public final Handler handler;
    public Handler callbackHandler;
    /**
     * eidSendOUT does one read into this buffer, so a single server reply yields at most 1423
     * bytes.
     */
    public byte[] receiveBuffer = new byte[1423];
    public Intent intent;

    public NfcAdapter nfcAdapter;

    public Activity activity;
    public VelteFenReadCardCallBack callback;


    /**
     * Set by notifyStart and cleared by the worker thread before it reports; readCard refuses to
     * start while it is true.
     */
    public boolean reading = false;


    public Socket socket; //无参构造socket
    public final int readTimeoutMs = 1000 * 6;

    /**
     * SneakyThrows lets the constructor throw a checked Exception without declaring it: a null
     * context or handler throws with the code as the message. Other invalid arguments are reported
     * through onReadError, and the constructor returns with errorCode left negative, so later NFC
     * reads fail with the same code. handler is assigned first because it is final and must be set
     * before any of the early returns.
     */
    @SneakyThrows
    public EIDReadCardJNI(Context context, Handler callbackHandler, String serverIp, int serverPort, String cardPwd, int noOfPolls) {
        handler = new MessageHandler(this, Looper.getMainLooper());

        if (context == null) throw new Exception("-53007");
        if (callbackHandler == null) throw new Exception("-53008");
        // 参数赋值
        this.context = context;
        this.callbackHandler = callbackHandler;

        // "".endsWith(x) is true only when x is empty, so this rejects a null or empty address.
        if (serverIp == null || ("").endsWith(serverIp)) {
            errorCode = -53009;
            onReadError(errorCode);
            return;
        }

        // Accepts only TCP ports 1 to 65535.
        if (serverPort <= 0 || serverPort > 65535) {
            errorCode = -53010;
            onReadError(errorCode);
            return;
        }

        if (cardPwd == null || ("").endsWith(cardPwd)) {
            errorCode = -13001;
            onReadError(errorCode);
            return;
        }

        // The PIN must be exactly seven characters: "1234567" passes, while "123456" gives -13003.
        if (cardPwd.length() != 7) {
            errorCode = -13003;
            onReadError(errorCode);
            return;
        }

        if (noOfPolls <= 0) {
            errorCode = -13011;
            onReadError(errorCode);
            return;
        }
        // errorCode is reset to 0 only after every check has passed.
        errorCode = 0;
        // A literal IP is stored at once; a host name is resolved on a separate thread, and until
        // that finishes serverIp is null, so a read started too early fails with -13010. A failed
        // lookup also sets errorCode to -13010 and reports it.
        if (DeviceUtil.isIpAddress(serverIp)) {
            this.serverIp = serverIp;
        } else {

            // 服务器地址不是IP时，在后台解析域名
            new Thread() {
                @Override
                public void run() {
                    try {
                        InetAddress address = InetAddress.getByName(serverIp);
                        EIDReadCardJNI.this.serverIp = address.getHostAddress();
                        EidLog.log("  net ip  " + EIDReadCardJNI.this.serverIp);
                    } catch (Exception e) {
                        errorCode = -13010;
                        onReadError(-13010);
                    }
                }
            }.start();

        }
        // For a host name this may log null, because the lookup runs at the same time as this
        // line.
        EidLog.log("     mip    " + this.serverIp);

        this.cardPin = cardPwd;

        this.serverPort = serverPort;
        readStep = 1;
        retryCount = 0;

        this.maxRetries = noOfPolls;
    }

    /**
     * Spawns the worker that performs one read. The transport follows nfcMode: NFC reads go to the
     * native method, while callback reads open the TCP link and run authenticate. The socket and
     * NfcB are then closed and reading is cleared before the result is reported.
     */
    void startReading() {

        EidLog.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~读卡开始~~~~~~~~~~~~~~~~~~~~~~~~~~~~~    ");
        new Thread(new Runnable() {
            @Override
            public void run() {

                int result = 0;

                if (nfcMode) {
                    result = readCardJNI(serverIp, serverPort + "", cardPin, requestId, timeoutMillis, cardType, 0);
                } else {
                    result = tcpInit(serverIp, serverPort);

                    EidLog.log("  transceive    result   " + result);
                    // authenticate runs only after the TCP connect succeeded; otherwise the
                    // tcpInit code, such as -20001, becomes the reported failure.
                    if (result == 0) {
                        result = authenticate(cardPin, "", "");
                        EidLog.log("  authenticate    result   " + result);
                    }
                }

                try {
                    closeTcpSocket();
                    closeNfcB();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Cleared before the result is posted, so a success or failure handler can start
                // the next readCard straight away.
                reading = false;

                // readFileBytes 在服务端确认数据接收完毕时返回 999
                if (result == 0 || result == 999) {
                    // onReadSuccess sends cardData, which authenticate set; the file content that
                    // readFileBytes gathers is sent only to the server.
                    onReadSuccess(cardData);
                } else {
                    onReadFailed(result);
                }
            }
        }).start();
    }


    /**
     * Enables reader mode with a presence-check delay of 300 ms, and routes each discovered tag
     * through ReaderModeCallback to readCardFromTag. nfcMode is set before the checks, so it is
     * true even when the adapter or activity is missing; those cases report -53012 or -53013.
     */
    public final void startReaderMode(NfcAdapter nfcAdapter, Activity activity) {
        this.nfcAdapter = nfcAdapter;
        this.activity = activity;
        nfcMode = true;

        // Every branch that reaches onReadError below replaces this value with a specific code.
        int error = -1;
        if (nfcAdapter == null) error = -53012;
        else if (activity == null) error = -53013;
        else {
            Bundle options = new Bundle();
            options.putInt(NfcAdapter.EXTRA_READER_PRESENCE_CHECK_DELAY, 300);
            if (this.nfcAdapter != null)
                this.nfcAdapter.enableReaderMode(this.activity, new ReaderModeCallback(this), readerFlags, options);

            return;
        }
        onReadError(error);
    }

    /**
     * Uses the adapter and activity stored by startReaderMode; if that method never stored an
     * adapter, this does nothing.
     */
    public final void stopReaderMode() {
        if (this.nfcAdapter != null) {
            this.nfcAdapter.disableReaderMode(this.activity);
        }
    }


    /**
     * Holds the constructor's validation result and is also written by the DNS thread; a negative
     * value blocks readCardFromIntent and readCardFromTag.
     */
    public int errorCode = 0;

    /**
     * Each entry point sets this; transceive, startReading, closeNfcB and the failure reporters
     * choose their behaviour from it.
     */
    public boolean nfcMode = true;

    /**
     * Handles a tag delivered in an NFC intent. The checks run in order (resolved server,
     * constructor error, read in progress, null intent), then the start message is sent, the tag's
     * technology list is checked for NfcB, and the tag is connected. Posting readMessageId hands
     * the work to startReading. Failures here go through onReadFailed, which sends the same error
     * message as onReadError.
     */
    public final void readCardFromIntent(final Intent intent) {

        this.intent = intent;
        nfcMode = true;

        try {
            // Here the start time is taken before validation; readCardFromTag takes it only after
            // the tag is known to be NfcB.
            startTime = System.currentTimeMillis();

            if (TextUtils.isEmpty(serverIp)) {
                onReadFailed(-13010);
                return;
            }

            if (errorCode < 0) {

                if (callbackHandler != null) onReadFailed(errorCode);

                return;
            }

            // A second tag during an active NFC read is ignored silently: no start or error
            // message is sent.
            if (nfcB != null) {
                if (nfcB.isConnected()) {
                    EidLog.log("重复读卡");
                    return;
                }
            }

            if (intent == null) {
                onReadFailed(-53006);
                return;
            }

            // The start message goes out before the technology check, so a tag without NfcB
            // produces a start message followed by error -93002.
            notifyStart();
            EidLog.log("   EIDReadCardJNI   NfcReadCard 2 ");
            // 从intent获得tag
            Tag tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
            boolean isNfcB = false;
            String nttnBTye = NfcB.class.getName();
            // Compares full class names, so only an entry equal to NfcB.class.getName() counts.
            for (int i = 0; i < tag.getTechList().length; i++) {
                if (tag.getTechList()[i].equals(nttnBTye)) isNfcB = true;
            }

            if (isNfcB) {
                // 获得nfcB
                nfcB = NfcB.get(tag);

                // 连接
                nfcB.connect();

                // Device identifiers are refreshed for each read.
                serialNumber = DeviceUtil.getShortDeviceId(context);
                issuerInfo = DeviceUtil.buildDeviceCode(context);
                requestId = 0x80;
                EidLog.log("    NfcReadCard  mreqid  " + requestId);
                handler.sendEmptyMessage(readMessageId);
            } else {
                onReadFailed(-93002);
            }
        } catch (SecurityException e) {
            EidLog.log(" SecurityException : " + e.toString());
            onReadFailed(-13002);
        } catch (Exception e) {

            onReadFailed(-53002);
        }
    }

    /**
     * Reader-mode version of readCardFromIntent. It takes the Tag directly from
     * ReaderModeCallback, runs the same checks in the same order, and mostly reports through
     * onReadError. startTime is set only once the tag is confirmed as NfcB.
     */
    public final void readCardFromTag(Tag tag) {


        nfcMode = true;

        try {

            if (TextUtils.isEmpty(serverIp)) {
                onReadError(-13010);
                return;
            }

            if (errorCode < 0) {

                if (callbackHandler != null) onReadError(errorCode);

                return;
            }

            if (nfcB != null) {
                if (nfcB.isConnected()) {
                    EidLog.log("重复读卡");
                    return;
                }
            }

            if (tag == null) {
                onReadError(-53006);
                return;
            }

            notifyStart();
            EidLog.log("   EIDReadCardJNI   NfcReadCard 2 ");
            boolean isNfcB = false;
            String nttnBTye = NfcB.class.getName();
            for (int i = 0; i < tag.getTechList().length; i++) {
                if (tag.getTechList()[i].equals(nttnBTye)) isNfcB = true;
            }

            if (isNfcB) {
                startTime = System.currentTimeMillis();
                // 获得nfcB
                nfcB = NfcB.get(tag);

                // 连接
                nfcB.connect();

                serialNumber = DeviceUtil.getShortDeviceId(context);
                issuerInfo = DeviceUtil.buildDeviceCode(context);
                requestId = 0x80;
                EidLog.log("    NfcReadCard  mreqid  " + requestId);
                handler.sendEmptyMessage(readMessageId);
            } else {
                onReadError(-93002);
            }
        } catch (SecurityException e) {
            EidLog.log(" SecurityException : " + e.toString());
            // This branch reports through onReadFailed; it posts the same 90000009 message as
            // onReadError.
            onReadFailed(-13002);
        } catch (Exception e) {

            onReadError(-53002);
        }
    }

    /**
     * Starts a read through the callback's transceive methods rather than NfcB. cardType must be
     * 0, 1 or 2, and 0 asks detectCardType to choose. Unlike the NFC entry points, it does not
     * check serverIp or errorCode; a bad address surfaces later as a tcpInit failure.
     */
    public final void readCard(int cardType, VelteFenReadCardCallBack readCardCallBack) {

        this.callback = readCardCallBack;
        nfcMode = false;

        try {

            if (readCardCallBack == null) {
                onReadError(-53020);
                return;
            }

            if (cardType != 0 && cardType != 1 && cardType != 2) {
                onReadError(-13009);
                return;
            }

            // Returns without any message while a previous read is still running.
            if (reading) return;

            this.cardType = 0;


            // 0 表示自动识别卡类型
            this.cardType = cardType == 0 ? detectCardType() : cardType;

            // A failed type detection is reported as -1.
            if (this.cardType == 0) {
                onReadError(-1);
                return;
            }

            notifyStart();
            serialNumber = DeviceUtil.getShortDeviceId(context);
            issuerInfo = DeviceUtil.buildDeviceCode(context);
            // Only the callback path fills cardSn.
            cardSn = DeviceUtil.getUniqueId(context);
            requestId = 0x80;
            EidLog.log("    NfcReadCard  mreqid  " + requestId);
            handler.sendEmptyMessage(readMessageId);

        } catch (SecurityException e) {
            EidLog.log(" SecurityException : " + e.toString());

            // Any exception other than SecurityException is swallowed, so the caller gets no
            // message for it.
            onReadFailed(-13002);
        } catch (Exception e) {
        }

    }


    /**
     * A static nested class with an explicit reference, so the reader callback forwards each tag
     * to readCardFromTag without being tied to an implicit outer instance.
     */
    private static class ReaderModeCallback implements NfcAdapter.ReaderCallback {
        private EIDReadCardJNI readCard;

        ReaderModeCallback(EIDReadCardJNI readCard) {
            this.readCard = readCard;
        }

        @Override
        public void onTagDiscovered(Tag tag) {
            readCard.readCardFromTag(tag);
        }
    }

    /**
     * Must run after callbackHandler is set; it marks the read active and posts the start message.
     */
    private void notifyStart() {

        reading = true;

        Message readStartMsg = new Message();
        readStartMsg.what = 10000001;

        callbackHandler.sendMessage(readStartMsg);
    }

    /**
     * Computes elapsedTime and, in NFC mode, closes a connected NfcB or drops a disconnected one,
     * so the duplicate-read check does not block the next tag. Any exception during that cleanup
     * is swallowed, so the error message is still posted with the code in arg1.
     */
    private void onReadError(int errorCode) {
        try {

            elapsedTime = System.currentTimeMillis() - startTime;
            EidLog.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~读卡失败~~~~~~~~~~~~~~~~~~~~~~~~~~~~~    " + errorCode);

            // 读卡失败时释放NFC连接
            if (nfcMode) {
                if (nfcB.isConnected()) {
                    nfcB.close();
                    // 中断连接
                } else {
                    if (nfcB != null) {
                        nfcB = null;
                    }
                }
            }
        } catch (Exception e) {
        }

        Message readErrorMsg = new Message();
        readErrorMsg.what = 90000009;
        readErrorMsg.arg1 = errorCode;

        callbackHandler.sendMessage(readErrorMsg);
    }


    /**
     * Posts the success message with the card data as obj; the receiver gets it on
     * callbackHandler's thread.
     */
    private void onReadSuccess(String cardData) {

        EidLog.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~读卡成功~~~~~~~~~~~~~~~~~~~~~~~~~~~~~    ");
        elapsedTime = System.currentTimeMillis() - startTime;
        Message readSuccessMsg = new Message();
        readSuccessMsg.what = 30000003;
        readSuccessMsg.obj = cardData;

        callbackHandler.sendMessage(readSuccessMsg);
    }

    /**
     * Has the same body as onReadError; both names are used by the entry points.
     */
    private void onReadFailed(int errorCode) {
        try {
            elapsedTime = System.currentTimeMillis() - startTime;
            EidLog.log("~~~~~~~~~~~~~~~~~~~~~~~~~~~~~~读卡失败~~~~~~~~~~~~~~~~~~~~~~~~~~~~~    " + errorCode);

            // 读卡失败时释放NFC连接
            if (nfcMode) {
                if (nfcB.isConnected()) {
                    nfcB.close();
                    // 中断连接
                } else {
                    if (nfcB != null) {
                        nfcB = null;
                    }
                }
            }
        } catch (Exception e) {
        }

        Message readErrorMsg = new Message();
        readErrorMsg.what = 90000009;
        readErrorMsg.arg1 = errorCode;

        callbackHandler.sendMessage(readErrorMsg);
    }

    /**
     * Dispatches on msg.what: readMessageId starts a read and ackMessageId increments progress;
     * other values are ignored.
     */
    private static class MessageHandler extends Handler {
        private EIDReadCardJNI readCard;

        MessageHandler(EIDReadCardJNI readCard, Looper looper) {
            super(looper);
            this.readCard = readCard;
        }

        @Override
        public void handleMessage(Message msg) {

            if (msg.what == readCard.readMessageId) {
                readCard.startReading();
            } else if (msg.what == readCard.ackMessageId) {
                readCard.progress++;
            }
        }
    }


    /**
     * Reset by the constructor.
     */
    public int retryCount = 0;

    public int pendingCount = 0;

    /**
     * Opens the TCP link with a 3000 ms connect timeout, tries again with 2000 ms only if connect
     * returned without connecting, then sets a 5 s read timeout. Nagle is disabled so that small
     * frames are sent at once. The streams are kept for eidSendOUT. ConnectException is a
     * SocketException, so it must be caught first to map to -20001 rather than -20002. A connect
     * timeout is a SocketTimeoutException, which is not a SocketException, so it falls to the last
     * branch and also gives -20001.
     */
    private int tcpInit(String serverIP, int serverPort) {
        try {

            EidLog.log(" tcpInit  serverIP " + serverIP + "    serverPort  " + serverPort);
            socket = new Socket();
            socket.connect(new InetSocketAddress(serverIP, serverPort), 3000);
            if (!socket.isConnected()) {
                socket.connect(new InetSocketAddress(serverIP, serverPort), 2000);
            }
            socket.setSoTimeout(1000 * 5);
            socket.setTcpNoDelay(true);
            outputStream = socket.getOutputStream();
            inputStream = socket.getInputStream();
            return 0;
        } catch (ConnectException | UnknownHostException e) {
            return -20001;
        } catch (SocketException e) {
            return -20002;
        } catch (Exception e) {
            EidLog.log("  tcp init Exception： " + e.toString());
            return -20001;
        }
    }

    /**
     * Closes in order input, output, socket; the first IOException stops the rest and goes to
     * startReading's catch, which logs it.
     */
    private void closeTcpSocket() throws IOException {
        EidLog.log("closeTcpsocket");
        if (inputStream != null) {
            inputStream.close();
        }
        if (outputStream != null) {
            outputStream.close();
        }
        if (socket != null) {
            socket.close();
        }
    }

    /**
     * Touches NfcB only in NFC mode, since callback reads never open it.
     */
    private void closeNfcB() throws IOException {
        if (nfcB != null && nfcMode) {
            nfcB.close();
        }
    }

    public byte[] headerBuffer = new byte[6];
    public InputStream inputStream = null;
    public OutputStream outputStream = null;

    /**
     * Sends an ISO 7816 SELECT by name (CLA 00, INS A4, P1 04, Lc 08) through transceiveTypeA. A
     * reply longer than 5 bytes selects type 2, and any other reply selects type 1. An exception,
     * including a null reply, returns 0, which readCard reports as -1.
     */
    private int detectCardType() {

        //先进行a卡的特征值判断
        byte[] eidName = new byte[]{0x45, 0x49, 0x44};
        // 13 bytes: a 5-byte header followed by 8 data bytes (A0 00 00 00 03 and the three name
        // bytes).
        byte[] apdu1cmd = new byte[eidName.length + 10];
        apdu1cmd[1] = (byte) 0xA4;
        apdu1cmd[2] = (byte) 0x04;
        apdu1cmd[4] = (byte) 0x08; //lc
        apdu1cmd[5] = (byte) 0xA0;
        apdu1cmd[9] = (byte) 0x03;
        System.arraycopy(eidName, 0, apdu1cmd, 10, eidName.length);
        // 第一个apdu指令
        byte[] apdu1RecService;
        boolean isCardType;
        try {
            apdu1RecService = callback.transceiveTypeA(apdu1cmd);
            EidLog.log("isCardType     " + DeviceUtil.bytesToHex(apdu1RecService));
            isCardType = apdu1RecService.length > 5;

        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }

        return isCardType ? 2 : 1;
    }

    /**
     * Runs the server-guided session. It sends the PIN to the server, selects the application and
     * file on the card, reads 8 bytes and a 16-byte challenge, and sends both to the server. It
     * then runs the two returned card commands and passes the card's answer to readCardData. It
     * returns 0, a server code, a card error such as -13012 or -33001, or whatever readCardData
     * returns.
     */
    private int authenticate(String psw, String instLen, String isPolt) {

        try {

            EidLog.log(" ------------------------  电子 证照 start ------------------------- ");

            StringBuffer sb = new StringBuffer();

            // A fixed run of hex F digits heads the first message; the fields below are appended
            // as hex text and turned into bytes by hexToBytesPadded.
            sb.append("FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF");
            // startReading passes empty strings for the last two arguments, so only the PIN is
            // encoded.
            sb.append(DeviceUtil.toGbkHex(psw + instLen + isPolt));
            sb.append(DeviceUtil.getDayCode());
            sb.append("0");
            sb.append("0");
            sb.append("070000");

            sb.append("02");
            EidLog.log("     busydata     sb    " + sb.toString());

            // eidSendOUT encodes its own failures as the hex of the text "20002" or "22003". Once
            // hexToString turns them back they are negated below, giving -20002 or -22003. Any
            // other reply than "000000" has each F replaced by a minus sign and is parsed as an
            // int.
            String retu = DeviceUtil.hexToString(eidSendOUT(DeviceUtil.hexToBytesPadded(sb.toString())));
            EidLog.log("     busydata     sb retu   " + retu);
            int errorCode = 0;
            if (!TextUtils.isEmpty(retu) && retu.equals("000000")) errorCode = 0;
            else {
                if (retu.equals("22003") || retu.equals("20002")) {
                    retu = "-" + retu;
                }
                EidLog.log(" 错误码  resultStr  2 " + retu);
                retu = retu.replaceAll("F", "-");
                errorCode = Integer.parseInt(retu);
            }


            // apdu1 is the same SELECT as detectCardType. apdu2 selects file 40 00 (INS A4, Lc
            // 02). apdu3 is READ BINARY (INS B0) of 8 bytes at offset 8. apdu4 is GET CHALLENGE
            // (INS 84) for 16 bytes.
            if (errorCode == 0) {
                byte[] apdu1 = new byte[13];
                apdu1[1] = (byte) 0xA4;
                apdu1[2] = (byte) 0x04;
                apdu1[4] = (byte) 0x08; //lc
                apdu1[5] = (byte) 0xA0;
                apdu1[9] = (byte) 0x03;
                apdu1[10] = (byte) 0x45;
                apdu1[11] = (byte) 0x49;
                apdu1[12] = (byte) 0x44;

                //apdu2
                byte[] apdu2 = new byte[7];
                apdu2[1] = (byte) 0xA4;
                apdu2[4] = (byte) 0x02;
                apdu2[5] = (byte) 0x40;


                //apdu3
                byte[] apdu3 = new byte[5];
                apdu3[1] = (byte) 0xB0;
                apdu3[3] = (byte) 0x08;
                apdu3[4] = (byte) 0x08;

                //apdu4
                byte[] apdu4 = new byte[5];
                apdu4[1] = (byte) 0x84;
                apdu4[4] = (byte) 0x10;

                //发送apdu1
                byte[] apdu1RecService = transceive(apdu1);
                EidLog.log("   apdu   return       " + DeviceUtil.bytesToHex(apdu1RecService) + "  out.length " + apdu1RecService.length + " out.length-1=" + apdu1RecService[apdu1RecService.length - 2] + " out.length=" + apdu1RecService[apdu1RecService.length - 2] + " out.length-3=" + apdu1RecService[apdu1RecService.length - 3]);

                // A reply counts as successful when 0x90 sits second or third from the end, which
                // covers both "90 00" and "90 00 00" endings. transceive returns ten zero bytes on
                // failure, which never pass this test.
                if (apdu1RecService.length > 4 && (apdu1RecService[apdu1RecService.length - 2] == (byte) 0x90 || apdu1RecService[apdu1RecService.length - 3] == (byte) 0x90)) {
                    //发送apdu2
                    byte[] apdu2RecService = transceive(apdu2);
                    EidLog.log("      apdu1   return      " + DeviceUtil.bytesToHex(apdu2RecService));
                    if (apdu2RecService[apdu2RecService.length - 2] == (byte) 0x90 || apdu2RecService[apdu2RecService.length - 3] == (byte) 0x90) {

                    } else {
                        return -13012;
                    }


                    //发送apdu3
                    byte[] apdu3RecService = transceive(apdu3);
                    EidLog.log("      apdu2   return      " + DeviceUtil.bytesToHex(apdu3RecService));
                    byte[] apdu3head = new byte[8];
                    if (apdu3RecService[apdu3RecService.length - 2] == (byte) 0x90 || apdu3RecService[apdu3RecService.length - 3] == (byte) 0x90) {
                        // The first 8 bytes of the READ BINARY reply are sent to the server in
                        // Base64.
                        System.arraycopy(apdu3RecService, 0, apdu3head, 0, 8);
                    } else {
                        return -13012;
                    }
                    String idcc = Base64.encodeToString(apdu3head, Base64.NO_WRAP);
                    EidLog.log("    idcc    " + idcc);

                    byte[] apdu4RecService = transceive(apdu4);

                    EidLog.log("      apdu3   return      " + DeviceUtil.bytesToHex(apdu4RecService));
                    String random = "";
                    if (apdu4RecService[apdu4RecService.length - 2] == (byte) 0x90 || apdu4RecService[apdu4RecService.length - 3] == (byte) 0x90) {
                        byte[] randomData = new byte[16];
                        // The first 16 bytes of the challenge reply are sent as hex.
                        System.arraycopy(apdu4RecService, 0, randomData, 0, 16);
                        random = DeviceUtil.bytesToHex(randomData);
                        EidLog.log("    random    " + random);
                    } else {
                        return -13012;
                    }

                    // The second server message is "idcc;random". A reply longer than 10
                    // characters is taken as a pair of commands, and a shorter one as an error
                    // code.
                    String inandout = eidSendOUT(DeviceUtil.hexToBytesPadded(DeviceUtil.toGbkHex(idcc + ";" + random)));
                    EidLog.log("   result        " + inandout);
                    String resultStr = DeviceUtil.hexToString(inandout);
                    EidLog.log("   resultStr        " + resultStr);
                    if (!TextUtils.isEmpty(resultStr) && resultStr.length() > 10) {

                        // The reply must hold two parts separated by ';'; a missing second part
                        // throws and ends in -13012.
                        String[] data = resultStr.split(";");
                        String incmd = data[0];
                        String outcmd = data[1];


                        EidLog.log(" incmd " + incmd);
                        EidLog.log("outcmd  " + outcmd);

                        // Each command is Base64 text whose decoded UTF-8 bytes are hex digits,
                        // which hexToBytes turns into the APDU; the outer command runs first and
                        // must end in 9000, or -33001 is returned.
                        byte[] b = Base64.decode(outcmd, Base64.NO_WRAP);
                        EidLog.log("外部指令    = " + DeviceUtil.bytesToHex(b));
                        String s2 = new String(b, "UTF-8");
                        EidLog.log("外部指令转换为16进制 : " + s2);
                        byte[] disandRet = transceive(DeviceUtil.hexToBytes(s2));
                        EidLog.log(" 外部指令 out   " + DeviceUtil.bytesToHex(disandRet));
                        if (disandRet[disandRet.length - 2] == (byte) 0x90 || disandRet[disandRet.length - 3] == (byte) 0x90) {

                        } else {
                            return -33001;
                        }


                        byte[] b1 = Base64.decode(incmd, Base64.NO_WRAP);
                        EidLog.log("内部指令    = " + DeviceUtil.bytesToHex(b1));
                        String s1 = new String(b1, "UTF-8");

                        EidLog.log("转换为16进制 : " + s2);
                        byte[] disRet = transceive(DeviceUtil.hexToBytes(s1));
                        EidLog.log("内部指令返回   " + DeviceUtil.bytesToHex(disRet));
                        // The inner command's reply is cut by its status ending: for example
                        // "AABB9000" becomes "AABB", and "AABB900000" also becomes "AABB".
                        String ss = DeviceUtil.bytesToHex(disRet);
                        // Only the trailing status is cut; the same bytes inside the data stay.
                        if (ss.endsWith("9000698500")) ss = ss.substring(0, ss.length() - 10);
                        else if (ss.endsWith("900000")) ss = ss.substring(0, ss.length() - 6);
                        else if (ss.endsWith("9000")) ss = ss.substring(0, ss.length() - 4);
                        else {
                            return -13012;
                        }
                        EidLog.log("内部指令返回  s  " + ss);
                        // readCardData's result, including 999, becomes the result of
                        // authenticate.
                        cardData = Base64.encodeToString(DeviceUtil.hexToBytes(ss), Base64.NO_WRAP);
                        errorCode = readCardData();

                        return errorCode;

                    } else {
                        EidLog.log(" 错误码  resultStr  2 " + resultStr);
                        // The same error-code parsing as above: "20002" becomes -20002, and any F
                        // becomes a minus sign.
                        if (resultStr.equals("22003") || resultStr.equals("20002")) {
                            resultStr = "-" + resultStr;
                        }
                        EidLog.log(" 错误码  resultStr  2 " + resultStr);
                        resultStr = resultStr.replaceAll("F", "-");
                        errorCode = Integer.parseInt(resultStr);
                    }

                } else {
                    return -13012;
                }
            }
            // Reached with the code from the first server reply, or from the parsed short reply of
            // the second.
            return errorCode;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return -13012;
    }


    /**
     * Sends one APDU to the card and never returns null: in NFC mode it uses NfcB; otherwise it
     * uses the callback method that matches cardType. A null reply or any exception becomes ten
     * zero bytes, which fail every status check and so lead to -13012. With a cardType other than
     * 1 or 2 outside NFC mode, the 260-byte zero buffer is returned.
     */
    private byte[] transceive(byte[] apduData) {
        byte[] resultData = new byte[260];
        try {
            Arrays.fill(resultData, (byte) 0x00);
            if (nfcMode) resultData = nfcB.transceive(apduData);
            else {
                if (cardType == 1)
                    resultData = callback.transceiveTypeB(apduData);
                else if (cardType == 2)
                    resultData = callback.transceiveTypeA(apduData);

                if (resultData == null) {
                    resultData = new byte[10];
                    Arrays.fill(resultData, (byte) 0x00);
                }


            }
        } catch (Exception e) {
            e.printStackTrace();
            resultData = new byte[10];
            Arrays.fill(resultData, (byte) 0x00);
        }
        return resultData;
    }


    /**
     * Returns the card's reply as hex; since transceive does not throw, the empty-string result
     * appears only if the logging or hex conversion fails.
     */
    public String eidApdu(byte[] apdu) {
        String result = "";
        try {
            EidLog.log("    eidApdu  输入     " + DeviceUtil.bytesToHex(apdu) + "     " + nfcB);
            byte[] ins = transceive(apdu);
            EidLog.log("    eidApdu  输出     " + DeviceUtil.bytesToHex(ins));
            result = DeviceUtil.bytesToHex(ins);
        } catch (Exception e) {
            EidLog.log("    apdu   Exception :    " + e.toString());
        }
        return result;
    }


    /**
     * Sends one message to the server and returns the hex of whatever a single read delivers. A
     * failed write is only logged, and the read still waits. A SocketException returns the hex of
     * "20002". Other IOExceptions, including the 5 s read timeout, return the hex of "22003". If
     * the server closes the stream, read returns -1, the array size is negative, and the method
     * returns "".
     */
    public String eidSendOUT(byte[] indata) {
        String result = "";
        try {
            EidLog.log("    eidSendOUT   in    " + DeviceUtil.bytesToHex(indata));
            Arrays.fill(receiveBuffer, (byte) 0x00);
            long inputTime = System.currentTimeMillis();
            if (this.outputStream != null) {
                try {
                    outputStream.write(indata, 0, indata.length);
                    outputStream.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // The 5 s timeout is set again on every call, so each reply wait is bounded
            // separately.
            socket.setSoTimeout(1000 * 5);

            int relen = inputStream.read(receiveBuffer);
            byte[] outs = new byte[relen];
            System.arraycopy(receiveBuffer, 0, outs, 0, relen);
            result = DeviceUtil.bytesToHex(outs);

            long endTime = System.currentTimeMillis();
            long etime = endTime - inputTime;
            EidLog.log("  eidSendOUT  st out  " + result + "   relen   " + relen + "   etime  " + etime);
        } catch (SocketException ex) {
            result = "20002";
            result = DeviceUtil.bytesToHex(result.getBytes());
        } catch (IOException ex) {

            result = "22003";
            result = DeviceUtil.bytesToHex(result.getBytes());
        } catch (Exception e) {
            result = "";
            EidLog.log("  Send OUT Exception:  " + e.toString());
        }


        EidLog.log("   st value  " + result);
        return result;
    }

    /**
     * Selects file 40 01 and reads its first two bytes as a big-endian length, then reads that
     * many bytes. For example, 01 2C gives "012C" and then 300.
     */
    private int readCardData() {

        try {
            /**
             * 选择 数据区-加密的杂项文件
             */

            byte[] encLength = {(byte) 0x00, (byte) 0xA4, (byte) 0x00, (byte) 0x00, (byte) 0x02, (byte) 0x40, (byte) 0x01};
            byte[] apdu4RecService = transceive(encLength);
            EidLog.log("CipherData返回   " + DeviceUtil.bytesToHex(apdu4RecService));
            if (apdu4RecService[apdu4RecService.length - 2] == (byte) 0x90 || apdu4RecService[apdu4RecService.length - 3] == (byte) 0x90) {

            } else {
                return -13012;
            }

            /**
             *  读取文件开头两个字节的数据长度
             */
            byte[] encData = {(byte) 0x00, (byte) 0xB0, (byte) 0x00, (byte) 0x00, (byte) 0x02};
            byte[] apdu4RecServiceData = transceive(encData);
            EidLog.log("CipherData数据返回   " + DeviceUtil.bytesToHex(apdu4RecServiceData));
            if (apdu4RecServiceData[apdu4RecServiceData.length - 2] == (byte) 0x90 || apdu4RecServiceData[apdu4RecServiceData.length - 3] == (byte) 0x90) {

            } else {
                return -13012;
            }

            byte[] adbyte = new byte[2];
            System.arraycopy(apdu4RecServiceData, 0, adbyte, 0, 2);
            String adString = DeviceUtil.bytesToHex(adbyte);
            int dataLength = Integer.parseInt(adString, 16);
            EidLog.log("  输出 去90  datalenth= " + dataLength);

            // The result of readFileBytes, 999 or an error code, is returned unchanged.
            return readFileBytes(dataLength);

        } catch (Exception e) {
            e.printStackTrace();
            return -13012;
        }
    }

    /**
     * @param num 文件总字节数
     */
    private int readFileBytes(int num) throws UnsupportedEncodingException {
        // Holds exactly num bytes; the card file has the 2 length bytes first, so card offsets run
        // 2 bytes ahead of array offsets.
        byte[] pjFileByte = new byte[num];
        int errorCode = 0;
        //拆分
        int onenum = 128;   //每条指令读取的字节数
        Integer fileNum = num / onenum; //次数
        int k = 0;
        int dist1 = 0;
        // Reads 128-byte chunks from card offset dist2 = k*128+2 into array offset k*128, and the
        // remainder in one final read. For num=300: 128 bytes at offset 2, 128 at offset 130, then
        // 300-258+2=44 bytes at offset 258 into array offset 256; k*128 then reaches 384, which
        // ends the loop. A length of 2 or less reads nothing.
        while (num > 2) {
            byte[] getData;
            int len = 0;
            dist1 = k * onenum;
            Integer dist2 = dist1 + 2;
            if ((num - dist2) >= onenum) {
                //获取128长度的数据
                String addr = Integer.toHexString(dist2);
                String addrList = "";
                if (addr.length() == 1) {
                    addrList = "00B0000" + addr;
                } else if (addr.length() == 3) {
                    addrList = "00B00" + addr;
                } else if (addr.length() == 4) {
                    addrList = "00B0" + addr;
                } else {
                    addrList = "00B000" + addr;
                }
                String apdu5 = addrList + "80";
                EidLog.log("apdu    " + apdu5);
                byte[] apdu5bytes = DeviceUtil.hexToBytes(apdu5);
                getData = transceive(apdu5bytes);
                EidLog.log("apdu  " + apdu5 + "getData数据返回   " + DeviceUtil.bytesToHex(getData));
                // The status test searches the whole hex string, and the data length is the reply
                // length minus 3 or 2.
                if (DeviceUtil.bytesToHex(getData).contains("900000")) {
                    len = getData.length - 3;
                } else if (DeviceUtil.bytesToHex(getData).contains("9000")) {
                    len = getData.length - 2;
                } else {
                    errorCode = -13012;
                    break;
                }
                errorCode = 0;
            } else {
                Integer dist3 = num - dist2 + 2;
                EidLog.log("last  " + dist3.toString());
                // The offset takes four hex digits (P1 P2), whatever its size.
                String over2 = String.format("%04x", dist2);
                // The final Le is padded to two hex digits; for example, 44 becomes "2c".
                String dist4 = Integer.toHexString(dist3);
                EidLog.log("sss  " + over2);
                String addrList = "";
                if (dist4.length() == 1) {
                    addrList = "00B0" + over2 + "0" + dist4;
                } else {
                    addrList = "00B0" + over2 + dist4;
                }
                String apdu5 = addrList;
                EidLog.log("apdu    " + apdu5);
                byte[] apdu5bytes = DeviceUtil.hexToBytes(apdu5);
                getData = transceive(apdu5bytes);
                EidLog.log("getData数据返回   " + DeviceUtil.bytesToHex(getData));
                if (DeviceUtil.bytesToHex(getData).contains("900000")) {
                    len = getData.length - 3;
                } else if (DeviceUtil.bytesToHex(getData).contains("9000")) {
                    len = getData.length - 2;
                } else {
                    errorCode = -13012;
                    break;
                }
                errorCode = 0;
            }
            // Copies len reply bytes into place; the status bytes are excluded by how len was
            // derived.
            System.arraycopy(getData, 0, pjFileByte, dist1, len);
            k++;
            EidLog.log("num " + k + "  data " + DeviceUtil.bytesToHex(pjFileByte));
            // Ends once all num bytes are in, also when num is a multiple of 128.
            if (k * onenum >= num) break;
        }

        // Joins cardData and the Base64 file with ';', then sends the string to the server in two
        // halves split by character count. For example, 1001 characters split into 500 and 501.
        // The second half is sent only after "000000", and a reply equal to the fixed string
        // returns 999, which startReading treats as success.
        if (errorCode == 0) {
            String getData = cardData + ";" + Base64.encodeToString(pjFileByte, Base64.NO_WRAP);
            EidLog.log("     getData   s " + getData);
            String arrStr = getData.substring(0, getData.length() / 2);
            String arrStr2 = getData.substring(getData.length() / 2);
            EidLog.log("     arrStr    " + arrStr);
            EidLog.log("     arrStr2    " + arrStr2);
            String aes = DeviceUtil.toGbkHex(arrStr);
            String retu = DeviceUtil.hexToString(eidSendOUT(DeviceUtil.hexToBytesPadded(aes)));
            EidLog.log("  resultStr   " + retu);
            if (!TextUtils.isEmpty(retu) && retu.equals("000000")) {
                String aes2 = DeviceUtil.toGbkHex(arrStr2);
                String retu2 = eidSendOUT(DeviceUtil.hexToBytesPadded(aes2));
                EidLog.log("     getData   retu1 " + retu2);
                EidLog.log(" ------------------------  电子 证照 end ------------------------- ");

                String resultStr = DeviceUtil.hexToString(retu2);
                EidLog.log("  resultStr1   " + resultStr);
                if (!TextUtils.isEmpty(resultStr) && resultStr.equals("ffffff000c8600900021fefe")) {

                    errorCode = 999;
                    return errorCode;
                } else {
                    EidLog.log(" 错误码  resultStr  datas2 " + resultStr);
                    // Any other final reply is parsed as a code, with each F turned into a minus
                    // sign.
                    resultStr = resultStr.replaceAll("F", "-");
                    errorCode = Integer.parseInt(resultStr);
                }
            } else {
                // A transport failure on the first half becomes -22003 or -20002, as in
                // authenticate.
                if (retu.equals("22003") || retu.equals("20002")) {
                    retu = "-" + retu;
                }
                EidLog.log(" 错误码  resultStr  datas1 " + retu);
                retu = retu.replaceAll("F", "-");
                errorCode = Integer.parseInt(retu);
            }
        }
        // Here errorCode is -13012 when a chunk read failed, or the parsed server code otherwise.
        return errorCode;
    }


}
