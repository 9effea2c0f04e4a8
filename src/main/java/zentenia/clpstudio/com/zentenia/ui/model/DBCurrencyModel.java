package zentenia.clpstudio.com.zentenia.ui.model;

/**
 * One stored rate: the currency code (or "Euro") and its value per euro, as text.
 */
public class DBCurrencyModel {
    private String state;
    private String value;

    public DBCurrencyModel(String state, String value) {
        this.state = state;
        this.value = value;
    }

    public String getState() {
        return state;
    }

    public String getValue() {
        return value;
    }
}
