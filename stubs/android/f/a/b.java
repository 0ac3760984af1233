// Stands in for dagger.internal.Preconditions as the obfuscated files name it (f.a.b); hands on to Dagger's Preconditions.
package f.a;

import dagger.internal.Preconditions;

public final class b {
  private b() {}

  /** checkBuilderRequirement */
  public static <T> void a(T requirement, Class<T> clazz) {
    Preconditions.checkBuilderRequirement(requirement, clazz);
  }

  /** checkNotNull */
  public static <T> T b(T reference) {
    return Preconditions.checkNotNull(reference);
  }

  /** checkNotNull for a value a component method returns */
  public static <T> T c(T reference) {
    return Preconditions.checkNotNull(reference, "Cannot return null from a non-@Nullable component method");
  }

  /** checkNotNull for a value a @Provides method returns */
  public static <T> T d(T reference) {
    return Preconditions.checkNotNull(reference, "Cannot return null from a non-@Nullable @Provides method");
  }
}
