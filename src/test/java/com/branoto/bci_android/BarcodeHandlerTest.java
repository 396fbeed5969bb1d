/*
 * Runs BarcodeHandler against fixed barcodes under Robolectric, so that the flag and status-icon
 * resource ids can be turned into entry names. Each early test covers one group of public calls on
 * a French EAN-13. The later tests pin down the rules behind them: how the prefix is placed for
 * each length, country entries with more than one range, prefixes that match no range, check-digit
 * weights and refused input.
 */
package com.branoto.bci_android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Locale;

// One test for each group of public calls, then the rules they rest on.
@RunWith(RobolectricTestRunner.class)
public class BarcodeHandlerTest {
    private static final String FRENCH = "3017620422003";
    private static final String BOOK = "9780306406157";
    /**
     * Its prefix 150 lies in no country range, so every lookup on it gives an empty or zero
     * result.
     */
    private static final String NO_RANGE = "1500000000004";

    /**
     * Resolved once per test instance; both flag and icon lookups need it to reach the app's
     * resources.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static BarcodeHandler handler(String barcode) {
        return new BarcodeHandler(barcode);
    }

    private String entryName(int id) {
        return context.getResources().getResourceEntryName(id);
    }

    @Test
    public void checksFormat() {
        assertTrue(handler(FRENCH).isCorrectBarcodeFormat());
        assertTrue(Util.validateBarcodeFormat("123456"));
    }

    @Test
    public void readsPrefix() {
        BarcodeHandler handler = handler(FRENCH);
        assertEquals(13, handler.getBarcodeSize());
        assertEquals(301, handler.getRegionalCountryCode());
        assertEquals("301", handler.getRegionalCountryCodeToStr());
    }

    @Test
    public void findsCountry() {
        assertEquals("FR", handler(FRENCH).getCountryLocale());
    }

    @Test
    public void namesCountry() {
        assertEquals("France", handler(FRENCH).getCountryName(Locale.ENGLISH));
        assertEquals("Frankreich", handler(FRENCH).getCountryName(Locale.GERMAN));
        // A null locale falls back to the default locale's display name.
        assertEquals(new Locale("", "FR").getDisplayCountry(), handler(FRENCH).getCountryName(null));
    }

    @Test
    public void findsCategory() {
        assertEquals(CountryCodeInfo.BOOKS, handler(BOOK).getAdditionalInfo());
        assertTrue(handler(BOOK).isAdditionalCode());
        assertFalse(handler(FRENCH).isAdditionalCode());
    }

    @Test
    public void translatesCategory() {
        BarcodeHandler book = handler(BOOK);
        assertEquals("Livres", book.renameAdditionalPosition(Collections.singletonMap(CountryCodeInfo.BOOKS, "Livres")));
        // A map without the barcode's category leaves the category unchanged.
        assertEquals(CountryCodeInfo.BOOKS, book.renameAdditionalPosition(Collections.singletonMap(CountryCodeInfo.COUPONS, "Bons")));
        // A null map gives an empty string, not the untranslated category.
        assertEquals("", book.renameAdditionalPosition(null));
    }

    @Test
    public void verifiesCheckDigit() {
        assertTrue(handler(FRENCH).checkBarcode());
        // Weights 1 and 3 alternate from the left over the first twelve digits 301762042200:
        // 3+0+1+21+6+6+0+12+2+6+0+0 = 57, and 60 - 57 gives the check digit 3.
        assertEquals(3, handler(FRENCH).getCheckDigit());
        assertArrayEquals(new int[]{0, 3, 6}, Util.barcodeToIntArray("036"));
        assertFalse(handler("3017620422004").checkBarcode());
    }

    @Test
    public void givesFlag() {
        assertEquals("fr", entryName(handler(FRENCH).getCountryFlag(context)));
        assertEquals("de", entryName(handler("4006381333931").getCountryFlag(context)));
        assertEquals(0, handler(NO_RANGE).getCountryFlag(context));
        Locale saved = Locale.getDefault();
        // Under Turkish rules, lower-casing "IT" gives a dotless i, so the flag name must be built
        // without the default locale. The finally block restores the default so later tests are
        // not affected.
        Locale.setDefault(new Locale("tr"));
        try {
            assertEquals("it", entryName(handler("8001234567897").getCountryFlag(context)));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    public void givesStatusIcon() {
        assertEquals("bci_ok", entryName(handler(FRENCH).getIconStatusValidation(context)));
        assertEquals("bci_fail", entryName(handler("3017620422004").getIconStatusValidation(context)));
    }

    @Test
    public void prefixDependsOnLength() {
        // The prefix is the three digits just before the last ten, padded on the left with zeros.
        // For the 14-digit code that gives 001; for the 12-digit code it gives 03, padded to 003.
        assertEquals("001", handler("10012345678902").getRegionalCountryCodeToStr());
        assertEquals("003", handler("036000291452").getRegionalCountryCodeToStr());
        assertEquals("US", handler("036000291452").getCountryLocale());
    }

    @Test
    public void entryWithTwoRangesMatchesBoth() {
        // Prefixes 456 and 490 lie in two separate ranges of the same entry, while 470 matches
        // neither range.
        assertEquals("JP", handler("4560000000005").getCountryLocale());
        assertEquals("JP", handler("4901234567894").getCountryLocale());
        assertEquals("", handler("4700000000000").getAdditionalInfo());
    }

    @Test
    public void prefixInNoRangeGivesEmpty() {
        BarcodeHandler handler = handler(NO_RANGE);
        assertEquals("", handler.getCountryLocale());
        assertEquals("", handler.getCountryName(Locale.ENGLISH));
        assertEquals("", handler.getAdditionalInfo());
    }

    @Test
    public void checkDigitWeightsFollowLength() {
        // Weights follow the length. For the 12-digit code, 0365000291 45 weighted 3,1 from the
        // left sums to 58, so the check digit is 2. For 1234567 the sum is 60, so the check digit
        // is 0 and a final 1 fails.
        assertTrue(handler("036000291452").checkBarcode());
        assertTrue(handler("12345670").checkBarcode());
        assertFalse(handler("12345671").checkBarcode());
    }

    @Test
    public void badInputIsRefused() {
        // The inputs cover null, empty, too short (six digits pass, as checksFormat shows) and a
        // non-digit. Each gives -1, empty strings or false, and no exception.
        for (String barcode : new String[]{null, "", "12345", "30176204220a3"}) {
            BarcodeHandler handler = handler(barcode);
            assertFalse(handler.isCorrectBarcodeFormat());
            assertEquals(-1, handler.getRegionalCountryCode());
            assertEquals("", handler.getRegionalCountryCodeToStr());
            assertEquals("", handler.getCountryLocale());
            assertFalse(handler.checkBarcode());
        }
        // A null barcode has no check digit and counts as zero length.
        assertEquals(-1, handler(null).getCheckDigit());
        assertEquals(0, handler(null).getBarcodeSize());
    }
}
