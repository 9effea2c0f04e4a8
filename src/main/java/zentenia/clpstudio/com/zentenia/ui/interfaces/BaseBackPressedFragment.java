package zentenia.clpstudio.com.zentenia.ui.interfaces;

/**
 * A page that may handle the back key itself before its activity does.
 */
public interface BaseBackPressedFragment {

    /**
     * @return true when the back press was consumed here.
     */
    boolean onBackPressed();
}
