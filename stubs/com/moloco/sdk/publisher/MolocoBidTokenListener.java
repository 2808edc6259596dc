// Stand-in for the Moloco SDK's bid token callback (an ad service: not rebuilt).
package com.moloco.sdk.publisher;

public interface MolocoBidTokenListener {
    void onBidTokenResult(String token, MolocoAdError.ErrorType errorType);
}
