package com.obsavik.hptsum.IapX.billing_util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One product as the store describes it (a DETAILS_LIST entry of getSkuDetails).
 */
public class SkuDetails
{
	final String mSku;
	final String mPrice;
	
	SkuDetails(String json) throws JSONException
	{
		JSONObject o = new JSONObject(json);
		mSku = o.getString("productId");
		mPrice = o.optString("price");
	}
	
	public String getSku()
	{
		return mSku;
	}
	
	public String getPrice()
	{
		return mPrice;
	}
}
