/*
 * Holds compile-time constants only: a request code for reading a card, a separate code of 101 for
 * the dialog, and the reader server's host, port, app id and service type.
 */
package readcard.config;

/***
 * 设置的信息
 * @ClassName: ReadCardConfig
 * @Description: 设置信息
 */
public class ReadCardConfig {
    // fields
    public static final int READ_CARD_REQUEST_CODE = 100;

    public static final class ResultCodes {
        public static final int DIALOG_REQUEST_CODE = 101;
    }

    // server info
    public static final class ServerConfig {
        public static final String HOST = "reader-server.example";
        public static final int PORT = 9989;
        public static final String APP_ID = "YOUR_APP_ID";
        public static final int SERVICE_TYPE = 1;
    }
}
