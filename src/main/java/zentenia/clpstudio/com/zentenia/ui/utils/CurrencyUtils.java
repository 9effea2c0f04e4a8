/*
 * Converts money through euros: the amount is divided by the source's getEuroValue, then
 * multiplied by the target's, so 20 at rate 2 into rate 1.1 gives 11.
 */
package zentenia.clpstudio.com.zentenia.ui.utils;

import zentenia.clpstudio.com.zentenia.ui.model.CurrencyItem;

public class CurrencyUtils {

    public double convert(CurrencyItem currencyItemFrom, double amount, CurrencyItem currencyItemTo) {
        return convertEuroToElse(convertToEuro(currencyItemFrom, amount), currencyItemTo);
    }

    private double convertToEuro(CurrencyItem currencyItemFrom, double amount) {
        return amount / currencyItemFrom.getEuroValue();
    }

    private double convertEuroToElse(double result, CurrencyItem currencyItemTo) {
        return currencyItemTo.getEuroValue() * result;
    }
}
