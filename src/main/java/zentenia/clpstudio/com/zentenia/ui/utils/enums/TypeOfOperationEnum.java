package zentenia.clpstudio.com.zentenia.ui.utils.enums;

/**
 * Types of some operations
 */
public enum TypeOfOperationEnum {
    /**
     * Ordinals follow declaration order, from PLUS at 0 to PERCENT at 4.
     */
    PLUS,
    MINUS,
    DIVISION,
    MULTIPLICATION,
    PERCENT
}
