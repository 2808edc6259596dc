// Stand-in for the InMobi SDK's interstitial (an ad service: not rebuilt); the plug-in code only
// tells one ad from another by it.
package com.inmobi.ads;

/**
 * InMobi's class loads and shows ads; this one has no members at all.
 */
public class InMobiInterstitial {
}
