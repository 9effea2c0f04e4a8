/*
 * Holds one currency row and writes it to and reads it from a Parcel. Its flag, currency, title
 * and rate are fixed at construction. The shown value, the selected flag and the last typed text
 * change as the user edits. The private Parcel constructor reads the seven fields in exactly the
 * order writeToParcel writes them.
 */
package zentenia.clpstudio.com.zentenia.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import zentenia.clpstudio.com.zentenia.ui.utils.enums.CurrencyTypeEnum;

/**
 * One currency row: its flag, its currency, its title, the value shown, its rate in units per
 * euro, whether it is the row being edited and the text last typed into it. Parcelable, so the
 * converter can save its list.
 */
public class CurrencyItem implements Parcelable {
    /**
     * A drawable resource id for the flag.
     */
    private int icon;
    private CurrencyTypeEnum currencyTypeEnum;
    private String stateName;
    /**
     * Text rather than a number; no arithmetic is done on it here.
     */
    private String currentValue;
    /**
     * Fixed once built, as it has no setter; for example, with 1.1 here, 10 euro correspond to 11
     * of this currency.
     */
    private double euroValue;
    private boolean isSelected;
    /**
     * Starts empty, not null, so a new item parcels its typed text as an empty string.
     */
    private String lastEditTextValue = "";

    public CurrencyItem(int icon, CurrencyTypeEnum currencyTypeEnum, String stateName,
                        String currentValue, double euroValue) {
        this.icon = icon;
        this.currencyTypeEnum = currencyTypeEnum;
        this.stateName = stateName;
        this.currentValue = currentValue;
        this.euroValue = euroValue;
    }

    private CurrencyItem(Parcel in) {
        icon = in.readInt();
        // Ordinal-based, so the CurrencyTypeEnum constant order must stay as it was when the list
        // was saved.
        currencyTypeEnum = CurrencyTypeEnum.values()[in.readInt()];
        stateName = in.readString();
        currentValue = in.readString();
        euroValue = in.readDouble();
        // 1 means selected; any other int reads as not selected.
        isSelected = in.readInt() == 1;
        lastEditTextValue = in.readString();
    }

    public int getIcon() {
        return icon;
    }

    public String getStateName() {
        return stateName;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public double getEuroValue() {
        return euroValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public String getLastEditTextValue() {
        return lastEditTextValue;
    }

    public void setLastEditTextValue(String lastEditTextValue) {
        this.lastEditTextValue = lastEditTextValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(icon);
        dest.writeInt(currencyTypeEnum.ordinal());
        dest.writeString(stateName);
        dest.writeString(currentValue);
        dest.writeDouble(euroValue);
        dest.writeInt(isSelected ? 1 : 0);
        dest.writeString(lastEditTextValue);
    }

    public static final Creator<CurrencyItem> CREATOR = new Creator<CurrencyItem>() {
        @Override
        public CurrencyItem createFromParcel(Parcel in) {
            return new CurrencyItem(in);
        }

        @Override
        public CurrencyItem[] newArray(int size) {
            return new CurrencyItem[size];
        }
    };
}
