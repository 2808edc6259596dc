// Stand-in for the Verve HyBid SDK's entry class (an ad service: not rebuilt); the code only names
// the class.
package net.pubnative.lite.sdk;

public class HyBid {
}
