/*
 * Uploads files with Smack's HTTP File Upload support. requestSlot asks an upload service over the
 * XMPP connection for a slot holding a PUT and a GET URL. The private stream method then sends the
 * file with an HTTP PUT to the PUT URL and reports progress. The public Observable methods wrap
 * both steps so they run only on subscription, and they emit a MessageWrapper carrying both URLs
 * once the server accepts the upload.
 */
package co.weldania.xmpp;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.obnotro.livchat.module.live.SourceEmitter;

import org.jxmpp.jid.DomainBareJid;
import org.jxmpp.jid.impl.JidCreate;
import org.jxmpp.stringprep.XmppStringprepException;



import app.chat2.ChatServiceBase;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.Map;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import upload.UploadOptions;

import model.MessageWrapper;

import org.jivesoftware.smack.AbstractXMPPConnection;
import org.jivesoftware.smack.SmackException;
import org.jivesoftware.smack.StanzaCollector;
import org.jivesoftware.smack.XMPPConnection;
import org.jivesoftware.smack.XMPPException;
import org.jivesoftware.smackx.httpfileupload.element.Slot;
import org.jivesoftware.smackx.httpfileupload.element.SlotRequest_V0_2;

import io.reactivex.ObservableEmitter;

public class XMPPUploadHandler extends ChatServiceBase {


    /**
     * Passes each check straight to the platform's default hostname verifier, so hostnames are
     * checked as usual despite the class name.
     */
    public class NullHostNameVerifier
            implements HostnameVerifier {
        public boolean verify(String hostname, SSLSession session) {
            return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
        }
    }

    /**
     * Returns the text after the last dot, for example "gz" for "a.tar.gz". It returns an empty
     * string when there is no dot or the only dot is the first character, as in ".profile".
     */
    private static String getExtension(File file) {
        String fileName = file.getName();
        int i = fileName.lastIndexOf(".");
        if (i > 0) {
            return fileName.substring(i + 1);
        }
        return "";
    }

    /**
     * May return null for an unknown extension. The caller then falls back to
     * application/octet-stream.
     */
    private static String getMimeType(File file) {
        String extension = getExtension(file);
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }


    /**
     * Sends the request to the given service, or when none is given to XMPPManager's HTTP upload
     * service, using a fixed default domain if that is empty. nextResultOrThrow blocks until the
     * reply arrives and throws on an error reply or a timeout.
     */
    private Slot requestSlot(XMPPConnection connection, String fileName, long fileSize, String mimeType, DomainBareJid to) throws SmackException, InterruptedException, XMPPException.XMPPErrorException, XmppStringprepException {
        Slot slot;
        if (to != null) {
            SlotRequest_V0_2 request = new SlotRequest_V0_2(to, fileName, fileSize, mimeType);
            StanzaCollector slotCollector = connection.createStanzaCollectorAndSend(request);
            slot = slotCollector.nextResultOrThrow();
        } else {
            String httpUploadService = XMPPManager.shared().getHttpUploadService();
            if (TextUtils.isEmpty(httpUploadService)) {
                httpUploadService = "upload.chat.example";
            }

            SlotRequest_V0_2 request = new SlotRequest_V0_2(JidCreate.domainBareFrom(httpUploadService), fileName, fileSize, mimeType);
            StanzaCollector slotCollector = connection.createStanzaCollectorAndSend(request);
            slot = slotCollector.nextResultOrThrow();
        }
        return slot;
    }

    @Override
    public Observable<Object> uploadFile(byte[] bytes, String fileName, String to)  {
        return null;
    }

    @Override
    public Observable<MessageWrapper>  uploadFileTo(File file, UploadOptions listener, String uploadService) {
        Observable<MessageWrapper> uploadEvent = null;
        try {
            if (uploadService == null || uploadService.length() <= 0) {
                uploadService = XMPPManager.shared().getUploadServiceName();
            }
            uploadEvent = uploadFile(file, listener, JidCreate.domainBareFrom(uploadService));
        } catch (XmppStringprepException e) {
            e.printStackTrace();
            uploadEvent = Observable.error(e);
        }

        return uploadEvent;
    }

    /**
     * Nothing is sent until subscription. A missing connection at that moment ends the stream with
     * an IllegalStateException.
     */
    private Observable<MessageWrapper> uploadFile(File file, UploadOptions listener, DomainBareJid to) {

        ObservableOnSubscribe uploadEvent = new ObservableOnSubscribe() {
            @Override
            public void subscribe(ObservableEmitter emitter) throws Exception {
                final AbstractXMPPConnection xmppConnection = XMPPManager.shared().getConnection();
                if (xmppConnection != null) {
                    File fileUp = file;
                    String filename = fileUp.getName();
                    String mimeType = getMimeType(fileUp);
                    if (mimeType == null || mimeType.length() == 0) {
                        mimeType = "application/octet-stream";
                    }
                    try {
                        Slot slot = requestSlot(xmppConnection, filename, fileUp.length(), mimeType, to);
                        URL getUrl = slot.getGetUrl();
                        URL putUrl = slot.getPutUrl();
                        uploadFile(xmppConnection, fileUp, slot, listener);
                        String absolutePath = fileUp.getAbsolutePath();

                        // Emitted only after the PUT returned one of the accepted status codes.
                        // Any earlier exception goes to onError instead.
                        MessageWrapper appCanUseUrlInfo = new MessageWrapper(0);
                        appCanUseUrlInfo.putUrl = putUrl.toString();
                        appCanUseUrlInfo.getUrl = getUrl.toString();
                        emitter.onNext(appCanUseUrlInfo);
                        emitter.onComplete();
                    } catch (Exception e) {
                        e.printStackTrace();
                        // The check avoids calling onError on a disposed emitter, which in RxJava
                        // would send the error to the global error handler.
                        if (!emitter.isDisposed())
                            emitter.onError(e);
                    }
                } else {
                    if (!emitter.isDisposed())
                        emitter.onError(new IllegalStateException("No XMPP connection"));
                }
            }
        };

        return new SourceEmitter(uploadEvent, 4);

    }

