package live.twodimens.wallpaper.util;

import static org.junit.Assert.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DecimalUtilsTest {
    @Test
    public void divide2RoundsHalfUpToTwoPlaces() {
        // 0.125 and -0.125: half-up goes away from zero (half-even would give 0.12).
        assertEquals("0.13", DecimalUtils.divide2(1, 8));
        assertEquals("-0.13", DecimalUtils.divide2(-1, 8));
        assertThrows(ArithmeticException.class, () -> DecimalUtils.divide2(1, 0));
    }

    @Test
    public void multiply2TakesEmptyValuesAsZeroAndScalesHalfUp() {
        assertEquals("0.00", DecimalUtils.multiply2("", "5", 2));
        assertEquals("0.00", DecimalUtils.multiply2("5", null, 2));
        assertEquals("1.01", DecimalUtils.multiply2("1.005", "1", 2));
        assertThrows(NumberFormatException.class, () -> DecimalUtils.multiply2("abc", "1", 2));
    }
}
