// Stand-in for the myTarget SDK's entry class (an ad service: not rebuilt); the code only names the
// class.
package com.my.target.common;

public class MyTargetManager {
}
