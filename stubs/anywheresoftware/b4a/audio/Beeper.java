// Stand-in for the B4A runtime's Beeper: plays a sine tone of the given length and frequency.
package anywheresoftware.b4a.audio;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class Beeper {
    private static final int RATE = 22050;
    private AudioTrack track;
    private short[] tone;

    public void Initialize(int durationMs, int frequency) {
        tone = new short[RATE * durationMs / 1000];
        for (int i = 0; i < tone.length; i++)
            tone[i] = (short) (Math.sin(2 * Math.PI * frequency * i / RATE) * Short.MAX_VALUE);
        int minBuffer = AudioTrack.getMinBufferSize(RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
        track = new AudioTrack(AudioManager.STREAM_MUSIC, RATE, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT,
                Math.max(minBuffer, tone.length * 2), AudioTrack.MODE_STREAM);
    }

    public void Beep() {
        track.play();
        track.write(tone, 0, tone.length);
    }

    public void Release() {
        if (track != null)
            track.release();
    }
}
