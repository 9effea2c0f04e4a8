/*
 * Stand-in for the app store's billing service, a host this machine lacks. It takes the one call
 * BillingManager makes and answers every purchase unpaid.
 */
package billing;

import android.app.Activity;

public class StoreBillingService {

    /**
     * @return true when the product was paid for; here never.
     */
    public boolean purchase(Activity activity, String productId) {
        return false;
    }
}
