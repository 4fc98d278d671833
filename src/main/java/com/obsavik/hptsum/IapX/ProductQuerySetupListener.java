/*
 * Completes the first queryProductInformation call once the helper's setup finishes. On success it
 * stores the helper in IapXBridge.s_cHelper and runs the product query for the saved SKUs. On
 * failure it leaves s_cHelper null and reports ErrorCodes.SYSTEM, so the next query creates and
 * sets up a new helper.
 */
package com.obsavik.hptsum.IapX;

import com.obsavik.ErrorCodes;
import com.obsavik.HLLog;
import com.obsavik.hptsum.IapX.billing_util.IabHelper;
import com.obsavik.hptsum.IapX.billing_util.IabResult;

final class ProductQuerySetupListener implements IabHelper.OnIabSetupFinishedListener
{
	final long callbackId;
	final IabHelper helper;
	final String[] skus;
	
	ProductQuerySetupListener(long callbackId, IabHelper helper, String[] skus)
	{
		this.callbackId = callbackId;
		this.helper = helper;
		this.skus = skus;
	}
	
	public void onIabSetupFinished(IabResult result)
	{
		if (!result.isSuccess())
		{
			// Oh noes, there was a problem.
			HLLog.e(IapXBridge.TAG, "Problem setting up In-app Billing: " + result);

			IapXBridge.s_cHelper = null;
			
			IapXBridge.performQueryProductInformationCallback(callbackId, ErrorCodes.SYSTEM, null);
		}
		else
		{
			// IAB is set up; now query the product details.
			HLLog.d(IapXBridge.TAG, "Google Play Setup Complete");

			// Stored only here, so the query below and every later purchase or restore see a
			// helper whose setup finished.
			IapXBridge.s_cHelper = helper;
			
			IapXBridge.queryProductInformationInteral(callbackId, skus);
		}
	}
}
