/* Stand-in for one of the ad library's key interfaces (the library can't be had). */
package com.rxdroider.adpps.b.a;

public interface h {
    String fb_placement_id_banner();
    String fb_placement_id_interstitial();
}
