/*
 * Static bridge between native game code and the in-app billing helper. Native code calls
 * queryProductInformation, tryPurchase and restorePurchase with a callback id. These set up or
 * reuse the IabHelper and Inventory kept in static fields and hand the work to listener and task
 * classes. Every result comes back through performQueryProductInformationCallback or
 * performTryPurchaseCallback, which post a task to the GL thread that calls the matching native
 * method. initIapXBridge must run before any request, because these paths call s_activity.get();
 * onDestroyIapXBridge disposes the helper and clears all state.
 */
package com.obsavik.hptsum.IapX;

import android.app.Application;
import android.content.Intent;

import com.obsavik.ErrorCodes;
import com.obsavik.HLLog;
import com.obsavik.hptsum.IapX.billing_util.IabHelper;
import com.obsavik.hptsum.IapX.billing_util.Inventory;
import com.obsavik.hptsum.IapX.billing_util.Purchase;
import com.obsavik.hptsum.IapX.billing_util.SkuDetails;

import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.List;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;

public class IapXBridge
{
	/**
	 * Weak reference, so the bridge does not keep the activity alive; it is null before
	 * initIapXBridge and after onDestroyIapXBridge, and tryPurchase, restorePurchase and the
	 * listeners test for that.
	 */
	static WeakReference<Cocos2dxActivity> s_activity = null;
	private static WeakReference<Application> s_application = null;
	/**
	 * Assigned only by ProductQuerySetupListener after setup succeeds, so a non-null helper has
	 * finished setup; tryPurchase and restorePurchase fail at once while it is null.
	 */
	static IabHelper s_cHelper = null;
	
	/**
	 * Inventory from the last successful product query; while it is non-null,
	 * queryProductInformation answers from it without contacting billing.
	 */
	static Inventory s_cInventory = null;
	/**
	 * Keeps queryPurchasedProducts from overlapping itself: true from the async call until
	 * PurchasedProductsListener runs.
	 */
	static boolean s_RestoringPurchasedProducts = false;
	static String TAG = "IapX";
	
	/**
	 * Request code given to launchPurchaseFlow; onActivityResult forwards only results that carry
	 * it.
	 */
	static int ACTIVITY_CODE = 0x2711;
	
	/**
	 * Implemented in native code; within these files the two callbacks are invoked only from
	 * QueryProductInfoCallbackTask and TryPurchaseCallbackTask on the GL thread.
	 */
	static public native void setCallCount(int _callCount);
	static public native void queryProductInformationCallback(long _callback_id, int _result, String _detail);
	static public native void tryPurchaseCallback(long _callback_id, int _result, String _detail);
	
	public static void initIapXBridgeApplication(Application _app)
	{
		// The first call wins; later calls keep the original application.
		if (s_application != null)
		{
			//already init..
			return;
		}

		s_application  = new WeakReference<Application>(_app);
	}
	
	// activity init
	public static void initIapXBridge(Cocos2dxActivity _activity)
	{
		// The first call wins; a second activity is ignored until onDestroyIapXBridge clears this.
		if (s_activity != null)
		{
			//already init..
			return;
		}

		s_activity  = new WeakReference<Cocos2dxActivity>(_activity);
	}
	
	/**
	 * Returns true only when the helper handled a purchase-flow result, so the caller knows
	 * whether to process the result itself.
	 */
	public static boolean onActivityResult(int _request, int _result, Intent _data)
	{
		// Pass on the activity result to the helper for handling
		if (s_cHelper != null && _request == ACTIVITY_CODE)
		{	
			HLLog.d(TAG, "handling activity result, code:"+_request+" resultCode:"+_result+" intent:"+_data);
			return s_cHelper.handleActivityResult(_request, _result, _data);
		}
		else
		{
			return false;
		}
	}

	public static void onDestroyIapXBridge()
	{
		if (s_cHelper != null)
		{
			s_cHelper.dispose();
			s_cHelper = null;
		}
		
		// Clearing the cache makes the next queryProductInformation query again, and a null
		// s_activity makes ProductInventoryListener ignore a late result.
		s_cInventory = null;
		s_activity = null;
		s_application = null;
	}
	
	public static void performQueryProductInformationCallback(long _callback_id, int _result, String _detail)
	{
		QueryProductInfoCallbackTask r = new QueryProductInfoCallbackTask(_callback_id, _result, _detail);
		
		// Native callbacks are delivered on the GL thread, not on the billing listener's thread.
		IapXBridge.s_activity.get().runOnGLThread(r);
	}
	
