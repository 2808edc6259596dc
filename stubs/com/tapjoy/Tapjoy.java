// Stand-in for the Tapjoy SDK's entry class (an ad service: not rebuilt); the code only names the
// class.
package com.tapjoy;

public class Tapjoy {
}
