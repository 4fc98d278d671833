/*
 * Checks IapXBridge's product queries, purchases and restores against BillingStore, reading each
 * outcome from the callback text that NativeSide records. Billing is set up lazily: the first
 * product query with a non-empty list binds the billing service and answers from the store. That
 * query then starts an owned-purchase query, which holds s_RestoringPurchasedProducts true until
 * it ends. Tests wait on that flag before finishing or counting store requests, so a restore still
 * running cannot leak calls into later checks. The query and purchase helpers build the exact
 * callback strings that are expected.
 */
package com.obsavik.hptsum.IapX;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import org.cocos2dx.cpp.AppActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import standin.Host;
import standin.iap.BillingStore;
import standin.nativeside.NativeSide;

@RunWith(RobolectricTestRunner.class)
public class IapXBridgeTest {
    // Some base64 key; no private key exists for it, so no signature verifies.
    static final String KEY = "bm90IHRoZSBnYW1lJ3Mga2V5";
    static final String SKU = "com.obsavik.puchi.doublecoins";
    /**
     * The expected detail is a quoted JSON array holding only the known SKU at $1.99, so the
     * unknown id that setUpBilling also asks for drops out of the answer.
     */
    static final String PRODUCTS = "\"[{\"id\":\"" + SKU + "\",\"price\":\"$1.99\"}]\"";
    static final String COUNT_1 = "IapXBridge.setCallCount(1)";
    ActivityController<AppActivity> app;

    @Before
    public void start() {
        app = Host.start();
    }

    @After
    public void stop() {
        // Waiting for any restore to end before stopping keeps its late callbacks out of the next
        // test's recorded calls.
        waitFor(() -> !IapXBridge.s_RestoringPurchasedProducts);
        Host.stop(app);
    }

    void waitFor(BooleanSupplier condition) {
        // Host.until returns false if the condition never held within the timeout, and that fails
        // the test.
        assertTrue(Host.until(app.get(), condition, 10000));
    }

    void waitForCall(String call) {
        waitFor(() -> NativeSide.calls().contains(call));
    }

    static List<String> iapCalls() {
        // Filtering on the IapXBridge. prefix lets the ordered list assertions ignore any other
        // recorded calls.
        return NativeSide.calls().stream().filter(c -> c.startsWith("IapXBridge.")).collect(Collectors.toList());
    }

    static String query(long id, int result, String detail) {
        return "IapXBridge.queryProductInformationCallback(" + id + ", " + result + ", " + detail + ")";
    }

    static String purchase(long id, int result) {
        return "IapXBridge.tryPurchaseCallback(" + id + ", " + result + ", null)";
    }

    /** Billing is set up by a first product query, which then queries owned purchases. */
    void setUpBilling() {
        IapXBridge.queryProductInformation(1, KEY, new String[] {SKU, "no.such.product"});
        waitForCall(query(1, 200, PRODUCTS));
        waitFor(() -> !IapXBridge.s_RestoringPurchasedProducts);
    }

    @Test
    public void productQueryAnswersCatalogueProductsThenFromTheCache() {
        // An empty SKU list answers 200 with an empty array and leaves s_cHelper null, so it never
        // triggers billing set-up.
        IapXBridge.queryProductInformation(2, KEY, new String[0]);
        waitForCall(query(2, 200, "\"[]\""));
        assertNull(IapXBridge.s_cHelper);
        setUpBilling();
        // With the store offline, the known SKU still answers PRODUCTS, which can only come from
        // the details cached during setUpBilling.
        BillingStore.offline = true;
        IapXBridge.queryProductInformation(3, KEY, new String[] {SKU});
        waitForCall(query(3, 200, PRODUCTS));
    }

    @Test
    public void setupFailureIs201() {
        // Making the billing bind action unbindable makes set-up fail, so the query answers 201
        // with a null detail and no helper is kept.
        shadowOf(app.get().getApplication()).declareActionUnbindable("com.android.vending.billing.InAppBillingService.BIND");
        IapXBridge.queryProductInformation(1, KEY, new String[] {SKU});
        waitForCall(query(1, 201, null));
        assertNull(IapXBridge.s_cHelper);
    }

