/*
 * Holds one unit row of a converter and writes it to and reads it from a Parcel. writeToParcel and
 * the private Parcel constructor must handle the fields in the same order: name, value, unit
 * ordinal, selected flag, typed text. The parcel carries no field names.
 */
package zentenia.clpstudio.com.zentenia.ui.model;

import android.os.Parcel;
import android.os.Parcelable;

import zentenia.clpstudio.com.zentenia.ui.utils.enums.ConverterTypeEnum;

/**
 * One unit row of a converter: its name, its current value, its unit, whether it is the row being
 * edited and the text last typed into it. Parcelable, so the converter can save its list.
 */
public class ConverterItem implements Parcelable {
    private String name;
    /**
     * Boxed, yet writeToParcel unboxes it, so the value must be set before the item is parcelled.
     */
    private Double value;
    private ConverterTypeEnum converterTypeEnum;
    private boolean isSelected;
    /**
     * Starts empty rather than null, so writeString gets text for a new item.
     */
    private String lastEditTextValue = "";

    public ConverterItem(String name, Double value, ConverterTypeEnum converterTypeEnum) {
        this.name = name;
        this.value = value;
        this.converterTypeEnum = converterTypeEnum;
    }

    private ConverterItem(Parcel in) {
        name = in.readString();
        value = in.readDouble();
        // The unit is stored by ordinal, so reordering ConverterTypeEnum's constants changes which
        // unit a saved item restores to.
        converterTypeEnum = ConverterTypeEnum.values()[in.readInt()];
        // The flag travels as an int, 1 for selected and 0 otherwise.
        isSelected = in.readInt() == 1;
        lastEditTextValue = in.readString();
    }

    public String getName() {
        return name;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public ConverterTypeEnum getConverterTypeEnum() {
        return converterTypeEnum;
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
        dest.writeString(name);
        dest.writeDouble(value);
        dest.writeInt(converterTypeEnum.ordinal());
        dest.writeInt(isSelected ? 1 : 0);
        dest.writeString(lastEditTextValue);
    }

    public static final Creator<ConverterItem> CREATOR = new Creator<ConverterItem>() {
        @Override
        public ConverterItem createFromParcel(Parcel in) {
            return new ConverterItem(in);
        }

        @Override
        public ConverterItem[] newArray(int size) {
            return new ConverterItem[size];
        }
    };
}
