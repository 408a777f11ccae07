/*
 * Robolectric tests that drive the main activity from launch. Each test registers shadow cameras 0
 * (back) and 1 (front), starts main from the launcher intent and fires surfaceCreated by hand so
 * cameraexclass opens a camera. Tests then click views and advance the main looper's clock. They
 * check views, toasts, shadow camera state, media scanner broadcasts, saved files and uploads to a
 * local fake FTP server. Every helper reads m, so start() must come first in each test.
 */
package com.vallatro.ftpcam;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockftpserver.fake.FakeFtpServer;
import org.mockftpserver.fake.UserAccount;
import org.mockftpserver.fake.filesystem.DirectoryEntry;
import org.mockftpserver.fake.filesystem.FileEntry;
import org.mockftpserver.fake.filesystem.UnixFakeFileSystem;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import anywheresoftware.b4a.objects.streams.File;

@RunWith(RobolectricTestRunner.class)
public class MainTest {
    /**
     * Filled by the MediaInfo provider with one entry for each data source main gives a
     * MediaPlayer.
     */
    private final List<DataSource> sounds = new ArrayList<>();
    private ActivityController<main> controller;
    private main m;

    @Before
    public void newProcess() throws Exception {
        // Robolectric keeps main's statics from test to test; each test starts a new process.
        main.isFirst = true;
        // processGlobalsRun is private, so it is cleared through reflection.
        Field globalsRun = main.class.getDeclaredField("processGlobalsRun");
        globalsRun.setAccessible(true);
        globalsRun.set(null, false);
        // Each source is recorded and given a 100 ms length with no preparation delay, so playback
        // fits inside the idle calls.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            sounds.add(source);
            return new ShadowMediaPlayer.MediaInfo(100, 0);
        });
        // Registered before main starts, because cameraexclass counts the cameras in _initialize.
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        addCamera(1, Camera.CameraInfo.CAMERA_FACING_FRONT);
    }

    private static void addCamera(int id, int facing) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        ShadowCamera.addCameraInfo(id, info);
    }

    /** Parameters that camera id gets when main opens it. */
    private static Camera.Parameters parameters(int id) {
        // Released at once so the camera is not held open when main opens the same id.
        Camera camera = Camera.open(id);
        camera.release();
        return camera.getParameters();
    }

    private static void idle(long ms) {
        // Moves the looper's fake clock by ms and runs every task due by then; main's timers run
        // only through this.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** Starts main from the launcher intent as Android does; the preview surface then appears. */
    private void start() {
        Context app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(main.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        m = controller.setup().get();
        idle(10);
        // Robolectric never creates the surface itself, so without this the camera never opens and
        // ready never fires.
        surfaceCreated();
    }

    private void surfaceCreated() {
        // Read fresh each time, because _release and a new _initialize replace the view.
        SurfaceView view = m._camex._surface;
        // Calls every callback on the fake holder, which is how cameraexclass reaches
        // _camera_open.
        for (SurfaceHolder.Callback callback : shadowOf(view).getFakeSurfaceHolder().getCallbacks())
            callback.surfaceCreated(view.getHolder());
    }

    private void click(int id) {
        m.findViewById(id).performClick();
        // idle(0) runs what the click posted without moving the clock.
        idle(0);
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private java.io.File photo() {
        // m._filename is a path such as /Pictures/FTPcam/ followed by twelve digits and .jpg,
        // under the external root.
        return new java.io.File(File.getDirRootExternal(), m._filename);
    }

    private List<Intent> broadcasts() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherStartsMainWithLayoutSettingsAndPreview() throws Exception {
        // Adds continuous-picture to camera 0's focus modes so the focus-mode check below can
        // pass.
        parameters(0).set("focus-mode-values", "auto,continuous-picture");
        start();
        assertEquals("1 Snap", m._btnsnap.getText());
        assertTrue(File.Exists(File.getDirInternal(), "FTPsetting.txt"));
        assertFalse(File.Exists(File.getDirDefaultExternal(), "FTPsetting.txt"));
        assertEquals("ftp.example.com", m._editserver.getText());
        assertEquals("21", m._editport.getText());
        assertTrue(m._gallerycheck.getChecked());
        assertFalse(m._ftpcheck.getChecked());
        assertFalse(m._ftppanel.getVisible());
        assertTrue(shadowOf(m._camex._camera).isPreviewing());
        assertFalse(m._camex._front);
        assertEquals("continuous-picture", m._camex._parameters.getFocusMode());
        assertEquals(90, m._camex._parameters.getJpegQuality());
        int width = m.layout.getWidth(), height = m.layout.getHeight();
        // Cast to int, so the control panel's right edge sits at 99% of the layout width,
        // truncated.
        assertEquals((int) (0.99 * width), m._controlpanel.getLeft() + m._controlpanel.getWidth());
        // The delta of 1 allows for rounding when the label or layout width is odd.
        assertEquals(width / 2, m._lblstatus.getLeft() + m._lblstatus.getWidth() / 2, 1);
        // Common.Density is 1 in the stubs, so 50 here means 50 pixels.
        assertEquals(height - 50, m._adview1.getTop());
        assertEquals(m._adview1.getTop(), m._camicon.getTop() + m._camicon.getHeight());

        // NATIVE graphics mode makes Robolectric draw real pixels, so the PNG shows the laid-out
        // screen.
        View screen = m.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    @Test
    public void cameraIconCountsDownThenTakesSavesAndShowsThePhoto() {
        start();
        // Drops sources played during startup so only those from the countdown and shot are
        // counted.
        sounds.clear();
        m._camicon.getObject().performClick();
        assertFalse(m._controlpanel.getVisible());
        assertFalse(m._camicon.getVisible());
        idle(1000);
        assertTrue(m._lblcountdown.getVisible());
        assertEquals("3", m._lblcountdown.getText());
        // Four seconds in all cover the countdown and the shot, with four sources played along the
        // way.
        idle(3000);
        assertFalse(m._lblcountdown.getVisible());
        assertEquals(4, sounds.size());
        assertTrue(m._filename.matches("/Pictures/FTPcam/\\d{12}\\.jpg"));
        assertTrue(photo().exists());
        Intent scan = broadcasts().get(0);
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals("file://" + photo().getPath(), scan.getDataString());
        assertEquals("Saving photo into gallery...", toast());
        assertTrue(m._controlpanel.getVisible());
        assertTrue(m._camicon.getVisible());
        assertFalse(m._wip);
    }

    @Test
    public void tappingTheCountdownCancelsThePhoto() {
        start();
        m._camicon.getObject().performClick();
        idle(1000);
        // The countdown label itself acts as the cancel button.
        m._lblcountdown.getObject().performClick();
        assertFalse(m._lblcountdown.getVisible());
        assertTrue(m._controlpanel.getVisible());
        idle(5000);
        // An empty _filename shows that no photo was taken after the countdown would have ended.
        assertEquals("", m._filename);
    }

    @Test
    public void timerAndSnapButtonsCycleTheirValues() {
        start();
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < 5; i++) {
            click(R.id.btncounttime);
            click(R.id.btnsnap);
            texts.append(m._btncounttime.getText()).append('/').append(m._btnsnap.getText()).append(' ');
        }
        // The timer starts at 3 and steps 5, 10, 15, 20, then wraps to 3. Snaps start at 1 and
        // step 2 to 5, then wrap to 1. After five rounds both are back at their start values.
        assertEquals("5 Sec/2 Snap 10 Sec/3 Snap 15 Sec/4 Snap 20 Sec/5 Snap 3 Sec/1 Snap ", texts.toString());
        assertEquals(3, main._countvalue);
        assertEquals(1, main._snaptotal);
    }

    @Test
    public void burstTakesEachSnapASecondApart() throws Exception {
        start();
        // One click sets the snap count to 2.
        click(R.id.btnsnap);
        m._camicon.getObject().performClick();
        idle(4000);
        java.io.File first = photo();
        assertTrue(m._lblsnapno.getVisible());
        assertEquals("Taking Photo 1 / 2", m._lblsnapno.getText());
        Thread.sleep(1000); // photos are named by the wall clock, to the second
        // idle moves only the looper's fake clock, so the real sleep above is what gives the
        // second photo a new name.
        idle(1000);
        assertEquals("Taking Photo 2 / 2", m._lblsnapno.getText());
        // The label hides after the last snap but keeps its final text.
        assertFalse(m._lblsnapno.getVisible());
        assertNotEquals(first, photo());
        assertTrue(first.exists() && photo().exists());
        idle(5000);
        // One media scanner broadcast per photo.
        assertEquals(2, broadcasts().size());
    }

    @Test
    public void effectFlashAndSizeStepToTheNextSupportedValue() {
        Camera.Parameters parameters = parameters(0);
        // Sepia is the last of three effects, so one step wraps to none.
        parameters.set("effect-values", "none,mono,sepia");
        parameters.set("effect", "sepia");
        start();
        click(R.id.btneffect);
        assertEquals("none", toast());
        assertEquals("none", m._camex._camera.getParameters().getColorEffect());
        click(R.id.btnflash);
        assertEquals("on", toast());
        assertEquals("on", m._camex._camera.getParameters().getFlashMode());
        // 1280x960 is not among the sizes, so the index ends past them and the step lands on the second.
        click(R.id.btnpicturesize);
        assertEquals("640x480", toast());
        click(R.id.btnpicturesize);
        assertEquals("800x600", toast());
        // The committed parameters, and not just the toast, carry the new size.
        assertEquals(800, m._camex._camera.getParameters().getPictureSize().width);
    }

    @Test
    public void cameraWithoutEffectsOrFlashSaysSo() {
        // Without a flash list, getSupportedFlashModes returns null and _tolist gives an
        // uninitialized list. The shadow's defaults already lack effects, as the first toast
        // shows.
        parameters(0).remove("flash-mode-values");
        start();
        click(R.id.btneffect);
        assertEquals("Effects not supported.", toast());
        click(R.id.btnflash);
        assertEquals("Flash not supported.", toast());
    }

    @Test
    public void changeCameraOpensTheOtherFacingAndBack() {
        start();
        Camera back = m._camex._camera;
        click(R.id.btnchangecamera);
        // Changing camera releases the old one first; the new surface then needs surfaceCreated
        // again.
        assertTrue(shadowOf(back).isReleased());
        assertTrue(main._frontcamera);
        surfaceCreated();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(m._camex._camera).isPreviewing());
        click(R.id.btnchangecamera);
        surfaceCreated();
        assertFalse(main._frontcamera);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void withOneCameraChangeCameraKeepsIt() {
        // Leaves only a back camera, so a request for the front one still opens camera 0.
        ShadowCamera.clearCameraInfo();
        addCamera(0, Camera.CameraInfo.CAMERA_FACING_BACK);
        start();
        click(R.id.btnchangecamera);
        surfaceCreated();
        assertFalse(main._frontcamera);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void pauseReleasesTheCameraAndResumeOpensItAgain() {
        start();
        Camera camera = m._camex._camera;
        // Pausing releases the camera. On resume the saved settings replace the text edited while
        // paused.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
        m._editserver.setText("changed");
        controller.resume();
        idle(0);
        surfaceCreated();
        assertTrue(shadowOf(m._camex._camera).isPreviewing());
        assertEquals("ftp.example.com", m._editserver.getText());
    }

    @Test
    public void ftpPanelSaveNeedsALocationAndCancelRestoresTheTicks() {
        start();
        click(R.id.btnftp);
        assertTrue(m._ftppanel.getVisible());
        assertFalse(m._controlpanel.getVisible());
        // FTP is already unticked, so this leaves no save location.
        m._gallerycheck.setChecked(false);
        click(R.id.bntsave);
        assertEquals("Please select save location! (Gallery/FTP)", toast());
        assertTrue(m._ftppanel.getVisible());
        click(R.id.btncancel);
        assertFalse(m._ftppanel.getVisible());
        assertTrue(m._controlpanel.getVisible());
        // Cancel restores the ticks that were set when the panel opened.
        assertTrue(m._gallerycheck.getChecked());
        click(R.id.btnftp);
        // An empty port still saves and closes the panel.
        m._editport.setText("");
        click(R.id.bntsave);
        assertFalse(m._ftppanel.getVisible());
    }

    private FakeFtpServer ftpServer() {
        FakeFtpServer server = new FakeFtpServer();
        // Port 0 lets the system pick a free port, read back through getServerControlPort.
        server.setServerControlPort(0);
        // Login cam with password secret and home /; /photos is the only directory.
        server.addUserAccount(new UserAccount("cam", "secret", "/"));
        UnixFakeFileSystem files = new UnixFakeFileSystem();
        files.add(new DirectoryEntry("/photos"));
        server.setFileSystem(files);
        server.start();
        return server;
    }

    /** Saves the FTP panel with FTP ticked, then the camera hands main a photo and the upload ends. */
    private void uploadPhoto(FakeFtpServer server, String password, byte[] jpeg) throws Exception {
        start();
        click(R.id.btnftp);
        m._editserver.setText("localhost");
        m._editport.setText(server.getServerControlPort());
        m._editpath.setText("/photos");
        m._editlogin.setText("cam");
        m._editpassword.setText(password);
        m._ftpcheck.setChecked(true);
        click(R.id.bntsave);
        assertFalse(m._ftppanel.getVisible());
        // Calls main's picture-taken sub directly through the process BA and skips the camera. The
        // stub BA invokes it as a static method with the bytes.
        main.processBA.raiseEvent(null, "camera1_picturetaken", jpeg);
        // Polls up to 500 times, 10 ms apart (about 5 s), while the status is empty or starts with
        // Uploaded. Each round runs posted tasks so the upload's results reach the UI.
        for (int i = 0; i < 500 && (m._lblstatus.getText().isEmpty() || m._lblstatus.getText().startsWith("Uploaded")); i++) {
            Thread.sleep(10);
            idle(0);
        }
    }

    @Test
    public void photoIsUploadedToTheSavedFtpServer() throws Exception {
        FakeFtpServer server = ftpServer();
        byte[] jpeg = new byte[5000];
        jpeg[0] = (byte) 0xFF;
        uploadPhoto(server, "secret", jpeg);
        assertEquals("Upload completed!", m._lblstatus.getText());
        // Seven lines: server, port, path, login, password, then both ticks saved as True.
        assertEquals(List.of("localhost", "" + server.getServerControlPort(), "/photos", "cam", "secret", "True", "True"),
                Files.readAllLines(Paths.get(File.getDirInternal(), "FTPsetting.txt")));
        // m._fname is the photo's name without .jpg.
        FileEntry uploaded = (FileEntry) server.getFileSystem().getEntry("/photos/" + m._fname + ".jpg");
        assertArrayEquals(jpeg, uploaded.createInputStream().readAllBytes());
        server.stop();
    }

    @Test
    public void failedUploadShowsTheServersError() throws Exception {
        FakeFtpServer server = ftpServer();
        uploadPhoto(server, "wrong", new byte[10]);
        // 530 is the FTP reply for a failed login; the status text doubles as the failure message.
        assertTrue(m._lblstatus.getText(), m._lblstatus.getText().startsWith("530"));
        server.stop();
    }

    /** Presses Back and answers the exit question with the given button. */
    private void answerBackKey(int button) {
        m.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Posted rather than clicked here, so the click runs from the looper while Msgbox2's loop
        // waits for an answer.
        new Handler(Looper.getMainLooper()).post(() -> {
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Exit Application?", shadowOf(dialog).getMessage().toString());
            dialog.getButton(button).performClick();
        });
        // Runs the queued work: the dialog opens and the posted click answers it.
        idle(0);
    }

    @Test
    public void backKeyExitsOnYesAndStaysOnNo() {
        start();
        answerBackKey(AlertDialog.BUTTON_NEGATIVE);
        // No leaves the activity running; Yes finishes it.
        assertFalse(m.isFinishing());
        answerBackKey(AlertDialog.BUTTON_POSITIVE);
        assertTrue(m.isFinishing());
    }
}
