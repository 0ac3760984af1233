// Stands in for okhttp3.Cache as the obfuscated files name it (j.c); hands on to a real okhttp3.Cache.
package j;

import java.io.File;

public final class c {
  final okhttp3.Cache cache;

  public c(File directory, long maxSize) {
    this.cache = new okhttp3.Cache(directory, maxSize);
  }
}
