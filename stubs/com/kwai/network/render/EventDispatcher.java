// Stand-in for the event bus of the Kwai render SDK (not served by any registry): an event goes to
// every subscriber of its class, in the order they subscribed.
package com.kwai.network.render;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EventDispatcher {
    public interface Subscriber<E> {
        void onEvent(E event);
    }

    private final Map<Class<?>, List<Subscriber<?>>> subscribers = new HashMap<>();

    public <E> void subscribe(Class<E> type, Subscriber<E> subscriber) {
        List<Subscriber<?>> list = subscribers.get(type);
        if (list == null) {
            list = new ArrayList<>();
            subscribers.put(type, list);
        }
        list.add(subscriber);
    }

    @SuppressWarnings("unchecked")
    public <E> void dispatch(Class<E> type, E event) {
        List<Subscriber<?>> list = subscribers.get(type);
        if (list != null) {
            for (Subscriber<?> subscriber : new ArrayList<>(list)) {
                ((Subscriber<E>) subscriber).onEvent(event);
            }
        }
    }
}
