package app.coil.listener;

import coil.EventListener;
import coil.request.ImageRequest;

public abstract class EventListenerFactories {
    static {
        // Touches the companion so EventListener.Factory is initialized along with this class.
        EventListener.Factory.Companion companion = EventListener.Factory.Companion;
    }

    /**
     * Returns EventListener.NONE for every request, ignoring the argument.
     */
    public static EventListener createNoopListener(ImageRequest imageRequest) {
        return EventListener.NONE;
    }
}
