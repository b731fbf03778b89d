package util;

import java.math.BigDecimal;

/**
 * Amounts as shown in contracts: no trailing zeros ("100", "12.5"); text that is no number is
 * shown as it is.
 */
public final class MoneyUtils {

    private MoneyUtils() {
    }

    public static String formatAmount(String amount) {
        try {
            return new BigDecimal(amount.trim()).stripTrailingZeros().toPlainString();
        } catch (RuntimeException e) {
            return amount;
        }
    }
}
