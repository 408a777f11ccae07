// Stand-in for the B4A runtime's FTP client, handing on to commons-net: uploads in the background, events on the main thread.
package anywheresoftware.b4a.net;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.io.CopyStreamAdapter;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.BA;

public class FTPWrapper {
    private String event, server, user, password;
    private int port;

    public void Initialize(BA ba, String event, String server, int port, String user, String password) {
        this.event = event;
        this.server = server;
        this.port = port;
        this.user = user;
        this.password = password;
    }

    /** Raises event_UploadProgress(serverPath, uploaded, total) as bytes go, then event_UploadCompleted(serverPath, success). */
    public void UploadFile(BA ba, String dir, String file, boolean asciiFile, String serverPath) {
        File local = new File(dir, file);
        new Thread(() -> {
            FTPClient ftp = new FTPClient();
            boolean success = false;
            try (InputStream in = new FileInputStream(local)) {
                // Each upload opens its own connection, logs in and logs out, unlike B4A's FTP,
                // which keeps one connection open across calls until Close or CloseNow.
                ftp.connect(server, port);
                if (!ftp.login(user, password))
                    throw new IOException(ftp.getReplyString().trim());
                ftp.enterLocalPassiveMode();
                ftp.setFileType(asciiFile ? FTP.ASCII_FILE_TYPE : FTP.BINARY_FILE_TYPE);
                ftp.setCopyStreamListener(new CopyStreamAdapter() {
                    @Override
                    public void bytesTransferred(long uploaded, int bytes, long size) {
                        raise(ba, "_uploadprogress", serverPath, uploaded, local.length());
                    }
                });
                if (!ftp.storeFile(serverPath, in))
                    throw new IOException(ftp.getReplyString().trim());
                ftp.logout();
                success = true;
            } catch (IOException e) {
                ba.sharedProcessBA.lastException = e;
            }
            try {
                ftp.disconnect();
            } catch (IOException ignored) {
            }
            raise(ba, "_uploadcompleted", serverPath, success);
        }).start();
    }

    private void raise(BA ba, String sub, Object... params) {
        BA.handler.post(() -> ba.raiseEvent(this, event + sub, params));
    }
}
