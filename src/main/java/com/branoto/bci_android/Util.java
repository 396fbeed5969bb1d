package com.branoto.bci_android;

import java.util.regex.Pattern;

// Utility class
public class Util {
    // Barcode format validation
    // Minimum size 6 digits
    public static boolean validateBarcodeFormat(String barcode) {
        if (barcode == null) {
            return false;
        }
        // Matches six or more ASCII digits only. An empty string fails.
        return Pattern.compile("^\\d{6,}$").matcher(barcode).matches();
    }

    // Method to convert every int value from barcode into int[] array
    public static int[] barcodeToIntArray(String barcode) {
        if (barcode == null) {
            return new int[]{};
        } else {
            // The lookahead splits between every character, giving one digit per element.
            // Non-digit input makes parseInt throw.
            String[] barcodeArray = barcode.trim().split("(?!^)");
            int[] barcodeToInt = new int[barcodeArray.length];
            for (int i = 0; i < barcodeArray.length; i++) {
                barcodeToInt[i] = Integer.parseInt(barcodeArray[i]);
            }
            return barcodeToInt;
        }
    }
}
