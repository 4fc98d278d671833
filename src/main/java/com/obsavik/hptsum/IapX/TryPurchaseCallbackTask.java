/*
 * Carries one purchase or restore result to the GL thread, where run calls the native
 * tryPurchaseCallback with the stored id, code, and sku JSON or null.
 */
package com.obsavik.hptsum.IapX;

final class TryPurchaseCallbackTask implements Runnable
{
	final long callbackId;
	final int resultCode;
	final String message;
	
	TryPurchaseCallbackTask(long callbackId, int resultCode, String message)
	{
		this.callbackId = callbackId;
		this.resultCode = resultCode;
		this.message = message;
	}
	
	public void run()
	{
		IapXBridge.tryPurchaseCallback(callbackId, resultCode, message);
	}
}
