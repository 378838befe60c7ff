package RVLS;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class Utility
{
	/**
	 * Rounds value to the given number of decimal places (halves away from zero) and writes it
	 * with exactly that many digits after the point: format(3.0,2) gives "3.00".
	 */
	public static String format(double value, int places)
	{
		return BigDecimal.valueOf(value).setScale(places, RoundingMode.HALF_UP).toPlainString();
	}
}
