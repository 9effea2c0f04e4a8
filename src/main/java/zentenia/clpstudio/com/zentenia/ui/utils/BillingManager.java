/*
 * Turns product indexes and donation amounts into store product ids and passes them to
 * StoreBillingService.purchase. One shared instance, created lazily by getInstance, holds the
 * service. Donations go through purchaseDonation, which records the donation flag only when
 * purchase returns true, while buy ignores purchase's result.
 */
package zentenia.clpstudio.com.zentenia.ui.utils;

import android.app.Activity;

import billing.StoreBillingService;
import zentenia.clpstudio.com.zentenia.ui.persistence.sharedPreferences.SharedPreferencesFactory;

/**
 * Asks the store's billing service for the donations and for the three products of the buy pages.
 * Only a paid donation is recorded.
 */
public class BillingManager {
    /**
     * Indexed as Buy.buy names them: 0 currency, 1 programmer, 2 converters.
     */
    private static final String[] PRODUCTS = {"currency_converter", "programmer_calculator",
            "unit_converters"};

    /**
     * Null until the first getInstance call, which builds it.
     */
    private static BillingManager mInstance;

    private StoreBillingService mBillingService = new StoreBillingService();

    public static BillingManager getInstance() {
        if (mInstance == null) {
            mInstance = new BillingManager();
        }
        return mInstance;
    }

    public void buy(Activity activity, int product) {
        // product indexes PRODUCTS directly, so a value outside 0 to 2 throws
        // ArrayIndexOutOfBoundsException.
        mBillingService.purchase(activity, PRODUCTS[product]);
    }

    public void donate(Activity activity) {
        purchaseDonation(activity, "donation_1_euro");
    }

    public void donateThreeEuro(Activity activity) {
        purchaseDonation(activity, "donation_3_euro");
    }

    public void donateFiveEuro(Activity activity) {
        purchaseDonation(activity, "donation_5_euro");
    }

    public void donateTenEuro(Activity activity) {
        purchaseDonation(activity, "donation_10_euro");
    }

    public void donateFiftyEuro(Activity activity) {
        purchaseDonation(activity, "donation_50_euro");
    }

    public void donateOneHundredEuro(Activity activity) {
        purchaseDonation(activity, "donation_100_euro");
    }

    private void purchaseDonation(Activity activity, String product) {
        if (mBillingService.purchase(activity, product)) {
            // The flag is written through the activity's context into utils_prefs.
            SharedPreferencesFactory.get(activity).setUserDonated();
        }
    }
}
