package com.obsavik.hptsum.IapX.billing_util;

/**
 * Outcome of a billing operation: the store's response code (0 is success) or one of IabHelper's
 * own negative codes, with a message.
 */
public class IabResult
{
	final int mResponse;
	final String mMessage;
	
	public IabResult(int response, String message)
	{
		mResponse = response;
		mMessage = message + " (response: " + response + ")";
	}
	
	public String getMessage()
	{
		return mMessage;
	}
	
	public boolean isSuccess()
	{
		return mResponse == IabHelper.BILLING_RESPONSE_RESULT_OK;
	}
	
	public boolean isFailure()
	{
		return !isSuccess();
	}
	
	public String toString()
	{
		return "IabResult: " + mMessage;
	}
}
