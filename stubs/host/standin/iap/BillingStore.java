/*
 * The store's in-app billing service (billing v3), played by the host. Plain, it answers unpaid:
 * it owns nothing, gives SKU details only for the products in its catalogue, and its buy screen
 * answers cancelled. Only a test's own call (payNext) makes the buy screen answer paid, with the
 * signature the test gives; the store then owns the item until it is consumed.
 */
package standin.iap;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

public class BillingStore extends IInAppBillingService.Stub {
    /** Product id to price. */
    public static final Map<String, String> catalogue = new ConcurrentHashMap<>();
    /** Owned purchases, each {sku, token, purchase JSON, signature}. */
    public static final List<String[]> owned = new CopyOnWriteArrayList<>();
    /** While true, SKU details and buy intents answer 2 (service unavailable), as with no network. */
    public static volatile boolean offline;
    /** How many owned-purchase lists the store has served. */
    public static volatile int purchaseLists;
    private static volatile String paidSignature;

    private final Context context;

    BillingStore(Context context) {
        this.context = context;
    }

    /** A test's own call: the next buy screen answers paid, signed with this signature. */
    public static void payNext(String signature) {
        paidSignature = signature;
    }

    static void reset() {
        catalogue.clear();
        owned.clear();
        offline = false;
        purchaseLists = 0;
        paidSignature = null;
    }

    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return apiVersion == 3 && "inapp".equals(type) ? 0 : 3;
    }

    @Override
    public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
        if (offline) return answer(2);
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skusBundle.getStringArrayList("ITEM_ID_LIST")) {
            String price = catalogue.get(sku);
            if (price != null) {
                details.add(new JSONObject(Map.of("productId", sku, "type", type, "price", price)).toString());
            }
        }
        Bundle answer = answer(0);
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        if (offline) return answer(2);
        if (!catalogue.containsKey(sku)) return answer(4);
        Intent screen = new Intent(context, BuyScreen.class).putExtra("sku", sku);
        Bundle answer = answer(0);
        answer.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, screen,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return answer;
    }

    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        purchaseLists++;
        ArrayList<String> skus = new ArrayList<>(), data = new ArrayList<>(), signatures = new ArrayList<>();
        for (String[] purchase : owned) {
            skus.add(purchase[0]);
            data.add(purchase[2]);
            signatures.add(purchase[3]);
        }
        Bundle answer = answer(0);
        answer.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        answer.putStringArrayList("INAPP_DATA_SIGNATURE_LIST", signatures);
        return answer;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (String[] purchase : owned) {
            if (purchase[1].equals(purchaseToken)) {
                owned.remove(purchase);
                return 0;
            }
        }
        return 8;
    }

    private static Bundle answer(int responseCode) {
        Bundle answer = new Bundle();
        answer.putInt("RESPONSE_CODE", responseCode);
        return answer;
    }

    /** The store's buy screen: answers cancelled unless a test's payNext made it answer paid. */
    public static class BuyScreen extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            String signature = paidSignature;
            paidSignature = null;
            if (signature == null) {
                setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", 1));
            } else {
                String sku = getIntent().getStringExtra("sku");
                String token = "token-" + owned.size() + "-" + sku;
                String json = new JSONObject(Map.of("productId", sku, "purchaseToken", token, "purchaseState", 0,
                        "packageName", getPackageName())).toString();
                owned.add(new String[] {sku, token, json, signature});
                setResult(RESULT_OK, new Intent().putExtra("RESPONSE_CODE", 0)
                        .putExtra("INAPP_PURCHASE_DATA", json).putExtra("INAPP_DATA_SIGNATURE", signature));
            }
            finish();
        }
    }
}
