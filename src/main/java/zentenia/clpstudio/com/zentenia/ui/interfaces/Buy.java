package zentenia.clpstudio.com.zentenia.ui.interfaces;

/**
 * Implemented by the activity that hosts the buy pages: 0 buys the currency converter, 1 the
 * programmer calculator and 2 the converters.
 */
public interface Buy {
    void buy(int product);
}
