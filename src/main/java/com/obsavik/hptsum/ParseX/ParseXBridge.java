/*
 * Connects the game's native Cocos2d-x code to a Parse backend for login, player saves and cloud
 * function calls. The init methods store the activity and application as weak references, and
 * Parse is initialised from the application. Most operations start a Parse background call and
 * return the result through a Perform helper, which posts a native callback onto the stored
 * activity's GL thread with the caller's opaque long handle. Login first tries the given
 * credentials and, when the server reports no such object, falls back to a cloud-side auto sign-up
 * and a login with generated credentials. Saving player details uploads a file first and only then
 * saves the user record that points at it.
 */
package com.obsavik.hptsum.ParseX;

import android.app.Application;
import android.os.Build;
import android.util.Log;

import com.obsavik.ErrorCodes;
import com.obsavik.HLLog;
import com.parse.FunctionCallback;
import com.parse.LogInCallback;
import com.parse.Parse;
import com.parse.ParseCloud;
import com.parse.ParseException;
import com.parse.ParseFile;
import com.parse.ParseUser;
import com.parse.ProgressCallback;
import com.parse.SaveCallback;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Random;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONObject;

public class ParseXBridge {
	
	private final static String TAG = "ParseXBridge";
	
	private static final String USER_ID = "objectId";
	private static final String USER_SCORE = "p_score";
	private static final String USER_PARSE_ID = "p_id";

	// User saved data
	private static final String USER_COINS    = "p_coin";
	private static final String USER_DIAMONDS = "p_diamond";
	private static final String USER_NAME = "p_name";
	private static final String USER_DEVICE_TYPE = "p_dtype";
	private static final String USER_BIN_DATA = "p_savedata";
	private static final String USER_PTIME = "p_ptime";

	/**
	 * Held weakly so the bridge does not keep the activity alive. The init method assigns it only
	 * while it is null, so a second activity is ignored until destroyParseXBridge clears both
	 * references.
	 */
	private static WeakReference<Cocos2dxActivity> s_activity = null;
	private static WeakReference<Application> s_application = null;
	
	private static native String getAndroidAppId();
	
	public static void initParseXBridgeActivity(Cocos2dxActivity context)
	{
		if (s_activity == null)
			s_activity = new WeakReference<Cocos2dxActivity>(context);
	}
	
	public static void initParseXBridgeApplication(Application context)
	{
		if (s_application == null)
			s_application = new WeakReference<Application>(context);
	}
	
	public static void destroyParseXBridge()
	{
		s_activity = null;
		s_application = null;
	}
	
	/**
	 * Needs initParseXBridgeApplication to have run first, because the stored application supplies
	 * the context. The server URL comes from the parse.server system property, with a built-in
	 * default when that property is unset.
	 */
	public static void initAppClientId(String szAppId, String szClientId)
	{
		Parse.initialize(new Parse.Configuration.Builder(s_application.get())
	    .applicationId(szAppId)
	    .clientKey(szClientId)
	    .server(System.getProperty("parse.server", "https://parse-server.example/parse/"))
		.build()
  		);
	}

	public static boolean isLoggedIn()
	{
		return ParseUser.getCurrentUser() != null;
	}
	
	public static void logout()
	{
		ParseUser.logOut();
	}
		
	/**
	 * Asks the autoSignUp cloud function for a numeric search id, then logs in with both username
	 * and password set to "default_" plus that id; for example, id 42 logs in as default_42 with
	 * password default_42. A cloud failure reports 502 and a login failure reports 503, both with
	 * empty ids. Success reports OK with the search id, the object id and the generated username.
	 */
	public static void AutoSignup(final long lCallback)
	{
		HashMap<String, String> cMap = new HashMap<String, String>();

		ParseCloud.callFunctionInBackground("autoSignUp", cMap, new FunctionCallback<Integer>() {

			public void done(Integer nSearchId, ParseException exception) {
				if ( null != exception )
				{
					PerformLoginCallback(lCallback, 502, 0, "", "");
				}
				else
				{
					final long lSearchId = nSearchId;
					final String strUsername = "default_" + nSearchId;
					ParseUser.logInInBackground(strUsername, strUsername, new LogInCallback() {
						@Override
						public void done(ParseUser user, ParseException loginError)
						{
							if ( null != loginError ) {
								PerformLoginCallback(lCallback, 503, 0, "", "");
								return;
							}
							PerformLoginCallback(lCallback, ErrorCodes.OK, lSearchId, user.getObjectId(), strUsername);
						}
					});
				}
			}

		});

	}

