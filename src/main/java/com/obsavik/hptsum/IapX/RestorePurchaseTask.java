/*
 * Runs on the UI thread for IapXBridge.restorePurchase and starts an owned-purchases query whose
 * result goes to RestorePurchaseInventoryListener. It rechecks s_cHelper, which may be cleared
 * between posting and running. A missing helper or an exception from the query becomes
 * IAP_FAILED_TO_RESTORE.
 */
package com.obsavik.hptsum.IapX;

import com.obsavik.ErrorCodes;
import com.obsavik.HLLog;
import com.obsavik.hptsum.IapX.billing_util.IabHelper;

final class RestorePurchaseTask implements Runnable
{
	final long callbackId;
	
	RestorePurchaseTask(long callbackId)
	{
		this.callbackId = callbackId;
	}

	public void run()
	{
		try
		{
			if (IapXBridge.s_cHelper == null)
			{
				IapXBridge.performTryPurchaseCallback(callbackId, ErrorCodes.IAP_FAILED_TO_RESTORE, null);
			}
			else
			{
				// Passes this task so the listener reports under its callback id.
				IabHelper.QueryInventoryFinishedListener myListener = new RestorePurchaseInventoryListener(this);
				IapXBridge.s_cHelper.queryInventoryAsync(myListener);
			}
		}
		catch (Exception e)
		{
			HLLog.e(IapXBridge.TAG, "Restore Purchase Failed:" + e.getMessage());
			IapXBridge.performTryPurchaseCallback(callbackId, ErrorCodes.IAP_FAILED_TO_RESTORE, null);
		}	
	}

};
