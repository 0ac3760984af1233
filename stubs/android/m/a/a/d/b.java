// Stand-in for NoPaginate's OnLoadMoreListener (m.a.a.d.b): a asks for the next page.
package m.a.a.d;

public interface b {
    void a();
}