	static public native void LoginCallback(long lCallback, int nErrorCode, long uSearchId, String strObjectId, String strUsername);

	/**
	 * Moves the native LoginCallback from the Parse callback onto the GL thread, so native code
	 * receives login results on its rendering thread.
	 */
	static void PerformLoginCallback(final long lCallback, final int nErrorCode, final long uSearchId, final String strObjectId, final String strUsername)
	{
		s_activity.get().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				LoginCallback(lCallback, nErrorCode, uSearchId, strObjectId, strUsername);
			}
		});
	}

	/**
	 * On OBJECT_NOT_FOUND the same callback handle goes to AutoSignup, so the caller still gets a
	 * single LoginCallback from whichever path runs. Other errors report PARSE_GENERAL. On success
	 * the search id is read from the user's p_id field.
	 */
	public static void LoginInBackground(final String strUsername, String strPassword, final long lCallback)
	{
		ParseUser.logInInBackground(strUsername, strPassword, new LogInCallback() {
			@Override
			public void done(ParseUser user, ParseException exception)
			{
				if ( null != exception ) {
					if ( exception.getCode() == ParseException.OBJECT_NOT_FOUND )
					{
						// no such user, try auto sign up instead
						AutoSignup(lCallback);
					}
					else
					{
						PerformLoginCallback(lCallback, ErrorCodes.PARSE_GENERAL, 0, "", "");
					}
				} else {
					// Search id stored on the user
					final long lSearchId = user.getLong(USER_PARSE_ID);
					PerformLoginCallback(lCallback, ErrorCodes.OK, lSearchId, user.getObjectId(), strUsername);
				}
			}
		});
	}


	
	/**
	 * Callback to COCOS for Completion.
	 */
	static public native void UpdatePlayerDetailsCallback(long lCallback, int nErrorCode);
	/**
	 * Wrapper function for the same. [ Placed in this block to make sure, the callback is executing in the Cocos context. ]
	 */
	static void PerformUpdatePlayerDetailsCallback(final long lCallback, final int nErrorCode)
	{
		s_activity.get().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				UpdatePlayerDetailsCallback(lCallback, nErrorCode);
			}
		});
	}

	/**
	 * Saves the player information and save file on the Parse server.
	 */
	public static void updatePlayerDetails(final long lCallback, final int nPlayTime, final String strName, final int nCoins, final int nDiamonds, final byte[] data)
	{
		// Rejections that happen before any upload: 505 when no user is logged in, and 515 when
		// data is null or empty.
		final ParseUser currentUser = ParseUser.getCurrentUser();
		if (currentUser == null)
		{
			PerformUpdatePlayerDetailsCallback(lCallback, 505);
			return;
		}
		
		if (null == data)
		{
			HLLog.e(TAG, "there is no data");
			PerformUpdatePlayerDetailsCallback(lCallback, 515);
			return;
		}
		
		if (data.length <= 0)
		{
			HLLog.e(TAG, "there is no data");
			PerformUpdatePlayerDetailsCallback(lCallback, 515);
			return;
		}

		//check playtime of the file
		int nFileTime = currentUser.getInt(USER_PTIME);
		// Rejects with GENERAL when the play time stored on the server is greater than the local
		// one; for example, server 120 against local 100 is rejected, while equal values pass.
		if (nFileTime > nPlayTime)
		{
			HLLog.d(TAG, "Warn: player's savedata on server is older");
			PerformUpdatePlayerDetailsCallback(lCallback, ErrorCodes.GENERAL);
			return;
		}
		
		// These fields are only set on the local user object here. They reach the server with the
		// user save, which runs after the file upload succeeds.
		currentUser.put(USER_NAME, strName);
		currentUser.put(USER_COINS, nCoins);
		currentUser.put(USER_DIAMONDS, nDiamonds);
		String deviceModel = Build.MODEL;
		currentUser.put(USER_DEVICE_TYPE, deviceModel);

		HLLog.d(TAG, "PARSE Trying to save to cloud " + data.length + " bytes");

		// The file must be uploaded first because the user record stores a reference to it.
		// p_ptime is written only after that upload, so a failed upload leaves the stored play
		// time unchanged.
		final ParseFile file = new ParseFile("map.dat", data);
		file.saveInBackground(new SaveCallback() {

			@Override
			public void done(ParseException err)
			{
				if (err != null)
				{
					HLLog.e(TAG, "failed to update details: " + err.getMessage());
					// The same code, 510, is reported both for a failed file upload and for a
					// failed user save.
					PerformUpdatePlayerDetailsCallback(lCallback, 510);
					return;
				}

				currentUser.put(USER_BIN_DATA, file);
				currentUser.put(USER_PTIME, nPlayTime);
				currentUser.saveInBackground(new SaveCallback()
				{
					@Override
					public void done(ParseException e)
					{
						if( e != null )
						{
							Log.e(TAG, "failed to save user details: " + e.getMessage());
							PerformUpdatePlayerDetailsCallback(lCallback, 510);
						}
						else
						{
							HLLog.d(TAG, "upload save file Success\n");
							PerformUpdatePlayerDetailsCallback(lCallback, ErrorCodes.OK);
						}
					}
				});
			}

		}, new ProgressCallback() {
			@Override
			public void done(Integer percentDone) {
				HLLog.d(TAG, percentDone + "% done");
			}
		});

	}
	
	/**
	 * True only when a user is logged in and that user's r_username field is a non-empty string.
	 */
	public static boolean isUserNameSet()
	{

		if (isLoggedIn())
		{
			ParseUser user = ParseUser.getCurrentUser();
			String username = user.getString("r_username");
			if (username==null || username.isEmpty()==true)
			{
				return false;
			}
			else
			{
				return true;
			}
		}
		else
		{
			return false;
		}
	
	}

	/**
	 * Seeded once from the clock. It is only used to fill dtime when tryCallCloudCode receives no
	 * JSON parameters.
	 */
	private static final Random rand = new Random(System.currentTimeMillis());

	static public native void TryCallCloudCodeCallback(long lCallback, String strReplyJson);

	private static void PerformTryCallCloudCodeCallback(final long lCallback, final String strReplyJson)
	{
		s_activity.get().runOnGLThread(new Runnable() {
			@Override
			public void run() {
				TryCallCloudCodeCallback(lCallback, strReplyJson);
			}
		});
	}
	
	/**
	 * Parses szJsonParams as a JSON object and passes each top-level key and value to the named
	 * cloud function. A null string instead sends a single random dtime value. Malformed JSON or a
	 * cloud error sends a null reply to native code; otherwise the function's string result is
	 * forwarded.
	 */
	public static void tryCallCloudCode(final long lCallback, String szCloudFuncName, String szJsonParams)
	{
		final HashMap<String, Object> params = new HashMap<String, Object>();
		try
		{
			if ( null != szJsonParams )
			{
				JSONObject jObject  = new JSONObject(szJsonParams);
				Iterator<?> keys = jObject.keys();

				while( keys.hasNext() ){
				    String key = (String)keys.next();
				    Object object = jObject.get(key);
				    params.put(key, object);
				}				
			}
			else
			{
				params.put("dtime", rand.nextInt());
			}
		}
		catch ( Exception ex )
		{
			Log.e(TAG, "[tryCallCloudCode] Exception Occurred:" + ex.getMessage());
			PerformTryCallCloudCodeCallback(lCallback, null);
			return;
		}
		
		
		ParseCloud.callFunctionInBackground(szCloudFuncName, params, new FunctionCallback<String>() {
			public void done(String result, ParseException error) {
				if (error != null)
				{
					Log.e(TAG, error.getMessage());
					PerformTryCallCloudCodeCallback(lCallback, null);
					return;
				}

				PerformTryCallCloudCodeCallback(lCallback, result);
			}
		});
	}

	/**
	 * Sends the purchase data, signature and SKU to the verifyGooglePlayOrder cloud function. The
	 * caller's callback receives the result directly from Parse, without being posted to the GL
	 * thread.
	 */
	public static void verifyGooglePlayOrder(String strDataJson,
			String strSignature, String strSku, FunctionCallback<String> callback)
	{
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("data", strDataJson);
		map.put("signature", strSignature);
		map.put("sku", strSku);
		ParseCloud.callFunctionInBackground("verifyGooglePlayOrder", map,
				callback);
	}

	/**
	 * No callback is passed, so the result or any error of completeOrder goes unobserved.
	 */
	public static void CompleteOrder(String strSignature)
	{
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("signature", strSignature);
		map.put("platform", "gp");
		ParseCloud.callFunctionInBackground("completeOrder", map);
	}
	
	static private native void onParseRated();
	
}
