/*
 * The host's part for in-app purchases: binding the store's billing service reaches BillingStore,
 * whose catalogue holds a few products.
 */
package standin.iap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

public final class IapHost {
    private IapHost() {}

    public static void setUp(Application app) {
        BillingStore.reset();
        // These prices are fixed strings, where the real store gives the prices set for the app.
        BillingStore.catalogue.put("com.obsavik.puchi.doublecoins", "$1.99");
        BillingStore.catalogue.put("com.obsavik.puchi.doubleexp", "$1.99");
        BillingStore.catalogue.put("com.obsavik.puchi.doublepuchiexp", "$2.99");
        BillingStore.catalogue.put("com.obsavik.puchi.coins", "$0.99");
        Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind,
                new ComponentName("com.android.vending", BillingStore.class.getName()), new BillingStore(app));
    }
}
