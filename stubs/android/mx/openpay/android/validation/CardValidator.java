// Plain stand-in for the Openpay Android SDK (mx.openpay.android:openpay-android), which is not
// served here: the card validator, with the card rules the app relies on.
package mx.openpay.android.validation;

import java.util.Calendar;

public final class CardValidator {

    private CardValidator() {
    }

    /** A holder name is any text that is not blank. */
    public static boolean validateHolderName(String holderName) {
        return holderName != null && !holderName.trim().isEmpty();
    }

    /** Digits only (spaces and dashes ignored), 13 to 19 of them (15 for American Express), Luhn checksum. */
    public static boolean validateNumber(String cardNumber) {
        String number = digitsOf(cardNumber);
        if (number == null || number.length() < 13 || number.length() > 19) {
            return false;
        }
        if (isAmex(number) && number.length() != 15) {
            return false;
        }
        int sum = 0;
        boolean doubled = false;
        for (int i = number.length() - 1; i >= 0; i--) {
            int digit = number.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        return sum % 10 == 0;
    }

    /** Month 1..12; the year may be written with 2 or 4 digits; the card is good until its month ends. */
    public static boolean validateExpiryDate(Integer month, Integer year) {
        if (month == null || year == null || month < 1 || month > 12 || year < 0) {
            return false;
        }
        int fullYear = year < 100 ? 2000 + year : year;
        Calendar now = Calendar.getInstance();
        int currentYear = now.get(Calendar.YEAR);
        int currentMonth = now.get(Calendar.MONTH) + 1;
        return fullYear > currentYear || (fullYear == currentYear && month >= currentMonth);
    }

    /** 3 digits, or 4 when the card number is American Express (starts with 34 or 37). */
    public static boolean validateCVV(String cvv, String cardNumber) {
        if (cvv == null || !cvv.matches("[0-9]+")) {
            return false;
        }
        String number = digitsOf(cardNumber);
        int length = number != null && isAmex(number) ? 4 : 3;
        return cvv.length() == length;
    }

    private static String digitsOf(String cardNumber) {
        if (cardNumber == null) {
            return null;
        }
        String number = cardNumber.replace(" ", "").replace("-", "");
        return number.matches("[0-9]+") ? number : null;
    }

    private static boolean isAmex(String number) {
        return number.startsWith("34") || number.startsWith("37");
    }
}