	public static void performTryPurchaseCallback(long _callback_id, int _result, String _detail)
	{
		TryPurchaseCallbackTask r = new TryPurchaseCallbackTask(_callback_id, _result, _detail);
		
		IapXBridge.s_activity.get().runOnGLThread(r);
	}
	
	public static void queryProductInformation(final long _callback_id, String _publickey, String[] _productIDs)
	{
		// An empty id list is answered at once with "[]" without touching billing.
		if (_productIDs.length == 0)
		{
			performQueryProductInformationCallback(_callback_id, ErrorCodes.OK, "[]");
		}
		else
		{
			// Answers from the cached inventory; the ids in this call are not consulted.
			if (s_cInventory != null)
			{
				// already initailize
				JSONArray sku_data = getSkuDetailsAsJson();
				
				if (sku_data != null)
				{
					HLLog.d(TAG, "already queried");
					performQueryProductInformationCallback(_callback_id, ErrorCodes.OK, sku_data.toString());
				}
				else
				{
					HLLog.d(TAG, "no products despite already queried");
					performQueryProductInformationCallback(_callback_id, ErrorCodes.FAILED_TO_GENERATE_JSON, null);
				}
			}
			else if (s_cHelper == null)
			{
				// First query: the helper is created here but stored in s_cHelper only when setup
				// succeeds, and ProductQuerySetupListener then runs the query.
				try 
				{
					final IabHelper helper = new IabHelper(IapXBridge.s_activity.get(), _publickey);
					
					IabHelper.OnIabSetupFinishedListener setupFinishedListener = new ProductQuerySetupListener(_callback_id, helper, _productIDs);
					helper.startSetup(setupFinishedListener);
				} 
				catch (Exception e)
				{
					HLLog.e(TAG, "RequeryProductInformation Error:" + e.getMessage());
					performQueryProductInformationCallback(_callback_id, ErrorCodes.IAP_FAILED_TO_QUERY_PRODUCTS, null);
				}
			}
			else 
			{
				// The helper is ready but no inventory is cached, for example after a failed
				// query, so query again.
				queryProductInformationInteral(_callback_id, _productIDs);
			}
		}
	}
	
	/**
	 * Runs the inventory query on the ready helper; ProductInventoryListener caches the inventory
	 * and answers this callback id.
	 */
	static void queryProductInformationInteral(final long _callback_id, String[] _productIDs)
	{
		if (s_cHelper == null)
		{
			HLLog.e(TAG, "no helper!?");
			performQueryProductInformationCallback(_callback_id, ErrorCodes.SYSTEM, null);
			return;
		}
		try
		{
			List<String> additionalProductIDs = Arrays.asList(_productIDs);

			for (int i = 0; additionalProductIDs.size() > i; i++)
			{
				HLLog.d(TAG, i + ") " + additionalProductIDs.get(i));
			}
			
			IabHelper.QueryInventoryFinishedListener gotProductListener = new ProductInventoryListener(_callback_id);

			// true also asks for SKU details: of the listed ids and of any owned products.
			s_cHelper.queryInventoryAsync(true, additionalProductIDs, gotProductListener);
		}
		catch (Exception e)
		{
			HLLog.e(TAG, "Error querying for products:" + e.getMessage());
			performQueryProductInformationCallback(_callback_id, ErrorCodes.IAP_FAILED_TO_QUERY_PRODUCTS, null);
		}
	}
	
	public static void restorePurchase(long _callback_id)
	{
		// This request produces one purchase callback; RestorePurchaseInventoryListener later
		// replaces the count with the number of purchases found.
		setCallCount(1);
		if (s_cHelper != null && s_activity != null)
		{
			// The restore runs on the UI thread, and its result arrives later through
			// RestorePurchaseInventoryListener.
			s_activity.get().runOnUiThread(new RestorePurchaseTask(_callback_id));
		}
		else
		{
			HLLog.d(TAG, "Restore purchase failed because iabHelper or master is null!");
			performTryPurchaseCallback(_callback_id, ErrorCodes.IAP_FAILED_TO_RESTORE, null);
		}
	}
	
