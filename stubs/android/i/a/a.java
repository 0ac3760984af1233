// Stands in for javax.inject.Provider as the obfuscated files name it (i.a.a).
package i.a;

public interface a<T> extends javax.inject.Provider<T> {
}
