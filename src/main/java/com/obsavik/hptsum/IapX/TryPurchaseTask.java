/*
 * Runs on the UI thread for IapXBridge.tryPurchase and launches the purchase flow for one SKU,
 * tagged with ACTIVITY_CODE so onActivityResult forwards its result. PurchaseFlowListener receives
 * the outcome. A helper cleared since posting, or an exception while launching, becomes
 * IAP_FAILED_TO_PURCHASE.
 */
package com.obsavik.hptsum.IapX;

import com.obsavik.ErrorCodes;
import com.obsavik.HLLog;

final class TryPurchaseTask implements Runnable
{
	final String sku;
	final long callbackId;
	
	TryPurchaseTask(String sku, long callbackId)
	{
		this.sku = sku;
		this.callbackId = callbackId;
	}
	
	public void run()
	{
		HLLog.d(IapXBridge.TAG, "tryPurchase:" + sku);
		
		try
		{
			if (IapXBridge.s_cHelper == null)
			{
				IapXBridge.performTryPurchaseCallback(callbackId, ErrorCodes.IAP_FAILED_TO_PURCHASE, null);
			}
			else
			{
				// Passing this task lets PurchaseFlowListener report under its callback id.
				IapXBridge.s_cHelper.launchPurchaseFlow(IapXBridge.s_activity.get(), sku, IapXBridge.ACTIVITY_CODE, new PurchaseFlowListener(this));
			}
		}
		catch (Exception e)
		{
			HLLog.e(IapXBridge.TAG, "Try Purchase Failed:" + e.getMessage());
			IapXBridge.performTryPurchaseCallback(callbackId, ErrorCodes.IAP_FAILED_TO_PURCHASE, null);
		}
	}
}
