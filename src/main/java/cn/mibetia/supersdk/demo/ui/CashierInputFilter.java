package cn.mibetia.supersdk.demo.ui;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps a price field a money amount: digits, at most one point and at most two decimals.
 */
public class CashierInputFilter implements InputFilter {

    // Partial input such as "" or "12." is allowed while typing.
    private static final Pattern AMOUNT = Pattern.compile("\\d*(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String result = new StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString();
        return AMOUNT.matcher(result).matches() ? null : "";
    }
}
