// Stand-in for NoPaginate's OnRepeatListener (m.a.a.d.c): b retries after an error.
package m.a.a.d;

public interface c {
    void b();
}
