/* Native side of AwsXBridge (see NativeSide). */
package standin.nativeside;

import com.vellano.AwsX.AwsXBridge;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric runs these in place of the bridge's native methods, so upload and download
 * callbacks, progress and errors are only recorded, with nothing acting on them.
 */
@Implements(AwsXBridge.class)
public class ShadowAwsXBridge {
    @Implementation
    protected static void s3UploadCallback(long lCallback, int nErrorCode) {
        NativeSide.record("AwsXBridge", "s3UploadCallback", lCallback, nErrorCode);
    }

    @Implementation
    protected static void onS3UploadStateChanged(int id, int newState) {
        NativeSide.record("AwsXBridge", "onS3UploadStateChanged", id, newState);
    }

    @Implementation
    protected static void onS3UploadProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        NativeSide.record("AwsXBridge", "onS3UploadProgressChanged", id, bytesCurrent, bytesTotal);
    }

    @Implementation
    protected static void onS3UploadError(int id, String message) {
        NativeSide.record("AwsXBridge", "onS3UploadError", id, message);
    }

    @Implementation
    protected static void s3DownloadCallback(long lCallback, int nErrorCode) {
        NativeSide.record("AwsXBridge", "s3DownloadCallback", lCallback, nErrorCode);
    }

    @Implementation
    protected static void onS3DownloadStateChanged(int id, int newState) {
        NativeSide.record("AwsXBridge", "onS3DownloadStateChanged", id, newState);
    }

    @Implementation
    protected static void onS3DownloadProgressChanged(int id, long bytesCurrent, long bytesTotal) {
        NativeSide.record("AwsXBridge", "onS3DownloadProgressChanged", id, bytesCurrent, bytesTotal);
    }

    @Implementation
    protected static void onS3DownloadError(int id, String message) {
        NativeSide.record("AwsXBridge", "onS3DownloadError", id, message);
    }
}
