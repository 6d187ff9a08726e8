/*
 * String-formatting helpers over BigDecimal, where rounding mode 4 is ROUND_HALF_UP.
 */
package live.twodimens.wallpaper.util;

import android.text.TextUtils;

import java.math.BigDecimal;

public class DecimalUtils {
    public static String divide2(int num, int num2) {
        // Keeps two decimals, so divide2(2, 3) gives "0.67", and a zero divisor throws
        // ArithmeticException.
        return new BigDecimal(num).divide(new BigDecimal(num2), 2, 4).toString();
    }

    public static String scale(BigDecimal bigDecimal, int i, int i2) {
        return bigDecimal.setScale(i, i2).toString();
    }

    public static String multiply2(String str, String str2, int i) {
        // Empty or null inputs count as "0", and multiply2("1.5", "2.25", 2) gives "3.38".
        String str3 = TextUtils.isEmpty(str) ? "0" : str;
        String str4 = TextUtils.isEmpty(str2) ? "0" : str2;
        return scale(new BigDecimal(str3).multiply(new BigDecimal(str4)), i, 4);
    }
}
