/*
 * Connects to Play Billing for in-app products and reports results to native code. init creates
 * the client once, connects, and after a successful setup reads the purchases the client already
 * holds. Purchases made through attemptPurchase arrive at the PurchasesUpdatedListener, which
 * passes each one through handlePurchase before calling a native callback. handlePurchase keeps
 * "no_ads" in mPurchases, which isPurchased reads, and consumes every other product.
 * isServiceConnected tracks the connection so that attemptPurchase can reconnect first when
 * needed.
 */
package selratix;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

import tech.kode.kore.KoreActivity;

public class SelraTixIAP
{
    public static boolean isInited = false;
    /**
     * Set true when billing setup reports OK and false on disconnect; executeServiceRequest reads
     * it to decide whether to reconnect first.
     */
    public static boolean isServiceConnected = false;
    private static BillingClient client = null;
    /**
     * Product IDs treated as owned; only "no_ads" is ever added, and only once.
     */
    private static final List<String> mPurchases = new ArrayList<>();

    static
    {
        System.loadLibrary("kore");
    }

    public static void init()
    {
        if (isInited)
            return;

        isInited = true;

        createClient();
        // Inventory is read only after setup finishes with OK, because client.queryPurchases needs
        // a connected client.
        startConnection (new Runnable()
        {
            @Override
            public void run()
            {
                SelraTixTools.log("Setup successful. Querying inventory.");
                queryPurchases();
            }
        });
    }

    public static boolean isAvailable()
    {
        return (client != null && isServiceConnected);
    }

    public static void createClient()
    {
        client = BillingClient.newBuilder(KoreActivity.getInstance()).setListener(new PurchasesUpdatedListener()
        {
            @Override
            public void onPurchasesUpdated(int responseCode, List<Purchase> purchases)
            {
                // OK with a non-null list handles every purchase and then sends one success
                // callback; OK with a null list falls to the last branch and reports failure, as
                // does any code other than USER_CANCELED.
                if (responseCode == BillingClient.BillingResponse.OK && purchases != null)
                {
                    SelraTixTools.log("onPurchasesUpdated BillingResponse.OK");
                    for (Purchase purchase : purchases)
                    {
                        handlePurchase(purchase);
                    }
                    onPurchaseSuccessCallback();
                }
                else if (responseCode == BillingClient.BillingResponse.USER_CANCELED)
                {
                    SelraTixTools.log("onPurchasesUpdated BillingResponse.USER_CANCELED");
                    onPurchaseFailedCallback();
                }
                else {
                    SelraTixTools.log("onPurchasesUpdated error code=" + responseCode);
                    onPurchaseFailedCallback();
                }
            }})
            .build();
    }

    private static void handlePurchase(Purchase purchase)
    {
        SelraTixTools.log(" handlePurchase Got a purchase: " + purchase);

        // no_ads is kept as a lasting entitlement in mPurchases; every other product is consumed
        // so it can be bought again, with no listener for the consume result.
        if (purchase.getSku().equals("no_ads"))
        {
            if (!mPurchases.contains("no_ads"))
            {
                mPurchases.add(purchase.getSku());
            }
        }
        else
        {
            client.consumeAsync(purchase.getPurchaseToken(), null);
        }
    }

    public static void startConnection(final Runnable executeOnSuccess)
    {
        if (client == null)
            return;

        client.startConnection (new BillingClientStateListener()
        {
            @Override
            public void onBillingSetupFinished(@BillingClient.BillingResponse int billingResponseCode)
            {
                SelraTixTools.log("Setup finished. Response code: " + billingResponseCode);
                // executeOnSuccess runs only on OK; any other setup code leaves it unrun and the
                // flag unchanged.
                if (billingResponseCode == BillingClient.BillingResponse.OK)
                {
                    isServiceConnected = true;
                    if (executeOnSuccess != null) {
                        executeOnSuccess.run();
                    }
                }
            }
            @Override
            public void onBillingServiceDisconnected()
            {
                SelraTixTools.log("onBillingServiceDisconnected");
                // Clearing the flag makes the next executeServiceRequest reconnect before running
                // its request.
                isServiceConnected = false;
            }
        });
    }

    /**
     * Runs the request now when connected, otherwise reconnects and runs it from the setup
     * callback, so a setup that does not return OK drops the request.
     */
    private static void executeServiceRequest(Runnable runnable)
    {
        if (isServiceConnected) {
            runnable.run();
        } else {
            startConnection(runnable);
        }
    }

    public static void queryPurchases()
    {
        ArrayList<String> skuList = new ArrayList<>();
        skuList.add ("coins1");
        skuList.add ("coins2");
        skuList.add ("coins3");
        skuList.add ("coins4");
        skuList.add ("no_ads");

        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
        params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);

        client.querySkuDetailsAsync(params.build(),
                new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(int responseCode, List skuDetailsList) {
                    }
                }
        );

        // Reads the in-app purchases the client already holds and passes each through
        // handlePurchase, which records no_ads and consumes the rest.
        Purchase.PurchasesResult purchasesResult = client.queryPurchases(BillingClient.SkuType.INAPP);
        for (Purchase purchase : purchasesResult.getPurchasesList())
        {
            SelraTixTools.log("queryPurchases:" + purchase.getSku());
            handlePurchase(purchase);
        }
    }

    /**
     * Calls the client directly rather than through executeServiceRequest, so it relies on an
     * earlier successful connection; restore success is signalled once every returned purchase has
     * been handled.
     */
    public static void attemptRestore()
    {
        SelraTixTools.log("attemptRestore");

        Purchase.PurchasesResult purchasesResult = client.queryPurchases(BillingClient.SkuType.INAPP);
        for (Purchase purchase : purchasesResult.getPurchasesList()) {
            SelraTixTools.log("queryPurchases:" + purchase.getSku());
            handlePurchase(purchase);
        }

        onRestoreSuccessCallback();
    }

    public static boolean isPurchased(String productName)
    {
        SelraTixTools.log("isPurchased " + productName + ":" + mPurchases.contains(productName));
        // Reflects only what handlePurchase has recorded since startup, so it stays false for
        // no_ads until a query or a purchase has returned it.
        return mPurchases.contains(productName);
    }

    public static void attemptPurchase(String productName)
    {
        SelraTixTools.log("attemptPurchase");

        executeServiceRequest (new Runnable()
        {
            @Override
            public void run()
            {
                // productName is captured by the anonymous Runnable, which Java allows because the
                // parameter is effectively final.
                BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setSku(productName)
                        .setType(BillingClient.SkuType.INAPP)
                        .build();
                // The returned code only says whether the flow launched; the purchase outcome
                // arrives later through onPurchasesUpdated.
                int responseCode = client.launchBillingFlow(KoreActivity.getInstance(), flowParams);
                SelraTixTools.log("BillingFlowParams responseCode=" + responseCode);
            }
        });

    }

    public static void onPurchaseSuccessCallback()
    {
        NativeOnPurchaseSuccessCallback();
    }

    public static void onPurchaseFailedCallback()
    {
        NativeOnPurchaseFailedCallback();
    }

    public static void onRestoreSuccessCallback()
    {
        NativeOnRestoreSuccessCallback();
    }

    public static void onRestoreFailedCallback()
    {
        NativeOnRestoreFailedCallback();
    }

    public static native void NativeOnPurchaseSuccessCallback();
    public static native void NativeOnPurchaseFailedCallback();
    public static native void NativeOnRestoreSuccessCallback();
    public static native void NativeOnRestoreFailedCallback();
}
