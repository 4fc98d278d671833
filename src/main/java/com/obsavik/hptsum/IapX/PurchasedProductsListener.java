/*
 * Handles the owned-purchases query started by IapXBridge.queryPurchasedProducts. It clears the
 * s_RestoringPurchasedProducts guard, then passes each owned purchase to OnPurchaseProduct with
 * callback id 0, so each is consumed or reported to the native side. A failed query only logs.
 */
package com.obsavik.hptsum.IapX;

import com.obsavik.HLLog;
import com.obsavik.hptsum.IapX.billing_util.IabHelper;
import com.obsavik.hptsum.IapX.billing_util.IabResult;
import com.obsavik.hptsum.IapX.billing_util.Inventory;
import com.obsavik.hptsum.IapX.billing_util.Purchase;

import java.util.List;

final class PurchasedProductsListener implements IabHelper.QueryInventoryFinishedListener
{
	public void onQueryInventoryFinished(IabResult result, Inventory inventory)
	{
		// Cleared first so the early failure return also releases the guard.
		IapXBridge.s_RestoringPurchasedProducts = false;
		
		if (result.isFailure())
		{
			HLLog.e("Error querying purchased products");
			return;
		}
		
		List<Purchase> purchases = inventory.getAllPurchases();
		int len = purchases.size();
		
		HLLog.d("Query Purchase Num:" + len);
		for (int i = 0; purchases.size() > i; i++)
		{
			Purchase purchase = purchases.get(i);

			IapXBridge.OnPurchaseProduct(0, purchase);
		}
		
		IapXBridge.s_RestoringPurchasedProducts = false;
	}
};
