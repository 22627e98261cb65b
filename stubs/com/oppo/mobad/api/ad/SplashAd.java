// Stand-in for the OPPO ad SDK, which no registry serves: only a field names this type.
package com.oppo.mobad.api.ad;

public class SplashAd {
}
