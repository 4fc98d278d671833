/*
 * Setup binds the billing service and publishes it in mService; after that, checkSetupDone guards
 * every later operation and throws IllegalStateException until the connection arrives or once
 * dispose has run. Inventory queries and consumes each run their remote calls on a new thread and
 * return their result through post. The purchase flow starts synchronously, and
 * handleActivityResult finishes it by matching mRequestCode and mPurchaseListener. Both purchase
 * paths pass each signed purchase through verifyPurchase before a Purchase is built. The mDisposed
 * flag is shared by all paths and, once set, silences the connection callback and every posted
 * result.
 */
package com.obsavik.hptsum.IapX.billing_util;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;

import com.android.vending.billing.IInAppBillingService;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * In-app billing (v3) through the store's billing service: setup binds the service, then owned
 * purchases and product details are queried, items bought through the store's buy screen, and
 * consumed. Every purchase the store hands over must carry a valid signature (SHA1withRSA over the
 * purchase JSON) for the app's base64 public key; one that does not verify is refused. Async
 * results come on the main thread, and none comes after dispose.
 */
public class IabHelper
{
	/**
	 * Store response codes are passed through unchanged, and the negative codes below mark
	 * failures found by this class itself. Only 0 counts as success in IabResult.isSuccess.
	 */
	static final int BILLING_RESPONSE_RESULT_OK = 0;
	static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;
	static final int IABHELPER_REMOTE_EXCEPTION = -1001;
	static final int IABHELPER_BAD_RESPONSE = -1002;
	static final int IABHELPER_VERIFICATION_FAILED = -1003;
	static final int IABHELPER_SEND_INTENT_FAILED = -1004;
	static final int IABHELPER_USER_CANCELLED = -1005;
	static final int IABHELPER_UNKNOWN_PURCHASE_RESPONSE = -1006;
	static final int IABHELPER_MISSING_TOKEN = -1007;
	
	static final int API_VERSION = 3;
	static final String ITEM_TYPE_INAPP = "inapp";
	
	final Context mContext;
	final String mSignatureBase64;
	/**
	 * Bound to the main looper, so every runnable handed to post runs on the main thread,
	 * whichever thread posts it.
	 */
	final Handler mHandler = new Handler(Looper.getMainLooper());
	IInAppBillingService mService = null;
	ServiceConnection mServiceConn = null;
	/**
	 * Set only by dispose and never reset, so after dispose a new startSetup never reports and
	 * checkSetupDone always throws.
	 */
	boolean mDisposed = false;
	
	/**
	 * The purchase flow waiting for its result in handleActivityResult.
	 */
	int mRequestCode;
	/**
	 * Non-null only while a buy screen is out. handleActivityResult matches it together with
	 * mRequestCode and clears it, and dispose and a failed launch clear it as well.
	 */
	OnIabPurchaseFinishedListener mPurchaseListener = null;
	
	public interface OnIabSetupFinishedListener
	{
		void onIabSetupFinished(IabResult result);
	}
	
	public interface QueryInventoryFinishedListener
	{
		void onQueryInventoryFinished(IabResult result, Inventory inv);
	}
	
	public interface OnIabPurchaseFinishedListener
	{
		void onIabPurchaseFinished(IabResult result, Purchase info);
	}
	
	public interface OnConsumeFinishedListener
	{
		void onConsumeFinished(Purchase purchase, IabResult result);
	}
	
	public IabHelper(Context ctx, String base64PublicKey)
	{
		// The application context is kept rather than the passed one, and bindService and
		// unbindService both go through this same context.
		mContext = ctx.getApplicationContext();
		mSignatureBase64 = base64PublicKey;
	}
	
	/**
	 * Binds the billing service; the listener hears whether it supports in-app billing v3.
	 */
	public void startSetup(final OnIabSetupFinishedListener listener)
	{
		mServiceConn = new ServiceConnection()
		{
			public void onServiceDisconnected(ComponentName name)
			{
				// Only the service reference is dropped. Until onServiceConnected runs again,
				// checkSetupDone throws for every operation.
				mService = null;
			}
			
			public void onServiceConnected(ComponentName name, IBinder service)
			{
				// A connection that arrives after dispose neither sets mService nor calls the
				// listener.
				if (mDisposed)
				{
					return;
				}
				mService = IInAppBillingService.Stub.asInterface(service);
				IabResult result;
				try
				{
					int response = mService.isBillingSupported(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP);
					// Any nonzero reply from isBillingSupported becomes a failed result that
					// carries that code.
					result = new IabResult(response, response == BILLING_RESPONSE_RESULT_OK ? "Setup successful." : "Billing v3 not supported.");
				}
				catch (RemoteException e)
				{
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "RemoteException while setting up in-app billing.");
				}
				listener.onIabSetupFinished(result);
			}
		};
		
