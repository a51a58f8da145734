/*
 * Reformats an ISO timestamp with milliseconds as day/month/year without zero padding; input that
 * cannot be parsed comes back unchanged.
 */
package com.obnorio.gutenberg.bookreader.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public class DateUtils {

  public static String formatDate(String s) {
    try {
      Locale locale = Locale.getDefault();
      String patt = "yyyy-MM-dd'T'HH:mm:ss.SSSZ";
      SimpleDateFormat sdf = new SimpleDateFormat(patt, locale);
      Calendar timestamp = Calendar.getInstance();
      // Pattern letter Z needs a numeric offset, so a trailing literal Z becomes +0000.
      timestamp.setTime(sdf.parse(s.replaceAll("Z$", "+0000")));
      // Fields are read in the default time zone; MONTH counts from zero, hence the +1.
      String result =
          String.format(
              locale, "%d/%d/%d",
              timestamp.get(Calendar.DAY_OF_MONTH),
              timestamp.get(Calendar.MONTH) + 1,
              timestamp.get(Calendar.YEAR)
          );
      return result;
    } catch (ParseException e) {
      e.printStackTrace();
    }
    return s;
  }
}
