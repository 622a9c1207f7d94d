/* Stand-in for one of the ad library's key interfaces (the library can't be had). */
package com.rxdroider.adpps.b.a;

public interface f {
    String fb_test_device();
}
