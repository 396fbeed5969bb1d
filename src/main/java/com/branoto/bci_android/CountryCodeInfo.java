/*
 * Holds two lookup tables that BarcodeHandler scans to turn a numeric barcode prefix into either a
 * two-letter region key or an English category label. Each table maps a key to an Integer array:
 * one value is a single prefix, two values are inclusive bounds, and four values, used only by JP,
 * are two separate bounded ranges. Both methods build a new HashMap on every call, so changes a
 * caller makes to one map never reach the next caller. The map doesn't keep the order in which
 * entries are written. The label constants are both the keys of the category table and the strings
 * a translation map must use.
 */
package com.branoto.bci_android;

import java.util.HashMap;
import java.util.Map;

/**
 * Holds only static members: the label constants and the two table builders.
 */
@SuppressWarnings("WeakerAccess")
public class CountryCodeInfo {

    // In-store numbers
    public static final String IN_STORE_NUMBERS = "In-store numbers";

    // Global Office
    public static final String GLOBAL_OFFICE = "Global Office (GS1)";
    /**
     * These labels cover prefix 951 and the range 960-969 in the category table.
     */
    public static final String EPC_GLOBAL_OFFICE = "Global Office (EPCglobal)";
    public static final String GTIN_8_GLOBAL_OFFICE = "Global Office (GTIN-8)";

    // Other categories
    public static final String SERIAL_PUBLICATION = "Serial publications";
    /**
     * getAdditionalInfo returns these strings and renameAdditionalPosition looks them up. Editing
     * one changes the key every translation map must supply.
     */
    public static final String BOOKS = "Books";
    public static final String REFUND_RECEIPTS = "Refund receipts";
    public static final String CURRENCY_COUPONS = "Common currency coupons";
    public static final String COUPONS = "Coupons";