	public static void tryPurchase(long _callback_id, String _productID)
	{
		setCallCount(1);
		if (s_cHelper != null && s_activity != null)
		{
			// The purchase flow is launched from the UI thread by TryPurchaseTask.
			s_activity.get().runOnUiThread(new TryPurchaseTask(_productID, _callback_id));
		}
		else
		{
			HLLog.d(TAG, "Try purchase failed because iabHelper or master is null!");
			performTryPurchaseCallback(_callback_id, ErrorCodes.IAP_FAILED_TO_PURCHASE, null);
		}
	}
	
	/**
	 * Fetches owned purchases with no native request behind them; each one goes to
	 * OnPurchaseProduct with callback id 0. ProductInventoryListener calls this after every
	 * successful product query.
	 */
	public static void queryPurchasedProducts()
	{
		if (s_RestoringPurchasedProducts)
		{
			HLLog.w("Still querying purchased products (previous request in progress)!");
			return;
		}
		
		if ((s_cHelper == null) || (s_activity == null))
		{
			HLLog.e("QueryPurchasedProducts Error!");
			return;
		}
		
		final IabHelper helper = s_cHelper;
		
		if (helper == null)
		{
			return;
		}	
		
		try
		{
			// Set before the async call so any re-entry is rejected; PurchasedProductsListener
			// clears it, or the catch below when the call throws.
			s_RestoringPurchasedProducts = true;
						
			IabHelper.QueryInventoryFinishedListener myListener = new PurchasedProductsListener();
			helper.queryInventoryAsync(myListener);
		}
		catch (Exception e)
		{
			HLLog.e("QueryPurchasedProducts error:" + e.getMessage());
			// Cleared here because the listener that would clear it was never registered.
			s_RestoringPurchasedProducts = false;
		}	
	}
	
	/**
	 * Builds [{"id":..,"price":..},..] with one object per SKU detail in s_cInventory, in list
	 * order, and requires s_cInventory to be non-null. An empty inventory gives "[]"; any
	 * JSONException returns null, which callers report as FAILED_TO_GENERATE_JSON.
	 */
	static JSONArray getSkuDetailsAsJson()
	{
		JSONArray result = null;
		
		try
		{
			result = new JSONArray();
			List<SkuDetails> skuData = s_cInventory.getAllSkuDetails();
			
			for (int i = 0; skuData.size() > i; i++)
			{
				JSONObject fieldData = new JSONObject();
				
				SkuDetails skuField = skuData.get(i);
				String productID = skuField.getSku();
				String price = skuField.getPrice();
				
				fieldData.put("id", productID);
				fieldData.put("price", price);
				
				result.put(fieldData);
			}
		}
		catch (JSONException ex)
		{
			result = null;
		}
		
		return result;
	}

	/**
	 * Finishes a purchase for the native side. Most SKUs are consumed first and reported by
	 * ConsumeFinishedListener; the three SKUs tested below are never consumed and are reported
	 * here directly. Either way the payload is {"sku_id": ...}.
	 */
	static void OnPurchaseProduct(long _callback_id, Purchase _purchase)
	{
		// With the bridge torn down, the purchase is reported as failed rather than consumed.
		if ((s_activity == null) || (s_cHelper == null))
		{
			performTryPurchaseCallback(_callback_id, ErrorCodes.IAP_FAILED_TO_PURCHASE, null);
			return;
		}
		
		boolean shouldConsume = true;
		// Each check can only turn shouldConsume false, so a match on any one of the three SKUs
		// skips the consume.
		shouldConsume = shouldConsume && !(_purchase.getSku().equals("com.obsavik.puchi.doublecoins"));
		shouldConsume = shouldConsume && !(_purchase.getSku().equals("com.obsavik.puchi.doubleexp"));
		shouldConsume = shouldConsume && !(_purchase.getSku().equals("com.obsavik.puchi.doublepuchiexp"));
		
		if (shouldConsume)
		{
			// Consume the purchase!
			s_cHelper.consumeAsync(_purchase, new ConsumeFinishedListener(_callback_id));
		}
		else
		{
			JSONStringer output = new JSONStringer();
			String result = null;
			boolean failure = false;
			
			try
			{
				output = output.object().key("sku_id").value(_purchase.getSku());
				output = output.endObject();
				
				result = output.toString();
				HLLog.d(TAG, "result:" + result);
			}
			catch (org.json.JSONException e)
			{
				failure = true;
			}
			
			if (failure)
			{
				performTryPurchaseCallback(_callback_id, ErrorCodes.FAILED_TO_GENERATE_JSON, null);
			}
			else
			{
				performTryPurchaseCallback(_callback_id, ErrorCodes.OK, result);
			}
		}
	}

}
