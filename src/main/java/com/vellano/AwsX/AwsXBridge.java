/*
 * Lets native Cocos2d-x code upload and download files through S3, using credentials from a
 * Cognito identity pool. initAwsXBridgeApplication builds the credentials provider, a Cognito sync
 * manager and the TransferUtility once. s3Upload and s3Download rely on that having run and on
 * initAwsXBridge having stored the activity. Each transfer starts on the UI thread, forwards
 * state, progress and error events straight to native methods, and reports its final result
 * through a callback posted to the GL thread with the caller's long handle.
 */
package com.vellano.AwsX;

import android.app.Application;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.cognito.CognitoSyncManager;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.obsavik.ErrorCodes;

import java.io.File;
import java.lang.ref.WeakReference;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AwsXBridge
{
    private static final String TAG = "AwsX";
    
	private static WeakReference<Cocos2dxActivity> s_activity = null;
	private static WeakReference<Application> s_application = null;
    
    /**
     * Created once in initAwsXBridgeApplication. destroyAwsXBridge leaves these objects in place
     * and clears only the weak references.
     */
    private static CognitoSyncManager syncClient = null;
    private static CognitoCachingCredentialsProvider credentialsProvider = null;
    
    public static void initAwsXBridge(Cocos2dxActivity context)
    {
    	if (s_activity == null)
    		s_activity = new WeakReference<Cocos2dxActivity>(context);
    }
    
    public static void initAwsXBridgeApplication(Application context)
    {
    	if (s_application == null)
        {
    		s_application = new WeakReference<Application>(context);
    	
            // Setting aws.endpoint: Cognito Identity and S3 at that URL; the SDK's endpoints when unset.
            String endpoint = System.getProperty("aws.endpoint");
            if (endpoint == null)
                credentialsProvider = new CognitoCachingCredentialsProvider(
                                                                            context,
                                                                            "us-east-1:IDENTITY_POOL_ID", // Identity Pool ID
                                                                            Regions.US_EAST_1 // Region
                                                                           );
            else
            {
                AmazonCognitoIdentityClient identityClient = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials());
                identityClient.setEndpoint(endpoint);
                credentialsProvider = new CognitoCachingCredentialsProvider(context, null, "us-east-1:IDENTITY_POOL_ID", null, null, identityClient, null);
            }
            
            // Create the sync Client by integrating with the credentials created
            // earlier.
            syncClient = new CognitoSyncManager(context, Regions.US_EAST_1, credentialsProvider);
            
            
            AmazonS3 s3 = new AmazonS3Client(credentialsProvider);
            if (endpoint != null)
                s3.setEndpoint(endpoint);
            // The S3 client gets the same credentials provider as the sync manager, so transfers
            // run under the Cognito identity built above.
            transferUtility = new TransferUtility(s3, context.getApplicationContext());
        }
    }
    
    /**
     * Because both init methods assign only while their reference is null, calling
     * initAwsXBridgeApplication again after this rebuilds the credentials, sync and transfer
     * objects.
     */
    public static void destroyAwsXBridge()
    {
		s_activity = null;
		s_application = null;
    }
    
    static public native void s3UploadCallback(long lCallback, int nErrorCode);

    static native void onS3UploadStateChanged(int id, int newState);

    static native void onS3UploadProgressChanged(int id, long bytesCurrent, long bytesTotal);

    static native void onS3UploadError(int id, final String message);
    
    /**
     * Posts to the GL thread so that s3UploadCallback runs on native code's rendering thread
     * instead of the transfer listener's thread.
     */
    static void Performs3UploadCallback(final long lCallback, final int nErrorCode)
	{
		s_activity.get().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				AwsXBridge.s3UploadCallback(lCallback, nErrorCode);
			}
		});
	}
    
    /**
     * Stays null until initAwsXBridgeApplication runs. An earlier transfer call then throws inside
     * its try block and reports GENERAL.
     */
    static TransferUtility transferUtility = null;
    
	/**
	 * Uploads the file at sFilePath under key sID in a fixed bucket. The final callback reports OK
	 * on the COMPLETED state, and GENERAL on onError or on an exception while starting the
	 * transfer. Other states reach native code only through onS3UploadStateChanged.
	 */
	public static void s3Upload(final long lCallback, final String sFilePath, final String sID)
	{
		s_activity.get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try
				{
					File cFile = new File(sFilePath);
					TransferObserver transferObserver = transferUtility.upload("puchipop", sID, cFile);
					transferObserver.setTransferListener(new TransferListener() {
						
						@Override
						public void onStateChanged(int id, TransferState state) {
							// The state is passed as its enum ordinal, so the native side depends
							// on TransferState's declaration order.
							AwsXBridge.onS3UploadStateChanged(id, state.ordinal());
							if ( TransferState.COMPLETED == state )
							{
								Performs3UploadCallback(lCallback, ErrorCodes.OK);
							}
						}
								
						@Override
						public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
							AwsXBridge.onS3UploadProgressChanged(id, bytesCurrent, bytesTotal);
						}
								
						@Override
						public void onError(int id, Exception ex) {
							AwsXBridge.onS3UploadError(id, ex.getMessage());
							Performs3UploadCallback(lCallback, ErrorCodes.GENERAL);
						}
					});
				}
				catch ( Exception ex )
				{
					// -1 is passed as the id because no transfer id is available when starting the
					// transfer throws.
					AwsXBridge.onS3UploadError(-1, "Exception:" + ex.getMessage());
					Performs3UploadCallback(lCallback, ErrorCodes.GENERAL);
				}
			}
		});
    }
    
    
    
    static public native void s3DownloadCallback(long lCallback, int nErrorCode);
    static native void onS3DownloadStateChanged(int id, int newState);
    static native void onS3DownloadProgressChanged(int id, long bytesCurrent, long bytesTotal);
    static native void onS3DownloadError(int id, final String message);
    
    
    static void Performs3DownloadCallback(final long lCallback, final int nErrorCode)
	{
		s_activity.get().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				AwsXBridge.s3DownloadCallback(lCallback, nErrorCode);
			}
		});
	}
    
    
    /**
     * Works like s3Upload in the other direction: it downloads key sID from the same bucket into
     * sFilePath. It reports OK on COMPLETED, and GENERAL on an error or an exception, through the
     * download callbacks.
     */
    public static void s3Download(final long lCallback, final String sFilePath, final String sID)
	{
		s_activity.get().runOnUiThread(new Runnable() {
			@Override
			public void run() {
                try
                {
                    File cFile = new File(sFilePath);
                    TransferObserver transferObserver = transferUtility.download("puchipop", sID, cFile);
                    transferObserver.setTransferListener(new TransferListener() {
                                    
                        @Override
                        public void onStateChanged(int id, TransferState state) {
                            // As with uploads, native code receives the TransferState ordinal, so
                            // its numbering must match the enum's order.
                            AwsXBridge.onS3DownloadStateChanged(id, state.ordinal());

                            if ( TransferState.COMPLETED == state )
                            {
                                Performs3DownloadCallback(lCallback, ErrorCodes.OK);
                            }
                        }

                        @Override
                        public void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {
                            AwsXBridge.onS3DownloadProgressChanged(id, bytesCurrent, bytesTotal);
                        }

                        @Override
                        public void onError(int id, Exception ex) {
                            AwsXBridge.onS3DownloadError(id, ex.getMessage());
                            Performs3DownloadCallback(lCallback, ErrorCodes.GENERAL);
                        }
                    });
                }
                catch ( Exception ex )
                {
                    AwsXBridge.onS3DownloadError(-1, "Exception:" + ex.getMessage());
                    Performs3DownloadCallback(lCallback, ErrorCodes.GENERAL);
                }
			}
		});
    }
}
