package com.info.dreampestservices.utills;

import java.util.Properties;

import javax.activation.DataHandler;
import javax.activation.FileDataSource;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Sends an HTML mail through the SMTP server of the sender's mail domain (smtp.&lt;domain&gt;,
 * port 587, STARTTLS), with an optional file attached. Returns whether the server took it.
 */
public class Mailer {

    public static boolean sendMail(final String user, final String password, String[] to, String[] cc, String[] bcc,
                                   String subject, String body, String attachmentPath, String attachmentName,
                                   String senderName) {
        try {
            Properties props = new Properties();
            props.put("mail.smtp.host", "smtp." + user.substring(user.indexOf('@') + 1));
            props.put("mail.smtp.port", "587");
            props.put("mail.smtp.auth", "true");
            props.put("mail.smtp.starttls.enable", "true");
            Session session = Session.getInstance(props, new javax.mail.Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(user, password);
                }
            });
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(user, senderName));
            for (String address : to) message.addRecipient(Message.RecipientType.TO, new InternetAddress(address));
            for (String address : cc) message.addRecipient(Message.RecipientType.CC, new InternetAddress(address));
            for (String address : bcc) message.addRecipient(Message.RecipientType.BCC, new InternetAddress(address));
            message.setSubject(subject);
            Multipart content = new MimeMultipart();
            MimeBodyPart text = new MimeBodyPart();
            text.setContent(body, "text/html; charset=utf-8");
            content.addBodyPart(text);
            if (attachmentPath != null && !attachmentPath.equals("")) {
                MimeBodyPart file = new MimeBodyPart();
                file.setDataHandler(new DataHandler(new FileDataSource(attachmentPath)));
                file.setFileName(attachmentName);
                content.addBodyPart(file);
            }
            message.setContent(content);
            Transport.send(message);
            return true;
        } catch (Exception e) {
            LoggerUtil.e("Mailer", "" + e);
            return false;
        }
    }
}
