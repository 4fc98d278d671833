/*
 * Handles the end of a purchase flow launched by TryPurchaseTask. A torn-down bridge or a failed
 * result reports IAP_FAILED_TO_PURCHASE under the task's callback id. A successful purchase goes
 * to IapXBridge.OnPurchaseProduct, which either consumes it or reports it directly.
 */
package com.obsavik.hptsum.IapX;

import com.obsavik.ErrorCodes;
import com.obsavik.HLLog;
import com.obsavik.hptsum.IapX.billing_util.IabHelper;
import com.obsavik.hptsum.IapX.billing_util.IabResult;
import com.obsavik.hptsum.IapX.billing_util.Purchase;

class PurchaseFlowListener implements IabHelper.OnIabPurchaseFinishedListener
{
	final TryPurchaseTask task;
	
	PurchaseFlowListener(TryPurchaseTask task)
	{
		this.task = task;
	}
	
	public void onIabPurchaseFinished(IabResult result, Purchase info)
	{
		if (IapXBridge.s_activity == null)
		{
			IapXBridge.performTryPurchaseCallback(task.callbackId, ErrorCodes.IAP_FAILED_TO_PURCHASE, null);
			return;
		}

		if (result.isFailure())
		{
			HLLog.e(IapXBridge.TAG, "Error purchasing: " + result);
			IapXBridge.performTryPurchaseCallback(task.callbackId, ErrorCodes.IAP_FAILED_TO_PURCHASE, null);
			return;
		}
		
		HLLog.d(IapXBridge.TAG, "PurchaseFlow complete");
		IapXBridge.OnPurchaseProduct(task.callbackId, info);
	}
}
