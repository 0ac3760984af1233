// Stands in for org.joda.time.format.ISODateTimeFormat as the obfuscated files name it (org.joda.time.g0.j_2); hands on to joda-time's ISODateTimeFormat.
package org.joda.time.g0;

import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class j_2 {
  private j_2() {}

  /** dateTime: the full ISO date-time format. */
  public static Format c() {
    return new Format(ISODateTimeFormat.dateTimeParser().withOffsetParsed(), ISODateTimeFormat.dateTime());
  }

  /** DateTimeFormatter */
  public static final class Format {
    private final DateTimeFormatter parser;
    private final DateTimeFormatter printer;

    Format(DateTimeFormatter parser, DateTimeFormatter printer) {
      this.parser = parser;
      this.printer = printer;
    }

    /** parseDateTime */
    public org.joda.time.c e(String text) {
      return new org.joda.time.c(parser.parseDateTime(text));
    }

    /** print */
    public String j(org.joda.time.c instant) {
      return printer.print(instant);
    }
  }
}
