/*
 * Host part of the AWS area: starts the Cognito Identity and S3 stand-in (AwsServer) once and
 * points the app's setting `aws.endpoint` (a Java system property) at it.
 */
package standin.aws;

import android.app.Application;

import java.io.IOException;
import java.io.UncheckedIOException;

public final class AwsHost {
    private static String endpoint;

    private AwsHost() {}

    public static synchronized void setUp(Application app) {
        try {
            if (endpoint == null) endpoint = AwsServer.start();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        System.setProperty("aws.endpoint", endpoint);
    }
}
