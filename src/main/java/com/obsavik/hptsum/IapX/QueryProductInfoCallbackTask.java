/*
 * Carries one product-query result to the GL thread, where run calls the native
 * queryProductInformationCallback with the stored id, code, and JSON text or null.
 */
package com.obsavik.hptsum.IapX;

final class QueryProductInfoCallbackTask implements Runnable
{
	final long callbackId;
	final int resultCode;
	final String message;
	
	QueryProductInfoCallbackTask(long callbackId, int resultCode, String message)
	{
		this.callbackId = callbackId;
		this.resultCode = resultCode;
		this.message = message;
	}
	
	public void run()
	{
		IapXBridge.queryProductInformationCallback(callbackId, resultCode, message);
	}
}
