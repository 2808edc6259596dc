/*
 * register keeps each object once, by equals. A Message collects its args in one map, and send
 * walks every receiver's methods looking for a match. All receivers get the same map, so changes
 * one makes are seen by later ones. A receiver that throws is logged, and the rest still run.
 */
package com.qy.runtime.core;

import com.qy.base.utils.LogUtils;
import com.qy.runtime.annotations.MessageReceiver;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Hands each message's args, on the sender's thread, to every @MessageReceiver method of that name
 * on the registered objects.
 */
public class MessageCenter {
    private static final String TAG = "MessageCenter";
    /**
     * A copy-on-write list lets send iterate while another thread registers; a receiver added
     * during a send is not reached by that send.
     */
    private static final List<Object> receivers = new CopyOnWriteArrayList<>();

    public static void register(Object receiver) {
        if (!receivers.contains(receiver)) {
            receivers.add(receiver);
        }
    }

    public static Message message(String name) {
        return new Message(name);
    }

    public static class Message {
        private final String name;
        private final Map<String, Object> args = new HashMap<>();

        Message(String name) {
            this.name = name;
        }

        public Message arg(String key, Object value) {
            args.put(key, value);
            return this;
        }

        public void send() {
            for (Object receiver : receivers) {
                // getMethods() lists only public methods, inherited ones included.
                for (Method method : receiver.getClass().getMethods()) {
                    MessageReceiver annotation = method.getAnnotation(MessageReceiver.class);
                    if (annotation == null || !annotation.value().equals(name)) {
                        continue;
                    }
                    try {
                        method.invoke(receiver, args);
                    } catch (Exception e) {
                        // invoke wraps the receiver's exception, so its cause is logged instead.
                        Throwable cause = e.getCause() != null ? e.getCause() : e;
                        LogUtils.e(TAG, name + " -> " + method.getName() + " failed: " + cause);
                    }
                }
            }
        }
    }
}