    @Test
    public void queryFailureIs2000AndIsNotCached() {
        BillingStore.offline = true;
        IapXBridge.queryProductInformation(1, KEY, new String[] {SKU});
        // A failed query answers 2000, yet the next set-up queries the store again and gets 200,
        // so the failure left nothing in the cache.
        waitForCall(query(1, 2000, null));
        BillingStore.offline = false;
        setUpBilling();
    }

    @Test
    public void beforeSetupPurchaseIs2004AndRestoreIs2005() {
        IapXBridge.tryPurchase(1, SKU);
        IapXBridge.restorePurchase(2);
        waitForCall(purchase(2, 2005));
        // Before set-up, each call first reports setCallCount(1); then the purchase answers 2004
        // and the restore answers 2005, in call order.
        assertEquals(List.of(COUNT_1, COUNT_1, purchase(1, 2004), purchase(2, 2005)), iapCalls());
    }

    @Test
    public void unpaidStoreCancelsPurchaseAndOnlyItsRequestCodeIsForwarded() {
        setUpBilling();
        IapXBridge.tryPurchase(2, SKU);
        // Only a result for ACTIVITY_CODE belongs to the bridge, so one for ACTIVITY_CODE + 1
        // returns false. The 2004 answer comes from the store leaving the purchase unpaid.
        assertEquals(IapXBridge.ACTIVITY_CODE, shadowOf(app.get()).peekNextStartedActivityForResult().requestCode);
        assertFalse(IapXBridge.onActivityResult(IapXBridge.ACTIVITY_CODE + 1, Activity.RESULT_CANCELED, new Intent()));
        waitForCall(purchase(2, 2004));
        assertEquals(List.of(query(1, 200, PRODUCTS), COUNT_1, purchase(2, 2004)), iapCalls());
    }

    @Test
    public void restoreWithNothingOwnedIs2005AndASecondOwnedQueryIsDropped() {
        setUpBilling();
        IapXBridge.restorePurchase(2);
        waitForCall(purchase(2, 2005));
        // A restore with nothing owned reports setCallCount(1), then setCallCount(0), then 2005.
        assertEquals(List.of(query(1, 200, PRODUCTS), COUNT_1, "IapXBridge.setCallCount(0)", purchase(2, 2005)), iapCalls());
        // BillingStore.purchaseLists counts owned-list requests. Two back-to-back queries add only
        // one, because the second arrives while the first still holds s_RestoringPurchasedProducts
        // and is dropped.
        int lists = BillingStore.purchaseLists;
        IapXBridge.queryPurchasedProducts();
        IapXBridge.queryPurchasedProducts();
        waitFor(() -> !IapXBridge.s_RestoringPurchasedProducts);
        assertEquals(lists + 1, BillingStore.purchaseLists);
    }

    @Test
    public void ownedQueryThatThrowsDoesNotBlockTheNext() {
        setUpBilling();
        // The store's billing service goes away, so the helper is no longer set up.
        shadowOf(app.get().getApplication()).getBoundServiceConnections().get(0).onServiceDisconnected(null);
        IapXBridge.queryPurchasedProducts();
        assertFalse(IapXBridge.s_RestoringPurchasedProducts);
    }

    @Test
    public void purchaseTheStoreReportsPaidIsRefusedForItsSignature() {
        setUpBilling();
        // payNext makes the store report the next purchase as paid with this signature, which KEY
        // cannot verify. The purchase therefore answers 2004 even though the store records the SKU
        // as owned.
        BillingStore.payNext("c2lnbmVkIGJ5IG5vIGtleQ==");
        IapXBridge.tryPurchase(2, SKU);
        waitForCall(purchase(2, 2004));
        assertEquals(SKU, BillingStore.owned.get(0)[0]);
        IapXBridge.queryPurchasedProducts();
        // The expected list shows one setCallCount(1) and one setCallCount(0) between the purchase
        // and the 2005 answer, so the owned SKU with its unverified signature is not restored.
        IapXBridge.restorePurchase(3);
        waitForCall(purchase(3, 2005));
        waitFor(() -> !IapXBridge.s_RestoringPurchasedProducts);
        Host.settle(app.get(), 200);
        assertEquals(List.of(query(1, 200, PRODUCTS), COUNT_1, purchase(2, 2004), COUNT_1, "IapXBridge.setCallCount(0)",
                purchase(3, 2005)), iapCalls());
    }
}