    @Override
    public Observable<MessageWrapper> uploadFile(File file, UploadOptions listener) {
        // Passing null makes requestSlot use the configured HTTP upload service.
        return uploadFile(file, listener, null);
    }

    private void uploadFile(XMPPConnection connection, File file, Slot slot, UploadOptions listener)
            throws IOException {
        long length = file.length();
        // Fixed-length streaming takes an int, so the size must fit: a 3 GB file fails here,
        // before any connection is opened.
        if (length >= Integer.MAX_VALUE) {
            throw new IllegalArgumentException("File size " + length + " must be less than " + Integer.MAX_VALUE);
        }
        int fileSize = (int) length;

        URL putUrl = slot.getPutUrl();

        HttpURLConnection urlConnection;
        // HTTPS connections get the delegating verifier and a new TLS context built with null key
        // and trust managers, which means the platform defaults. If the context cannot be built,
        // the connection keeps its default socket factory.
        if (putUrl.getProtocol().toUpperCase().equals("HTTPS")) {
            HttpsURLConnection https = (HttpsURLConnection) putUrl.openConnection();
            urlConnection = https;
            https.setHostnameVerifier(new NullHostNameVerifier());
            try {
                TrustManager[] trustAllCerts = {new X509TrustManager() {
                    public void checkClientTrusted(X509Certificate[] certs, String authType) {
                    }

                    public void checkServerTrusted(X509Certificate[] certs, String authType) {
                    }

                    public X509Certificate[] getAcceptedIssuers() {
                        return null;
                    }
                }};
                SSLContext sc = SSLContext.getInstance("TLS");
                sc.init(null, null, new SecureRandom());
                https.setSSLSocketFactory(sc.getSocketFactory());
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            } catch (KeyManagementException e) {
                e.printStackTrace();
            }
        } else {
            urlConnection = (HttpURLConnection) putUrl.openConnection();
        }
        urlConnection.setRequestMethod("PUT");
        urlConnection.setUseCaches(false);
        urlConnection.setDoOutput(true);
        // The body must then be exactly fileSize bytes, and it is streamed without being buffered
        // in memory.
        urlConnection.setFixedLengthStreamingMode(fileSize);

        // Slot headers are applied after this line, so a slot header with the same name replaces
        // this Content-Type.
        urlConnection.setRequestProperty("Content-Type", "application/octet-stream;");


        for (Map.Entry<String, String> header : slot.getHeaders().entrySet()) {
            urlConnection.setRequestProperty(header.getKey(), header.getValue());
        }

        try {
            OutputStream os = urlConnection.getOutputStream();

            long totalWritten = 0;
            if (listener != null) {
                // Progress is reported once with 0 before any bytes are sent, then after each read
                // of up to 4096 bytes. A 10000-byte file typically reports 0, 4096, 8192 and
                // 10000.
                listener.onUploadProgress(totalWritten, length);
            }
            FileInputStream fis = new FileInputStream(file);
            BufferedInputStream bis = new BufferedInputStream(fis);

            byte[] buff = new byte[4096];
            int bytesRead;
            try {
                while ((bytesRead = bis.read(buff)) != -1) {
                    os.write(buff, 0, bytesRead);
                    totalWritten += bytesRead;
                    if (listener != null) {
                        listener.onUploadProgress(totalWritten, length);
                    }
                }
            } finally {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // After we are done writing, the code of the response determines if the upload was successful
            // (200 and 201 are considered to be successful). 204 is also successful (no content).
            int responseCode = urlConnection.getResponseCode();
            switch (responseCode) {
                case HttpURLConnection.HTTP_OK:
                case HttpURLConnection.HTTP_CREATED:
                case HttpURLConnection.HTTP_NO_CONTENT:
                    break;
                default:
                    // Any other status becomes an IOException that includes the code, the server
                    // message, the size and the URL. It reaches the subscriber through onError.
                    throw new IOException("Error response " + responseCode
                            + " from server during file upload: " + urlConnection.getResponseMessage()
                            + ", file size: " + length + ", put URL: " + putUrl);
            }
        } finally {
            // Runs on success and on failure, so the HTTP connection is always released.
            urlConnection.disconnect();
        }
    }

}
