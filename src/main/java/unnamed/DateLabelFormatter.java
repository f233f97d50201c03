/*
 * Turns a Gregorian date into its lunar day of month. The constructor counts the days since the
 * first day of lunar year 1900. It subtracts whole lunar years, then the months of the year it
 * lands in, taking each leap month right after the month it follows. The remainder plus one is the
 * day. monthDays, leapDays and yearDays all read their lengths from LUNAR_INFO, and toString
 * spells the stored day in Chinese numerals.
 */
package unnamed;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * The Chinese calendar day of a date ("初一" to "三十"), the second label under each day of the task
 * week strip. Covers 1900-01-31 to the end of the lunar year 2049.
 */
final class DateLabelFormatter {

	/**
	 * One entry per lunar year from 1900: bits 15 to 4 mark the 30-day months 1 to 12, the low
	 * four bits give the leap month (0 for none), bit 16 marks a 30-day leap month.
	 */
	private static final int[] LUNAR_INFO = {
			0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
			0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
			0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
			0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
			0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
			0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5d0, 0x14573, 0x052d0, 0x0a9a8, 0x0e950, 0x06aa0,
			0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
			0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b5a0, 0x195a6,
			0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
			0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0,
			0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
			0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
			0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
			0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
			0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0 };

	/**
	 * Indexed by lunarDay / 10: 0 for days 1 to 9, 1 for days 11 to 19 and 2 for days 21 to 29.
	 */
	private static final String[] TENS = { "初", "十", "廿", "三" };
	private static final String[] DIGITS = { "一", "二", "三", "四", "五", "六", "七", "八", "九" };

	/**
	 * Between 1 and 30 for dates inside the table's range.
	 */
	private final int lunarDay;

	/**
	 * Only the date fields of calendar are read, at once, so the caller may move it afterwards.
	 */
	DateLabelFormatter(final Calendar calendar) {
		int offset = daysFrom1900(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		int year = 1900;
		// The date must lie within the covered range so that year - 1900 stays a valid index of
		// LUNAR_INFO.
		while (offset >= yearDays(year)) {
			offset -= yearDays(year);
			year++;
		}
		for (int month = 1; month <= 12; month++) {
			int days = monthDays(year, month);
			if (offset < days) break;
			offset -= days;
			// The leap month follows the month whose number sits in the low four bits. A year
			// without one has 0 there, which no month counted from 1 matches.
			if (month == (LUNAR_INFO[year - 1900] & 0xf)) {
				days = leapDays(year);
				if (offset < days) break;
				offset -= days;
			}
		}
		// The offset is 0 on the first day of a month, hence the + 1.
		lunarDay = offset + 1;
	}

	/** Days from 1900-01-31, the first day of lunar year 1900. */
	private static int daysFrom1900(final int year, final int month, final int day) {
		// UTC has no daylight-saving shifts, so the difference between two midnights is an exact
		// multiple of 86400000 and the division loses nothing. clear() zeroes the time of day.
		Calendar utc = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
		utc.clear();
		utc.set(year, month, day);
		long millis = utc.getTimeInMillis();
		utc.set(1900, Calendar.JANUARY, 31);
		return (int) ((millis - utc.getTimeInMillis()) / 86400000L);
	}

	private static int monthDays(final int year, final int month) {
		// Month 1 tests the mask 0x8000 (bit 15) and month 12 tests 0x10 (bit 4).
		return (LUNAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
	}

	private static int leapDays(final int year) {
		if ((LUNAR_INFO[year - 1900] & 0xf) == 0) return 0;
		return (LUNAR_INFO[year - 1900] & 0x10000) != 0 ? 30 : 29;
	}

	private static int yearDays(final int year) {
		// Every month has at least 29 days. Each 30-day month adds one, and the leap month adds
		// its own length, or 0 if there is none.
		int days = 12 * 29;
		for (int month = 1; month <= 12; month++) {
			if (monthDays(year, month) == 30) days++;
		}
		return days + leapDays(year);
	}

	@Override
	public String toString() {
		// Multiples of ten need their own cases because lunarDay % 10 - 1 would be -1.
		if (lunarDay == 10) return "初十";
		if (lunarDay == 20) return "二十";
		if (lunarDay == 30) return "三十";
		// For example, 1 gives TENS[0] + DIGITS[0], "初一"; 15 gives "十五"; 21 gives "廿一".
		return TENS[lunarDay / 10] + DIGITS[lunarDay % 10 - 1];
	}
}
