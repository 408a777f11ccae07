// Stand-in for the B4A runtime's File: folders, files and text streams; "AssetsDir" names the app's assets.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class File {
    public static String getDirAssets() {
        return "AssetsDir";
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static String getDirDefaultExternal() {
        return BA.applicationContext.getExternalFilesDir(null).getPath();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static boolean Exists(String dir, String name) {
        // Looks only on the file system, so a name in the assets gives false here, unlike B4A,
        // whose Exists also finds asset files.
        return new java.io.File(dir, name).exists();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static String Combine(String dir, String name) {
        return new java.io.File(dir, name).getPath();
    }

    public static void Copy(String dir, String name, String toDir, String toName) throws IOException {
        try (InputStream in = OpenInput(dir, name).getObject(); OutputStream out = OpenOutput(toDir, toName, false).getObject()) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; )
                out.write(buffer, 0, n);
        }
    }

    public static AbsObjectWrapper<InputStream> OpenInput(String dir, String name) throws IOException {
        return new AbsObjectWrapper<>(dir.equals(getDirAssets()) ? BA.applicationContext.getAssets().open(name)
                : new FileInputStream(new java.io.File(dir, name)));
    }

    public static AbsObjectWrapper<OutputStream> OpenOutput(String dir, String name, boolean append) throws IOException {
        return new AbsObjectWrapper<>(new FileOutputStream(new java.io.File(dir, name), append));
    }

    public static class TextReaderWrapper {
        private BufferedReader reader;

        public void Initialize(InputStream in) {
            reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
        }

        public String ReadLine() throws IOException {
            return reader.readLine();
        }

        public void Close() throws IOException {
            reader.close();
        }
    }

    public static class TextWriterWrapper {
        private Writer writer;

        public void Initialize(OutputStream out) {
            writer = new OutputStreamWriter(out, StandardCharsets.UTF_8);
        }

        public void WriteLine(String text) throws IOException {
            writer.write(text + "\n");
        }

        public void Close() throws IOException {
            writer.close();
        }
    }
}
