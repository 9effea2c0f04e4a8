package zentenia.clpstudio.com.zentenia.ui.utils.enums;

/**
 * The euro and the currencies of the euro reference rates feed.
 */
public enum CurrencyTypeEnum {
    EURO,
    USD,
    JPY,
    BGN,
    CZK,
    DKK,
    GBP,
    HUF,
    PLN,
    RON,
    SEK,
    CHF,
    NOK,
    HRK,
    RUB,
    TRY,
    AUD,
    BRL,
    CAD,
    CNY,
    HKD,
    IDR,
    ILS,
    INR,
    KRW,
    MXN,
    MYR,
    NZD,
    PHP,
    SGD,
    THB,
    ZAR
}
