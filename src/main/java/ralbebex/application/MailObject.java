/*
 * Sends one HTML e-mail over SMTP through a JavaMail session built once in the constructor. The
 * constructor writes the SMTP host and auth flag into the JVM-wide system properties, and attaches
 * a password authenticator only when auth is true. setText or clearText must run before sendMail,
 * because the body buffer starts out null and sendMail reads it. setText wraps the text in an
 * html/body frame, and sendMail sends that buffer as the single text/html part of a multipart
 * message.
 */
package ralbebex.application;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.NoSuchProviderException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

public class MailObject {

    private StringBuffer buffer = null;
    private Session session = null;

    public MailObject(String smtphost, boolean auth, String username, String password) {
        Properties props = System.getProperties();
        props.put("mail.smtp.host", smtphost);
        props.put("mail.smtp.auth", (auth ? "true" : "false"));
        Authenticator authenticator = null;
        if (auth) {
            authenticator = new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(username, password);
                }
            };
        }
        // getDefaultInstance returns the JVM-wide default session, and once that session exists it
        // is returned instead of a new one built from these properties.
        session = Session.getDefaultInstance(props, authenticator);
    }

    public void sendMail(String subject, String sendfrom, String fromname, String sendto, String sendcc)
            throws NoSuchProviderException, MessagingException, UnsupportedEncodingException {

        MimeMessage message = new MimeMessage(session);
        message.setSentDate(new Date());
        message.setFrom(new InternetAddress(sendfrom, fromname));
        // Recipients are parsed with strict set to false, and a comma-separated list yields one
        // address per entry.
        message.setRecipients(Message.RecipientType.TO, InternetAddress.parse(sendto, false));
        message.setRecipients(Message.RecipientType.CC, InternetAddress.parse(sendcc, false));

        message.setSubject(subject);
        MimeMultipart multipart = new MimeMultipart();
        MimeBodyPart bodypart = new MimeBodyPart();

        bodypart.setContent(buffer.toString(), "text/html");
        multipart.addBodyPart(bodypart);
        message.setContent(multipart);
        message.saveChanges();

        Transport.send(message);
    }

    public void setText(String email_text) {
        this.clearText();
        // For example, setText("Hi") leaves "<html><body>Hi</body></html>" in the buffer;
        // clearText runs first, so any earlier text is replaced rather than extended.
        buffer.append(email_text);
        buffer.append("</body></html>");
    }

    public void clearText() {
        this.buffer = new StringBuffer("<html><body>");
    }
}