    // Map with country codes. Each entry holds a single code or the bounds of one or more code ranges.
    // Sorted by code
    public static Map<String, Integer[]> getAllCountryCodes() {
        // Keys go to new Locale("", key) for display names. Lower-cased, they also form drawable
        // names such as "drawable/fr", so flags resolve only for keys that have a matching
        // drawable. A 12-digit barcode yields a prefix of 0-99 and so always lands in the US
        // range.
        Map<String, Integer[]> countryCodes = new HashMap<>();

        // The range covers prefixes "000" through "139" after leading zeros are dropped.
        countryCodes.put("US", new Integer[]{0, 139});
        // Inclusive bounds, so all 80 prefixes from 300 through 379 map to FR.
        countryCodes.put("FR", new Integer[]{300, 379});
        // A one-value array is scanned as the range 380..380, so only that exact prefix matches.
        countryCodes.put("BG", new Integer[]{380});
        countryCodes.put("SI", new Integer[]{383});
        countryCodes.put("HR", new Integer[]{385});
        countryCodes.put("BA", new Integer[]{387});
        countryCodes.put("DE", new Integer[]{400, 440});
        // Splits into 450-459 and 490-499. The prefixes between them, such as 460 or 470, belong
        // to other keys.
        countryCodes.put("JP", new Integer[]{450, 459, 490, 499});
        countryCodes.put("RU", new Integer[]{460, 469});
        countryCodes.put("KG", new Integer[]{470});
        countryCodes.put("TW", new Integer[]{471});
        countryCodes.put("EE", new Integer[]{474});
        countryCodes.put("LV", new Integer[]{475});
        countryCodes.put("AZ", new Integer[]{476});
        countryCodes.put("LT", new Integer[]{477});
        countryCodes.put("UZ", new Integer[]{478});
        countryCodes.put("LK", new Integer[]{479});
        countryCodes.put("PH", new Integer[]{480});
        countryCodes.put("BY", new Integer[]{481});
        countryCodes.put("UA", new Integer[]{482});
        countryCodes.put("MD", new Integer[]{484});
        countryCodes.put("AM", new Integer[]{485});
        countryCodes.put("GE", new Integer[]{486});
        countryCodes.put("KZ", new Integer[]{487});
        countryCodes.put("HK", new Integer[]{489});
        countryCodes.put("GB", new Integer[]{500, 509});
        countryCodes.put("GR", new Integer[]{520});
        countryCodes.put("LB", new Integer[]{528});
        countryCodes.put("CY", new Integer[]{529});
        countryCodes.put("MK", new Integer[]{531});
        countryCodes.put("MT", new Integer[]{535});
        countryCodes.put("IE", new Integer[]{539});
        countryCodes.put("BE", new Integer[]{540, 549});
        countryCodes.put("PT", new Integer[]{560});
        countryCodes.put("IS", new Integer[]{569});
        countryCodes.put("DK", new Integer[]{570, 579});
        countryCodes.put("PL", new Integer[]{590});
        countryCodes.put("RO", new Integer[]{594});
        countryCodes.put("HU", new Integer[]{599});
        countryCodes.put("ZA", new Integer[]{600, 601});
        countryCodes.put("GH", new Integer[]{603});
        countryCodes.put("BH", new Integer[]{608});
        countryCodes.put("MU", new Integer[]{609});
        countryCodes.put("MA", new Integer[]{611});
        countryCodes.put("DZ", new Integer[]{613});
        countryCodes.put("KE", new Integer[]{616});
        countryCodes.put("CI", new Integer[]{618});
        countryCodes.put("TN", new Integer[]{619});
        countryCodes.put("SY", new Integer[]{621});
        countryCodes.put("EG", new Integer[]{622});
        countryCodes.put("LY", new Integer[]{624});
        countryCodes.put("JO", new Integer[]{625});
        countryCodes.put("IR", new Integer[]{626});
        countryCodes.put("KW", new Integer[]{627});
        countryCodes.put("SA", new Integer[]{628});
        countryCodes.put("AE", new Integer[]{629});
        countryCodes.put("FI", new Integer[]{640, 649});
        countryCodes.put("CN", new Integer[]{690, 699});
        countryCodes.put("NO", new Integer[]{700, 709});
        countryCodes.put("IL", new Integer[]{729});
        countryCodes.put("SE", new Integer[]{730, 739});
        countryCodes.put("GT", new Integer[]{740});
        countryCodes.put("SV", new Integer[]{741});
        countryCodes.put("HN", new Integer[]{742});
        countryCodes.put("NI", new Integer[]{743});
        countryCodes.put("CR", new Integer[]{744});
        countryCodes.put("PA", new Integer[]{745});
        countryCodes.put("DO", new Integer[]{746});
        countryCodes.put("MX", new Integer[]{750});
        countryCodes.put("CA", new Integer[]{754, 755});
        countryCodes.put("VE", new Integer[]{759});
        countryCodes.put("CH", new Integer[]{760, 769});
        countryCodes.put("CO", new Integer[]{770});
        countryCodes.put("UY", new Integer[]{773});
        countryCodes.put("PE", new Integer[]{775});
        countryCodes.put("BO", new Integer[]{777});
        countryCodes.put("AR", new Integer[]{779});
        countryCodes.put("CL", new Integer[]{780});
        countryCodes.put("PY", new Integer[]{784});
        countryCodes.put("EC", new Integer[]{786});
        // Two adjacent values form a two-prefix range: 789 and 790 both map to BR.
        countryCodes.put("BR", new Integer[]{789, 790});
        countryCodes.put("IT", new Integer[]{800, 839});
        countryCodes.put("ES", new Integer[]{840, 849});
        countryCodes.put("CU", new Integer[]{850});
        countryCodes.put("SK", new Integer[]{858});
        countryCodes.put("CZ", new Integer[]{859});
        countryCodes.put("YU", new Integer[]{860});
        countryCodes.put("MN", new Integer[]{865});
        countryCodes.put("KP", new Integer[]{867});
        countryCodes.put("TR", new Integer[]{869});
        countryCodes.put("NL", new Integer[]{870, 879});
        countryCodes.put("KR", new Integer[]{880});
        countryCodes.put("KH", new Integer[]{884});
        countryCodes.put("TH", new Integer[]{885});
        countryCodes.put("SG", new Integer[]{888});
        countryCodes.put("IN", new Integer[]{890});
        countryCodes.put("VN", new Integer[]{893});
        countryCodes.put("ID", new Integer[]{899});
        countryCodes.put("AT", new Integer[]{900, 919});
        countryCodes.put("AU", new Integer[]{930, 939});
        countryCodes.put("NZ", new Integer[]{940, 949});
        countryCodes.put("MY", new Integer[]{955});
        countryCodes.put("MO", new Integer[]{958});
        // Prefixes outside every range, such as 140 or 141, make getCountryLocale return "".
        return countryCodes;
    }

    /**
     * Uses the same array layout, but BarcodeHandler reads only codes[0] and the last value here.
     * An array with more than two values would therefore count as one range spanning its ends.
     */
    public static Map<String, Integer[]> getAllAdditionalInfoByRegionCodes() {
        Map<String, Integer[]> additionalInfo = new HashMap<>();

        // No range in this table overlaps the country table, so a prefix resolves to at most one
        // of a region or a category.
        additionalInfo.put(IN_STORE_NUMBERS, new Integer[]{200, 299});
        additionalInfo.put(GLOBAL_OFFICE, new Integer[]{950});
        additionalInfo.put(EPC_GLOBAL_OFFICE, new Integer[]{951});
        additionalInfo.put(GTIN_8_GLOBAL_OFFICE, new Integer[]{960, 969});
        additionalInfo.put(SERIAL_PUBLICATION, new Integer[]{977});
        additionalInfo.put(BOOKS, new Integer[]{978, 979});
        additionalInfo.put(REFUND_RECEIPTS, new Integer[]{980});
        // Covers the four prefixes 981 through 984; 985-989 match nothing in either table.
        additionalInfo.put(CURRENCY_COUPONS, new Integer[]{981, 984});
        additionalInfo.put(COUPONS, new Integer[]{990, 999});

        // Each call returns a fresh map, so getAdditionalInfo rebuilds it on every lookup.
        return additionalInfo;
    }
}
