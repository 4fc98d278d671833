package com.obsavik.hptsum.IapX.billing_util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One purchase, from the purchase JSON the store signed. IabHelper only builds it once the
 * signature has been verified.
 */
public class Purchase
{
	final String mSku;
	final String mToken;
	
	Purchase(String json) throws JSONException
	{
		JSONObject o = new JSONObject(json);
		mSku = o.getString("productId");
		mToken = o.optString("token", o.optString("purchaseToken"));
	}
	
	public String getSku()
	{
		return mSku;
	}
	
	String getToken()
	{
		return mToken;
	}
}
