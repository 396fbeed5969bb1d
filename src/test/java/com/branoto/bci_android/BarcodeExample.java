/*
 * Prints, for each barcode given in the barcodes system property, every value the library reads
 * from it, one line per barcode, under Robolectric so that Android resources resolve without a
 * device.
 */
package com.branoto.bci_android;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

// Example, not a test: prints what the library reads from each barcode in -Dbarcodes=a,b,...
//   mvn -q test -Dtest=BarcodeExample -Dbarcodes=3017620422003,036000291452,9780306406157
@RunWith(RobolectricTestRunner.class)
public class BarcodeExample {

    @Test
    public void printBarcodes() {
        Context context = RuntimeEnvironment.getApplication();
        // Without the property the default empty string still splits into one empty entry, so one
        // line is printed for an empty barcode.
        for (String barcode : System.getProperty("barcodes", "").split(",")) {
            BarcodeHandler handler = new BarcodeHandler(barcode);
            System.out.println(barcode
                    + " | format ok: " + handler.isCorrectBarcodeFormat()
                    + " | prefix: " + handler.getRegionalCountryCodeToStr()
                    + " | country: " + handler.getCountryLocale() + " " + handler.getCountryName(Locale.ENGLISH)
                    + " | additional: " + handler.getAdditionalInfo()
                    + " | check digit ok: " + handler.checkBarcode()
                    + " | flag: " + drawable(context, handler.getCountryFlag(context))
                    + " | icon: " + drawable(context, handler.getIconStatusValidation(context)));
        }
    }

    /**
     * Id 0 means no resource was found and has no entry name, so it is printed as is instead of
     * being looked up.
     */
    private static String drawable(Context context, int id) {
        return id == 0 ? "0" : context.getResources().getResourceEntryName(id);
    }
}
