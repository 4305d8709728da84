package com.evmetro.znj.mine.settings.authentication.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks a mainland resident ID number: 18 characters, a real birth date and the ISO 7064 check
 * character.
 */
public class CheckIdCard {
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] CHECK = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    private final String mCardNumber;

    public CheckIdCard(String cardNumber) {
        mCardNumber = cardNumber;
    }

    public boolean validate() {
        if (mCardNumber == null || !mCardNumber.matches("\\d{17}[\\dX]")) {
            return false;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        format.setLenient(false);
        try {
            Date birth = format.parse(mCardNumber.substring(6, 14));
            if (birth.after(new Date())) {
                return false;
            }
        } catch (ParseException e) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (mCardNumber.charAt(i) - '0') * WEIGHTS[i];
        }
        return CHECK[sum % 11] == mCardNumber.charAt(17);
    }
}
