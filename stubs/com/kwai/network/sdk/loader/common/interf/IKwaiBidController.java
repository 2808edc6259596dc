// Stand-in for the Kwai ad SDK's bid result reporter (an ad service: not rebuilt).
package com.kwai.network.sdk.loader.common.interf;

public interface IKwaiBidController {
    void sendBidWin(String price);

    void sendBidLose(String winnerPrice, String auctionPrice);
}
