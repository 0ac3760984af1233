package g.b.b;

import io.socket.emitter.Emitter;

/**
 * Stand-in for socket.io-client's Emitter under its obfuscated name; hands on to io.socket.emitter.Emitter.
 */
public class a {

    /** The Emitter's listener: a = call. */
    public interface a_2 extends Emitter.Listener {
        void a(Object... args);

        @Override
        default void call(Object... args) {
            a(args);
        }
    }

    protected final Emitter emitter;

    public a(Emitter emitter) {
        this.emitter = emitter;
    }

    /** on */
    public a f(String event, a_2 listener) {
        emitter.on(event, listener);
        return this;
    }
}
