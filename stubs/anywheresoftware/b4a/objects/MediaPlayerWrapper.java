// Stand-in for the B4A runtime's MediaPlayerWrapper: plays a sound file, from the assets too.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

public class MediaPlayerWrapper {
    private MediaPlayer player;

    public void Initialize() {
        if (player != null)
            player.release();
        player = new MediaPlayer();
    }

    public void Load(String dir, String file) throws IOException {
        if (dir.equals(File.getDirAssets())) {
            try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(file)) {
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
        } else
            player.setDataSource(File.Combine(dir, file));
        player.prepare();
    }

    public void setPosition(int ms) {
        player.seekTo(ms);
    }

    public void Play() {
        player.start();
    }

    public void Stop() {
        player.stop();
    }
}
