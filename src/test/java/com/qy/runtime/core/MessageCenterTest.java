/*
 * Checks how MessageCenter delivers messages, using two Receiver objects whose @MessageReceiver
 * methods write what they get into their own list. A receiver registered twice must still be
 * called once per message. A receiver that throws must not stop the other receiver or later sends.
 * A message that no receiver listens for must do nothing.
 */
package com.qy.runtime.core;

import static org.junit.Assert.assertEquals;

import com.qy.runtime.annotations.MessageReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    public static class Receiver {
        final List<Object> got = new ArrayList<>();

        /**
         * A "boom" key makes both receivers throw on the second send, so the test passes only if
         * the exception never escapes send.
         */
        @MessageReceiver("test_ping")
        public void onPing(Map<String, Object> data) {
            if (data.containsKey("boom")) {
                throw new IllegalStateException("boom");
            }
            got.add(data.get("value"));
        }

        @MessageReceiver("test_other")
        public void onOther(Map<String, Object> data) {
            got.add("other");
        }
    }

    @Test
    public void deliversArgsByNameOncePerReceiverAndSurvivesAFailingOne() {
        Receiver first = new Receiver();
        Receiver second = new Receiver();
        MessageCenter.register(first);
        MessageCenter.register(first);
        MessageCenter.register(second);

        // The value is sent as a Long and compared with 42L, so delivery must hand over the same
        // boxed type; an Integer 42 would fail the assert.
        MessageCenter.message("test_ping").arg("value", 42L).send();
        assertEquals(List.of(42L), first.got);
        assertEquals(List.of(42L), second.got);

        // Nothing is added for this send, because onPing throws before got.add, so both lists stay
        // [42] until "other" arrives.
        MessageCenter.message("test_ping").arg("boom", true).send();
        MessageCenter.message("test_none").send();
        MessageCenter.message("test_other").send();
        assertEquals(List.of(42L, "other"), first.got);
        assertEquals(List.of(42L, "other"), second.got);
    }
}
