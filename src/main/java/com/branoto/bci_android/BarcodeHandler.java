/*
 * Wraps one barcode string and derives from it a numeric prefix, the country or category that
 * prefix falls in, a display name, drawable resource ids and a check-digit verdict.
 * getRegionalCountryCode is the hub: it validates through Util, cuts the prefix by barcode length,
 * and the lookup methods feed that number into the range tables built by CountryCodeInfo.
 * checkBarcode separately recomputes the mod-10 check digit with alternating weights of 1 and 3.
 * Only the barcode is stored, so every call recomputes from it, and the prefix-based methods
 * report a bad barcode as -1 or "" rather than throwing.
 */
package com.branoto.bci_android;

import android.content.Context;
import android.util.Log;

import java.util.Locale;
import java.util.Map;

// Barcode Class
@SuppressWarnings({"WeakerAccess", "FieldCanBeLocal", "PMD", "unused"})
public class BarcodeHandler {
    // class identity
    private static final String TAG = BarcodeHandler.class.getSimpleName();
    private static final String EMPTY_VALUE = "";

    // error code and barcode lengths
    private static final int INCORRECT_BARCODE = -1;
    private static final int TYPE_ITF_14 = 14;
    private static final int TYPE_UPC_A = 12;

    // Stored as given, without trimming or validation; each method checks it again before use.
    private String barcode;

    // Constructor
    public BarcodeHandler(String barcode) {
        this.barcode = barcode;
    }

    // Returns -1 when Util rejects the string: null, fewer than six characters, or any non-digit.
    // A 14-digit code skips its first digit and reads three, a 12-digit code reads two, and every
    // other length reads the first three. parseInt drops leading zeros: "036000291452" gives "03",
    // which becomes 3, and "4006381333931" gives 400.
    public int getRegionalCountryCode() {
        String regionCode;
        if (Util.validateBarcodeFormat(barcode)) {
            if (getBarcodeSize() == TYPE_ITF_14) {
                regionCode = barcode.substring(1, 4);
            } else if (getBarcodeSize() == TYPE_UPC_A) {
                regionCode = barcode.substring(0, 2);
            } else {
                regionCode = barcode.substring(0, 3);
            }
            return Integer.parseInt(regionCode);
        } else {
            Log.d(TAG, "Incorrect barcode : " + barcode);
            return INCORRECT_BARCODE;
        }
    }

    // Region code and region info
    public String getRegionalCountryCodeToStr() {
        // Left-pads the prefix back to three digits, so 3 becomes "003" and 0 becomes "000".
        String regionalCode = String.valueOf(getRegionalCountryCode());
        if (getRegionalCountryCode() == INCORRECT_BARCODE) {
            return EMPTY_VALUE;
        } else if (regionalCode.length() == 3) {
            return regionalCode;
        } else if (regionalCode.length() == 2) {
            return "0" + regionalCode;
        } else if (regionalCode.length() == 1) {
            return "00" + regionalCode;
        } else {
            return EMPTY_VALUE;
        }
    }

    // Returns the key of the first table entry whose range holds the prefix. Arrays of one or two
    // values form one inclusive range, codes[0] to the last value. Longer arrays split into
    // codes[0]..codes[1] and codes[2]..last, so JP {450, 459, 490, 499} matches both 455 and 495.
    // HashMap iteration order is unspecified, so the result is deterministic only while ranges of
    // different keys don't overlap.
    public String getCountryLocale() {
        int countryCode = getRegionalCountryCode();
        if (countryCode == INCORRECT_BARCODE) {
            return EMPTY_VALUE;
        } else {
            Map<String, Integer[]> countryCodes = CountryCodeInfo.getAllCountryCodes();
            String countryLocale;
            for (Map.Entry<String, Integer[]> entry : countryCodes.entrySet()) {
                Integer[] codes = entry.getValue();
                countryLocale = entry.getKey();

                if (codes.length <= 2 && codes.length != 0 && countryLocale != null && !countryLocale.isEmpty()) {
                    for (int i = codes[0]; i < codes[codes.length - 1] + 1; i++) {
                        if (countryCode == i) {
                            return countryLocale;
                        }
                    }
                }

                if (codes.length > 2) {
                    if (countryLocale != null && !countryLocale.isEmpty()) {
                        for (int i = codes[0]; i < codes[1] + 1; i++) {
                            if (countryCode == i) {
                                return countryLocale;
                            }
                        }
                    }

                    if (countryLocale != null && !countryLocale.isEmpty()) {
                        for (int i = codes[2]; i < codes[codes.length - 1] + 1; i++) {
                            if (countryCode == i) {
                                return countryLocale;
                            }
                        }
                    }
                }
            }
            return EMPTY_VALUE;
        }
    }

