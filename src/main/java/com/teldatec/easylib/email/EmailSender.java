/*
 * Emails a zipped log folder over authenticated SMTP with SSL. A static block registers JavaMail
 * content handlers with the default CommandMap once, when the class loads, before any message is
 * built. asyncSendEmail zips the support folder on a computation thread and calls syncSendMail. It
 * then reports the result on the main thread through toasts and the MailCallBack. syncSendMail
 * opens the connection, builds an HTML-body message with the archive attached through
 * createSimpleMail and createAttachment, sends it and closes the connection.
 */
package com.teldatec.easylib.email;

import com.teldatec.easylib.Constants;
import com.teldatec.easylib.utils.ToastUtils;
import com.teldatec.easylib.utils.ZipUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Properties;

import javax.activation.CommandMap;
import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.activation.MailcapCommandMap;
import javax.mail.Message;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class EmailSender {

    static {
        // Maps each MIME type to a JavaMail handler class so that setContent with text/html and
        // multipart bodies can find a data content handler.
        MailcapCommandMap mc = (MailcapCommandMap) CommandMap.getDefaultCommandMap();
        mc.addMailcap("text/html;; x-java-content-handler=com.sun.mail.handlers.text_html");
        mc.addMailcap("text/xml;; x-java-content-handler=com.sun.mail.handlers.text_xml");
        mc.addMailcap("text/plain;; x-java-content-handler=com.sun.mail.handlers.text_plain");
        mc.addMailcap("multipart/*;; x-java-content-handler=com.sun.mail.handlers.multipart_mixed");
        mc.addMailcap("message/rfc822;; x-java-content-handler=com.sun.mail.handlers.message_rfc822");
        CommandMap.setDefaultCommandMap(mc);
    }

    public static void asyncSendEmail(final String mail_host, final String username, final String pass,
                                      final String toAddress, final String subject, final String content,
                                      final String extra, final MailCallBack mailCallBack) {
        ToastUtils.showShort("打包日志中，请确保已安装邮箱软件，错误将发送到examplesoft开发者");
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                String logZip = Constants.getFilePath() + "/log.zip";
                try {
                    ZipUtil.zipFolder(Constants.getSupportPath(), logZip);
                    syncSendMail(mail_host, username, pass, toAddress, subject, content, logZip);
                    // Success emits true. Failures go through onError, which the second consumer
                    // handles.
                    e.onNext(true);
                } catch (Exception ex) {
                    // The error consumer below tells mailCallBack, once, on the main thread.
                    ex.printStackTrace();
                    e.onError(ex);
                }
            }
        }).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            ToastUtils.showShort("send success!");
                            if (mailCallBack != null) {
                                mailCallBack.sendSuccess();
                            }
                        } else {
                            ToastUtils.showShort("send fail");
                            if (mailCallBack != null) {
                                mailCallBack.sendFail("send fail");
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.toString());
                        if (mailCallBack != null) {
                            mailCallBack.sendFail(throwable.toString());
                        }
                    }
                });
    }


    /**
     * Blocking and throws on any connect or send failure, so callers must run it off the Android
     * main thread, as asyncSendEmail does.
     */
    public static void syncSendMail(String mail_host,final String userName, final String pass,
                                    String toAddress, String subject, String content, String path) throws Exception {
        Properties props = new Properties();
        // 发送服务器需要身份验证
        props.setProperty("mail.host", mail_host);
        props.setProperty("mail.transport.protocol", "smtp");
        // Auth plus SSL means connect logs in with userName and pass over an encrypted connection
        // to mail.host.
        props.setProperty("mail.smtp.auth", "true");
        props.setProperty("mail.smtp.ssl.enable", "true");
        // 2. 根据配置创建会话对象, 用于和邮件服务器交互
        Session session = Session.getInstance(props);
        // 调试输出会包含登录凭据，因此关闭
        session.setDebug(false);

        // 3. 创建一封邮件
        Transport transport = session.getTransport();
        // The connection opens before the message is built. The finally block closes it even if
        // building or sending throws.
        transport.connect(userName, pass);
        try {
            MimeMessage message = createSimpleMail(session, userName, toAddress, subject, content, path);

            // 6. 发送
            transport.sendMessage(message, message.getAllRecipients());
        } finally {
            transport.close();
        }

    }

    // 构造 MIME 邮件对象
    private static MimeMessage createSimpleMail(Session session, String from, String to, String subject,
                                                String content, String path) throws Exception {
        // The login name doubles as the From address, so it is parsed as an address.
        MimeMessage message = new MimeMessage(session);

        // 设置邮件
        message.setFrom(new InternetAddress(from));
        message.setRecipient(Message.RecipientType.TO, new InternetAddress(to));
        message.setSubject(subject);

        /********* 功能 5 : 带附件 *********/

        // 附件内容
        try {
            // If building the body or the attachment throws, the exception is only printed and the
            // message is returned without its content.
            MimeMultipart multipart = new MimeMultipart("mixed");
            MimeBodyPart bodyPart = new MimeBodyPart();
            // The body text is sent as UTF-8 HTML.
            bodyPart.setContent(content, "text/html;charset=utf-8");

            multipart.addBodyPart(bodyPart);

            bodyPart = createAttachment(path);
            // 添加到 MimeMessage中
            multipart.addBodyPart(bodyPart);
            message.setContent(multipart);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return message;
    }

    // 创建一个带附件的 MimeBODYPART
    private static MimeBodyPart createAttachment(String path) throws Exception {
        MimeBodyPart bodyPart = new MimeBodyPart();
        FileDataSource dataSource = new FileDataSource(path);
        DataHandler dataHandler = new DataHandler(dataSource);

        // 添加到附件节点
        bodyPart.setDataHandler(dataHandler);
        // The attachment is named after the last path segment, so the log archive arrives as
        // "log.zip".
        bodyPart.setFileName(dataSource.getName());
        return bodyPart;
    }

    /**
     * asyncSendEmail calls these on the main thread. sendFail gets the exception's toString().
     */
    public interface MailCallBack {
        void sendFail(String errorMsg);

        void sendSuccess();
    }

}
