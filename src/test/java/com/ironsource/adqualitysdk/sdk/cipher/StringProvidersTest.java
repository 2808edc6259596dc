/*
 * Checks that each of four string providers reports, as its target class, the entry class of the
 * SDK it is named after. The comparison is between Class objects, so only that exact class passes.
 */
package com.ironsource.adqualitysdk.sdk.cipher;

import static org.junit.Assert.assertEquals;

import com.moloco.sdk.publisher.Moloco;
import com.my.target.common.MyTargetManager;
import com.tapjoy.Tapjoy;

import net.pubnative.lite.sdk.HyBid;

import org.junit.Test;

public class StringProvidersTest {

    @Test
    public void eachProviderNamesTheClassOfItsNetwork() {
        assertEquals(Tapjoy.class, new TapjoyStringProvider().getTargetClass());
        assertEquals(Moloco.class, new MolocoStringProvider().getTargetClass());
        assertEquals(HyBid.class, new HyBidStringProvider().getTargetClass());
        assertEquals(MyTargetManager.class, new MyTargetStringProvider().getTargetClass());
    }
}
