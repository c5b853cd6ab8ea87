package image.fetch;

import cache.CacheKey;

/**
 * A handler that accepts nothing: canHandle returns false for every input.
 */
public class NoopHandler implements Handler {

    static final NoopHandler NOOP = new NoopHandler();
    private static final HandlerFactory FACTORY = new HandlerFactoryImpl();

    /** Return a factory for creating noop {@link Handler}s. */
    public static HandlerFactory getFactory() {
        return FACTORY;
    }

    @Override
    public boolean canHandle(Object data, Request request) {
        return false;
    }


    /** Factory that always returns the shared noop {@link Handler}. */
    public static class HandlerFactoryImpl implements HandlerFactory {
        @Override
        public Handler create(CacheKey key, boolean isSampled) {
            // Ignores key and isSampled; every call returns the same shared instance.
            return NOOP;
        }
    }

}
