/*
 * Receives the result of the product query started by queryProductInformationInteral. On success
 * it caches the inventory in IapXBridge.s_cInventory and answers the native request with the id
 * and price JSON. It then starts queryPurchasedProducts, even if the JSON failed, so owned
 * purchases are reported as well. On failure it clears the cache and reports
 * IAP_FAILED_TO_QUERY_PRODUCTS.
 */
package com.obsavik.hptsum.IapX;

import com.obsavik.ErrorCodes;
import com.obsavik.HLLog;
import com.obsavik.hptsum.IapX.billing_util.IabHelper;
import com.obsavik.hptsum.IapX.billing_util.IabResult;
import com.obsavik.hptsum.IapX.billing_util.Inventory;

import org.json.JSONArray;

final class ProductInventoryListener implements IabHelper.QueryInventoryFinishedListener
{
	final long callbackId;
	
	ProductInventoryListener(long callbackId)
	{
		this.callbackId = callbackId;
	}
	
	public void onQueryInventoryFinished(IabResult _result, Inventory _inventory)
	{
		// After onDestroyIapXBridge the request gets no reply at all.
		if (IapXBridge.s_activity == null)
		{
			return;
		}
		
		if (_result.isFailure())
		{
			HLLog.e(IapXBridge.TAG, "Error querying for products 2:" + _result.getMessage());
			// Cleared so the next queryProductInformation queries again instead of answering from
			// an older inventory.
			IapXBridge.s_cInventory = null;
			IapXBridge.performQueryProductInformationCallback(callbackId, ErrorCodes.IAP_FAILED_TO_QUERY_PRODUCTS, null);
		}
		else
		{
			IapXBridge.s_cInventory = _inventory;
			
			JSONArray sku_data = IapXBridge.getSkuDetailsAsJson();
			
			if (sku_data != null)
			{
				HLLog.d(IapXBridge.TAG, "number of products:" + IapXBridge.s_cInventory.getAllSkuDetails().size());
				
				IapXBridge.performQueryProductInformationCallback(callbackId, ErrorCodes.OK, sku_data.toString());
			}
			else
			{
				HLLog.e(IapXBridge.TAG, "failed to get products from sku");
				IapXBridge.performQueryProductInformationCallback(callbackId, ErrorCodes.FAILED_TO_GENERATE_JSON, null);
			}
			
			IapXBridge.queryPurchasedProducts();
		}
	}
}
