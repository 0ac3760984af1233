// Stands in for org.joda.time.DateTime as the obfuscated files name it (org.joda.time.c); a joda-time date-time.
package org.joda.time;

import org.joda.time.base.BaseDateTime;

public final class c extends BaseDateTime {
  public c(ReadableInstant instant) {
    super(instant.getMillis(), instant.getChronology());
  }
}
