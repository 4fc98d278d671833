/*
 * Reports the end of a consume step back to the native caller. A failed consume becomes
 * IAP_FAILED_TO_PURCHASE, and a successful one becomes ErrorCodes.OK with a JSON object holding
 * the purchase's sku_id. Every path makes exactly one performTryPurchaseCallback call, which posts
 * the result to the GL thread.
 */
package com.obsavik.hptsum.IapX;

import com.obsavik.ErrorCodes;
import com.obsavik.HLLog;
import com.obsavik.hptsum.IapX.billing_util.IabHelper;
import com.obsavik.hptsum.IapX.billing_util.IabResult;
import com.obsavik.hptsum.IapX.billing_util.Purchase;

import org.json.JSONException;
import org.json.JSONStringer;

final class ConsumeFinishedListener implements IabHelper.OnConsumeFinishedListener
{
	/**
	 * Id of the native request; it is passed unchanged to the callback so the native side can
	 * match the reply.
	 */
	final long callbackId;
	
	ConsumeFinishedListener(long callbackId)
	{	
		this.callbackId = callbackId;
	}
	
	public void onConsumeFinished(Purchase purchase, IabResult result)
	{
		if (!result.isSuccess())
		{
			HLLog.e(IapXBridge.TAG, "purchase consume failure!:" + result);
			IapXBridge.performTryPurchaseCallback(callbackId, ErrorCodes.IAP_FAILED_TO_PURCHASE, null);
		}
		else
		{
			JSONStringer output = new JSONStringer();
			
			String payload = null;
			boolean failure = false;
		
			try
			{
				// For sku "a" the payload is {"sku_id":"a"}; a JSONException sends
				// FAILED_TO_GENERATE_JSON with a null payload instead.
				output = output.object().key("sku_id").value(purchase.getSku());
				output = output.endObject();
				payload = output.toString();
			}
			catch (JSONException e)
			{
				failure = true;
			}
			
			if (failure)
			{
				IapXBridge.performTryPurchaseCallback(callbackId, ErrorCodes.FAILED_TO_GENERATE_JSON, null);
			}
			else
			{
				IapXBridge.performTryPurchaseCallback(callbackId, ErrorCodes.OK, payload);
			}
		}
	}
};
