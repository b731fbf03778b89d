package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Exact decimal sums of amounts (freedom time, scores), kept to 2 places, and their plain text.
 */
public final class DecimalMath {

    private DecimalMath() {
    }

    public static BigDecimal add2(double a, double b) {
        return BigDecimal.valueOf(a).add(BigDecimal.valueOf(b)).setScale(2, RoundingMode.HALF_UP);
    }

    public static BigDecimal subtract2(double a, double b) {
        return BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).setScale(2, RoundingMode.HALF_UP);
    }

    /** The value without trailing zeros: 2.0 gives "2", 1.50 gives "1.5". */
    public static String floatToString(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }
}