    // Uses the same scan as getCountryLocale, but always treats the array as one range over the
    // category table, so 978 yields "Books". A 12-digit barcode has a prefix of at most 99, below
    // every category range, so it always gets "".
    public String getAdditionalInfo() {
        int code = getRegionalCountryCode();
        if (code == INCORRECT_BARCODE) {
            return EMPTY_VALUE;
        } else {
            Map<String, Integer[]> additionalInfo = CountryCodeInfo.getAllAdditionalInfoByRegionCodes();
            String info;
            for (Map.Entry<String, Integer[]> entry : additionalInfo.entrySet()) {
                Integer[] codes = entry.getValue();
                info = entry.getKey();
                if (codes.length != 0 && info != null && !info.isEmpty()) {
                    for (int i = codes[0]; i < codes[codes.length - 1] + 1; i++) {
                        if (code == i) {
                            return info;
                        }
                    }
                }
            }
            return EMPTY_VALUE;
        }
    }

    public boolean isAdditionalCode() {
        return !getAdditionalInfo().isEmpty();
    }

    // Barcode validation methods
    public boolean isCorrectBarcodeFormat() {
        boolean isCorrect = Util.validateBarcodeFormat(barcode);
        Log.d(TAG, "Barcode format is correct : " + isCorrect);
        return isCorrect;
    }

    public String getCountryName(Locale locale) {
        String countryName;
        String countryLocale = getCountryLocale();
        if (countryLocale == null || countryLocale.isEmpty()) {
            return EMPTY_VALUE;
        } else {
            // Builds a locale with no language and the looked-up key as its country. It is named
            // in the given locale, or in the device default when that locale is null.
            Locale regionLocale = new Locale("", countryLocale);
            if (locale != null) {
                countryName = regionLocale.getDisplayCountry(locale);
            } else {
                countryName = regionLocale.getDisplayCountry();
            }

            Log.d(TAG, "Locale : " + locale + " | Country name : " + countryName);
            return countryName;
        }
    }

    public int getCountryFlag(Context context) {
        // getIdentifier returns 0 when no drawable is named after the lower-cased key, including
        // the "" case, which asks for "drawable/".
        return context.getResources().getIdentifier("drawable/" + getCountryLocale().toLowerCase(Locale.ROOT), null, context.getPackageName());
    }

    public int getIconStatusValidation(Context context) {
        boolean status = checkBarcode();
        if (status) {
            return context.getResources().getIdentifier("drawable/bci_ok", null, context.getPackageName());
        } else {
            return context.getResources().getIdentifier("drawable/bci_fail", null, context.getPackageName());
        }
    }

    public boolean checkBarcode() {
        if (Util.validateBarcodeFormat(barcode)) {
            boolean isValidBarcode;

            int[] barcodeArray = Util.barcodeToIntArray(barcode);

            int denominator = 10;
            int oddSum = 0;
            int evenSum = 0;
            int lastSum;

            for (int i = 0; i < barcodeArray.length - 1; i++) {
                if ((i & 1) == 0) {
                    evenSum += barcodeArray[i];
                } else {
                    oddSum += barcodeArray[i];
                }
            }

            // Check if the length of barcode is even
            if ((barcodeArray.length & 1) == 0) {
                // The digit just before the check digit must carry weight 3, so which index parity
                // gets tripled depends on the total length. For "036000291452", evenSum 14 and
                // oddSum 16 give 42 + 16 = 58, and 10 - 8 = 2 matches the last digit.
                lastSum = denominator - ((evenSum * 3) + oddSum) % denominator;
            } else {
                // For odd lengths the odd indices are tripled. "4006381333931" gives evenSum 20
                // and oddSum 23, so 20 + 69 = 89, and 10 - 9 = 1 matches the last digit.
                lastSum = denominator - (evenSum + (3 * oddSum)) % denominator;
            }

            // A weighted sum that is a multiple of 10 gives 10 here, but the check digit must then
            // be 0.
            if (lastSum == denominator) {
                lastSum = 0;
            }

            isValidBarcode = lastSum == barcodeArray[barcodeArray.length - 1];
            Log.d(TAG, "Barcode check status is : " + isValidBarcode);
            return isValidBarcode;
        } else {
            Log.d(TAG, "Incorrect barcode : " + barcode);
            return false;
        }
    }

    public int getCheckDigit() {
        // Format is not validated first. A null barcode yields an empty array and so -1, while a
        // non-digit character makes Integer.parseInt throw NumberFormatException.
        int[] barcodeDigits = Util.barcodeToIntArray(barcode);
        if (barcodeDigits == null || barcodeDigits.length == 0) {
            return INCORRECT_BARCODE;
        } else {
            return barcodeDigits[barcodeDigits.length - 1];
        }
    }

    public int getBarcodeSize() {
        int size = 0;
        if (barcode != null && !barcode.isEmpty()) {
            size = barcode.length();
        }
        return size;
    }

    // Rename method to translate additional info to other language
    public String renameAdditionalPosition(Map<String, String> translationMap) {
        // Translation keys must be the exact English labels from CountryCodeInfo, such as "Books".
        // Returns "" when there is no category or the map is null or empty, and falls back to the
        // English label when the map lacks it.
        String additionalInfo = getAdditionalInfo();
        if (additionalInfo == null || additionalInfo.isEmpty() || translationMap == null || translationMap.isEmpty()) {
            return EMPTY_VALUE;
        } else {
            // check if our additional info contains into translation map
            if (translationMap.containsKey(additionalInfo)) {
                return translationMap.get(additionalInfo);
            } else {
                return additionalInfo;
            }
        }

    }
}