		Intent serviceIntent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		serviceIntent.setPackage("com.android.vending");
		// Binding targets the store's package only. When it cannot bind, mServiceConn is cleared
		// so dispose skips unbindService, and the listener is called at once on the caller's
		// thread.
		if (!mContext.bindService(serviceIntent, mServiceConn, Context.BIND_AUTO_CREATE))
		{
			mServiceConn = null;
			listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing service unavailable on device."));
		}
	}
	
	/**
	 * Unbinds the service; pending results are dropped.
	 */
	public void dispose()
	{
		// The flag is set first so that results still queued on the handler are dropped by post.
		mDisposed = true;
		if (mServiceConn != null)
		{
			mContext.unbindService(mServiceConn);
		}
		mServiceConn = null;
		mService = null;
		mPurchaseListener = null;
	}
	
	public void queryInventoryAsync(QueryInventoryFinishedListener listener)
	{
		// Looks up product details for the owned items only, with no extra SKUs.
		queryInventoryAsync(true, null, listener);
	}
	
	/**
	 * Owned purchases, and with querySkuDetails also the details of the owned products and of
	 * moreSkus.
	 */
	public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus, final QueryInventoryFinishedListener listener)
	{
		// This runs on the caller's thread, so a call before setup or after dispose throws here
		// instead of reaching the listener. The worker keeps this captured reference even if
		// mService is cleared meanwhile.
		final IInAppBillingService service = checkSetupDone("queryInventory");
		new Thread(new Runnable()
		{
			public void run()
			{
				// On a failure the listener still gets this inventory, holding whatever was added
				// before the failing step.
				final Inventory inv = new Inventory();
				IabResult result;
				try
				{
					result = queryPurchases(service, inv);
					if (result.isSuccess() && querySkuDetails)
					{
						result = querySkuDetails(service, inv, moreSkus);
					}
				}
				catch (RemoteException e)
				{
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while refreshing inventory.");
				}
				catch (JSONException e)
				{
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Error parsing JSON response while refreshing inventory.");
				}
				final IabResult result_f = result;
				post(new Runnable()
				{
					public void run()
					{
						listener.onQueryInventoryFinished(result_f, inv);
					}
				});
			}
		}).start();
	}
	
	/**
	 * Starts the store's buy screen for a result with requestCode; handleActivityResult ends the
	 * flow.
	 */
	public void launchPurchaseFlow(Activity act, String sku, int requestCode, OnIabPurchaseFinishedListener listener)
	{
		IInAppBillingService service = checkSetupDone("launchPurchaseFlow");
		IabResult result;
		try
		{
			// The developer payload is empty. A nonzero RESPONSE_CODE ends the flow at once,
			// calling the listener on the caller's thread with no Purchase.
			Bundle buyIntentBundle = service.getBuyIntent(API_VERSION, mContext.getPackageName(), sku, ITEM_TYPE_INAPP, "");
			int response = buyIntentBundle.getInt("RESPONSE_CODE");
			if (response != BILLING_RESPONSE_RESULT_OK)
			{
				listener.onIabPurchaseFinished(new IabResult(response, "Unable to buy item"), null);
				return;
			}
			PendingIntent pendingIntent = buyIntentBundle.getParcelable("BUY_INTENT");
			// Both are stored before the buy screen starts so that handleActivityResult can match
			// its result.
			mRequestCode = requestCode;
			mPurchaseListener = listener;
			act.startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, new Intent(), 0, 0, 0);
			return;
		}
		catch (IntentSender.SendIntentException e)
		{
			result = new IabResult(IABHELPER_SEND_INTENT_FAILED, "Failed to send intent.");
		}
		catch (RemoteException e)
		{
			result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while starting purchase flow");
		}
		// The launch failed after the listener was stored, so it is cleared and no later activity
		// result with this code is matched.
		mPurchaseListener = null;
		listener.onIabPurchaseFinished(result, null);
	}
	
	/**
	 * Ends the purchase flow waiting for requestCode; returns false for any other result.
	 */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Results for other request codes, or results that arrive when no flow is pending
		// (including after dispose), are left to the caller.
		if (requestCode != mRequestCode || mPurchaseListener == null)
		{
			return false;
		}
		OnIabPurchaseFinishedListener listener = mPurchaseListener;
		// Cleared before the listener runs, so each flow reports only once even if the same result
		// is delivered again.
		mPurchaseListener = null;
		
		Purchase purchase = null;
		IabResult result;
		if (data == null)
		{
			result = new IabResult(IABHELPER_BAD_RESPONSE, "Null data in IAB result");
		}
		else if (resultCode == Activity.RESULT_OK && data.getIntExtra("RESPONSE_CODE", 0) == BILLING_RESPONSE_RESULT_OK)
		{
			// A missing RESPONSE_CODE extra reads as 0, so a RESULT_OK without it is treated as
			// success and goes on to signature checking.
			String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
			// Only a purchase whose signature verifies is parsed; otherwise the listener gets
			// IABHELPER_VERIFICATION_FAILED and a null Purchase.
			if (!verifyPurchase(purchaseData, data.getStringExtra("INAPP_DATA_SIGNATURE")))
			{
				result = new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed.");
			}
			else
			{
				try
				{
					purchase = new Purchase(purchaseData);
					result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
				}
				catch (JSONException e)
				{
					result = new IabResult(IABHELPER_BAD_RESPONSE, "Failed to parse purchase data.");
				}
			}
		}
		else if (resultCode == Activity.RESULT_OK)
		{
			// RESULT_OK with a nonzero code n yields IabResult(n, ...), a failure that carries the
			// store's code.
			result = new IabResult(data.getIntExtra("RESPONSE_CODE", 0), "Problem purchasing item.");
		}
		else if (resultCode == Activity.RESULT_CANCELED)
		{
			// A cancel with non-null data lands here; a cancel with null data was already reported
			// as a bad response above.
			result = new IabResult(IABHELPER_USER_CANCELLED, "User canceled.");
		}
		else
		{
			result = new IabResult(IABHELPER_UNKNOWN_PURCHASE_RESPONSE, "Unknown purchase response.");
		}
		// Called directly on the caller's thread, not through post.
		listener.onIabPurchaseFinished(result, purchase);
		return true;
	}
	
	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener)
	{
		final IInAppBillingService service = checkSetupDone("consume");
		new Thread(new Runnable()
		{
			public void run()
			{
				IabResult result;
				try
				{
					// With no token, consumePurchase is never called and the result is
					// IABHELPER_MISSING_TOKEN.
					if (TextUtils.isEmpty(purchase.getToken()))
					{
						result = new IabResult(IABHELPER_MISSING_TOKEN, "PurchaseInfo is missing token for sku: " + purchase.getSku());
					}
					else
					{
						int response = service.consumePurchase(API_VERSION, mContext.getPackageName(), purchase.getToken());
						result = new IabResult(response, "Consume of sku " + purchase.getSku());
					}
				}
				catch (RemoteException e)
				{
					result = new IabResult(IABHELPER_REMOTE_EXCEPTION, "Remote exception while consuming. PurchaseInfo: " + purchase.getSku());
				}
				final IabResult result_f = result;
				post(new Runnable()
				{
					public void run()
					{
						listener.onConsumeFinished(purchase, result_f);
					}
				});
			}
		}).start();
	}
	
	IInAppBillingService checkSetupDone(String operation)
	{
		// mService is read once so that the check and the returned service agree even if another
		// thread clears the field in between.
		IInAppBillingService service = mService;
		if (mDisposed || service == null)
		{
			throw new IllegalStateException("IAB helper is not set up. Can't perform operation: " + operation);
		}
		return service;
	}
	
	/**
	 * Runs r on the main thread unless the helper has been disposed by then.
	 */
	void post(final Runnable r)
	{
		mHandler.post(new Runnable()
		{
			public void run()
			{
				// mDisposed is read when the task runs, not when it was posted, so dispose also
				// drops results that are already queued.
				if (!mDisposed)
				{
					r.run();
				}
			}
		});
	}
	
	/**
	 * Adds the owned purchases whose signature verifies; the others are refused and left out.
	 */
	IabResult queryPurchases(IInAppBillingService service, Inventory inv) throws RemoteException, JSONException
	{
		// A null token asks for the first page, and each page's INAPP_CONTINUATION_TOKEN asks for
		// the next, until the token is null or empty.
		String continueToken = null;
		do
		{
			Bundle owned = service.getPurchases(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, continueToken);
			int response = owned.getInt("RESPONSE_CODE");
			if (response != BILLING_RESPONSE_RESULT_OK)
			{
				// Purchases from earlier pages stay in inv when a later page fails.
				return new IabResult(response, "Error refreshing inventory (querying owned items).");
			}
			ArrayList<String> purchaseDataList = owned.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
			ArrayList<String> signatureList = owned.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
			// Data and signatures are paired by index, so lists of different sizes are rejected as
			// a whole.
			if (purchaseDataList == null || signatureList == null || purchaseDataList.size() != signatureList.size())
			{
				return new IabResult(IABHELPER_BAD_RESPONSE, "Bundle returned from getPurchases() doesn't contain required fields.");
			}
			for (int i = 0; purchaseDataList.size() > i; i++)
			{
				// Example: with three entries where only the second signature fails, inv gets the
				// first and third, and the result is still a success. A JSONException from a
				// verified entry propagates to the caller.
				if (verifyPurchase(purchaseDataList.get(i), signatureList.get(i)))
				{
					inv.mPurchases.add(new Purchase(purchaseDataList.get(i)));
				}
			}
			continueToken = owned.getString("INAPP_CONTINUATION_TOKEN");
		}
		while (!TextUtils.isEmpty(continueToken));
		return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
	}
	
	IabResult querySkuDetails(IInAppBillingService service, Inventory inv, List<String> moreSkus) throws RemoteException, JSONException
	{
		ArrayList<String> skuList = new ArrayList<String>();
		// Owned SKUs come first, then each SKU of moreSkus that is not already listed: owned [a]
		// with moreSkus [a, b] gives [a, b].
		for (Purchase p : inv.mPurchases)
		{
			skuList.add(p.getSku());
		}
		if (moreSkus != null)
		{
			for (String sku : moreSkus)
			{
				if (!skuList.contains(sku))
				{
					skuList.add(sku);
				}
			}
		}
		// With nothing to look up, the remote call is skipped and the result is a success.
		if (skuList.isEmpty())
		{
			return new IabResult(BILLING_RESPONSE_RESULT_OK, "No SKUs to query.");
		}
		
		Bundle querySkus = new Bundle();
		querySkus.putStringArrayList("ITEM_ID_LIST", skuList);
		Bundle skuDetails = service.getSkuDetails(API_VERSION, mContext.getPackageName(), ITEM_TYPE_INAPP, querySkus);
		ArrayList<String> details = skuDetails.getStringArrayList("DETAILS_LIST");
		if (details == null)
		{
			int response = skuDetails.getInt("RESPONSE_CODE");
			// A missing DETAILS_LIST never counts as success: with RESPONSE_CODE 0 it becomes
			// IABHELPER_BAD_RESPONSE.
			return new IabResult(response != BILLING_RESPONSE_RESULT_OK ? response : IABHELPER_BAD_RESPONSE, "Error querying SKU details.");
		}
		for (String json : details)
		{
			inv.mSkuDetails.add(new SkuDetails(json));
		}
		return new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.");
	}
	
	/**
	 * True only when signature is a valid SHA1withRSA signature of signedData for the app's key.
	 */
	boolean verifyPurchase(String signedData, String signature)
	{
		// An empty data string, key or signature fails without touching the crypto classes.
		if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(mSignatureBase64) || TextUtils.isEmpty(signature))
		{
			return false;
		}
		try
		{
			X509EncodedKeySpec keySpec = new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT));
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(keySpec));
			// The signature covers the UTF-8 bytes of the purchase JSON string exactly as
			// received, and the key is decoded again on every call.
			sig.update(signedData.getBytes(StandardCharsets.UTF_8));
			return sig.verify(Base64.decode(signature, Base64.DEFAULT));
		}
		catch (GeneralSecurityException | IllegalArgumentException e)
		{
			// Malformed base64 (IllegalArgumentException from Base64.decode), a key that will not
			// build and a failed verification setup all return false rather than throwing.
			return false;
		}
	}
}
