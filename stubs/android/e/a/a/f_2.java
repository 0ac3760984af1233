// Stand-in for Conductor's ControllerChangeType under its shrunk name e.a.a.f_2 (same constants, same order).
package e.a.a;

public enum f_2 { PUSH_ENTER, PUSH_EXIT, POP_ENTER, POP_EXIT }
