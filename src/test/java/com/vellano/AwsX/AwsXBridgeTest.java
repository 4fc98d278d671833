/*
 * Checks AwsXBridge's S3 upload and download against AwsServer, using files in the activity's
 * files directory. Each transfer reports its state, progress and errors through NativeSide, then
 * ends with a final callback that carries the caller's id and 200 or 300. until() runs the host
 * until that final callback appears. Transfer ids differ from the caller's id, so the upload test
 * reads the transfer id from the first recorded call. The bridge stores each object under a fixed
 * prefix placed before the given key.
 */
package com.vellano.AwsX;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Host;
import standin.aws.AwsServer;
import standin.nativeside.NativeSide;

@RunWith(RobolectricTestRunner.class)
public class AwsXBridgeTest {
    private ActivityController<AppActivity> app;

    @Before
    public void start() {
        app = Host.start();
    }

    @After
    public void stop() {
        Host.stop(app);
    }

    private File file(String name) {
        return new File(app.get().getFilesDir(), name);
    }

    /** Does the host's part until the callback has come; returns the native calls. */
    private List<String> until(String callback) {
        // The match uses the callback name alone, with an empty part, so any arguments satisfy it.
        assertTrue(Host.until(app.get(), () -> has(NativeSide.calls(), callback, ""), 30000));
        return NativeSide.calls();
    }

    private static boolean has(List<String> calls, String start, String part) {
        return calls.stream().anyMatch(c -> c.startsWith("AwsXBridge." + start) && c.contains(part));
    }

    @Test
    public void uploadPutsTheFileOnTheServer() throws Exception {
        byte[] data = new byte[300000]; // several aws-chunked chunks
        new Random(1).nextBytes(data);
        File save = file("save.dat");
        Files.write(save.toPath(), data);
        AwsXBridge.s3Upload(7, save.getPath(), "up/save");
        List<String> calls = until("s3UploadCallback");
        // The first call is a state change whose first argument is the transfer id, and the regex
        // keeps those digits. For example, onS3UploadStateChanged(3, 2) gives 3.
        String id = calls.get(0).replaceAll(".*\\((\\d+),.*", "$1");
        // State changes carry TransferState ordinals, and the full 300000 bytes must be reported
        // as done out of 300000.
        assertEquals("AwsXBridge.onS3UploadStateChanged(" + id + ", " + TransferState.IN_PROGRESS.ordinal() + ")", calls.get(0));
        assertTrue(calls.contains("AwsXBridge.onS3UploadProgressChanged(" + id + ", 300000, 300000)"));
        assertTrue(calls.contains("AwsXBridge.onS3UploadStateChanged(" + id + ", " + TransferState.COMPLETED.ordinal() + ")"));
        assertEquals("AwsXBridge.s3UploadCallback(7, 200)", calls.get(calls.size() - 1));
        assertArrayEquals(data, AwsServer.objects.get("puchipop/up/save"));
    }

    @Test
    public void uploadOfAMissingFileFails() throws Exception {
        File save = file("gone.dat");
        Files.write(save.toPath(), new byte[] {1});
        AwsXBridge.s3Upload(6, save.getPath(), "up/gone");
        assertTrue(save.delete()); // the transfer service has not run yet
        List<String> calls = until("s3UploadCallback");
        assertTrue(has(calls, "onS3UploadError(", "gone.dat"));
        assertEquals("AwsXBridge.s3UploadCallback(6, 300)", calls.get(calls.size() - 1));
        assertFalse(AwsServer.objects.containsKey("puchipop/up/gone"));
        NativeSide.clear();
        AwsXBridge.s3Upload(5, file("none.dat").getPath(), "up/none"); // never there
        calls = until("s3UploadCallback");
        // A file missing when the upload starts gets transfer id -1 in its error, unlike the file
        // deleted after the upload started.
        assertTrue(has(calls, "onS3UploadError(-1, ", "none.dat"));
        assertEquals("AwsXBridge.s3UploadCallback(5, 300)", calls.get(calls.size() - 1));
    }

    @Test
    public void downloadWritesTheObjectToTheFile() throws Exception {
        byte[] data = "level=3".getBytes(StandardCharsets.UTF_8);
        AwsServer.objects.put("puchipop/down/save", data);
        File save = file("save.dat");
        AwsXBridge.s3Download(8, save.getPath(), "down/save");
        List<String> calls = until("s3DownloadCallback");
        assertEquals("AwsXBridge.s3DownloadCallback(8, 200)", calls.get(calls.size() - 1));
        // The downloaded object's bytes become the file's content.
        assertArrayEquals(data, Files.readAllBytes(save.toPath()));
    }

    @Test
    public void downloadOfAMissingKeyFails() {
        AwsXBridge.s3Download(9, file("none.dat").getPath(), "no/such");
        List<String> calls = until("s3DownloadCallback");
        // A missing key produces an error naming NoSuchKey, followed by 300.
        assertTrue(has(calls, "onS3DownloadError(", "NoSuchKey"));
        assertEquals("AwsXBridge.s3DownloadCallback(9, 300)", calls.get(calls.size() - 1));
    }
}
