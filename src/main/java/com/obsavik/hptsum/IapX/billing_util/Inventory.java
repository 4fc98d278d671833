package com.obsavik.hptsum.IapX.billing_util;

import java.util.ArrayList;
import java.util.List;

/**
 * What a queryInventory found: verified owned purchases and product details, in the store's order.
 */
public class Inventory
{
	final List<SkuDetails> mSkuDetails = new ArrayList<SkuDetails>();
	final List<Purchase> mPurchases = new ArrayList<Purchase>();
	
	public List<SkuDetails> getAllSkuDetails()
	{
		return new ArrayList<SkuDetails>(mSkuDetails);
	}
	
	public List<Purchase> getAllPurchases()
	{
		return new ArrayList<Purchase>(mPurchases);
	}
}
