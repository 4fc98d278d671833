/*
 * Answers a restorePurchase request from the inventory query run by RestorePurchaseTask. It passes
 * the purchase count to setCallCount, then hands every owned purchase to OnPurchaseProduct under
 * the same callback id, so one request can get several callbacks. With no purchases it sends a
 * single IAP_FAILED_TO_RESTORE.
 */
package com.obsavik.hptsum.IapX;

import com.obsavik.ErrorCodes;
import com.obsavik.HLLog;
import com.obsavik.hptsum.IapX.billing_util.IabHelper;
import com.obsavik.hptsum.IapX.billing_util.IabResult;
import com.obsavik.hptsum.IapX.billing_util.Inventory;
import com.obsavik.hptsum.IapX.billing_util.Purchase;

import java.util.List;

class RestorePurchaseInventoryListener implements IabHelper.QueryInventoryFinishedListener
{
	final RestorePurchaseTask task;

	RestorePurchaseInventoryListener(RestorePurchaseTask task)
	{
		this.task = task;
	}

	public void onQueryInventoryFinished(IabResult result, Inventory inventory)
	{
		// A failed query only logs and sends no callback for this request.
		if (result.isFailure())
		{
			HLLog.e("Error querying purchased products");
			return;
		}

		List<Purchase> purchases = inventory.getAllPurchases();
		int len = purchases.size();

		HLLog.d("Query Purchase Num:" + len);
		
		// Replaces the count of 1 set by restorePurchase; for example, three owned purchases set 3
		// and lead to three OnPurchaseProduct calls.
		IapXBridge.setCallCount(len);
		
		for (int i = 0; purchases.size() > i; i++)
		{
			Purchase purchase = purchases.get(i);
			IapXBridge.OnPurchaseProduct(task.callbackId, purchase);
		}
		
		if (len == 0)
		{
			IapXBridge.performTryPurchaseCallback(task.callbackId, ErrorCodes.IAP_FAILED_TO_RESTORE, null);
		}
	}
}
