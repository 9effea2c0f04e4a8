/*
 * Lists the two notation styles a number can be shown in.
 */
package zentenia.clpstudio.com.zentenia.ui.utils.enums;

/**
 * Notation types
 */
public enum TypeOfNotationEnum {
    FIXED_POINT,
    SCIENTIFIC
}
