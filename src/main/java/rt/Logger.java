// Stand-in under an alias name for timber.log.Timber (t = tag; Tree a = d, f = e(Throwable, ...)); logs through Logger2.
package rt;

public final class Logger {
    private Logger() {
    }

    public static Tree t(String tag) {
        return new Tree(Logger2.t(tag));
    }

    public static void e(String message, Object... args) {
        Logger2.e(message, args);
    }

    public static final class Tree {
        private final Logger2.Channel channel;

        Tree(Logger2.Channel channel) {
            this.channel = channel;
        }

        public void a(String message, Object... args) {
            channel.d(message, args);
        }

        public void f(Throwable t, String message, Object... args) {
            channel.error(t, message, args);
        }
    }
}
