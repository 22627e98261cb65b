// Stand-in for the OPPO ad SDK, which no registry serves: the SDK's init settings, none of them set here.
package com.oppo.mobad.api;

public class InitParams {

    public static class Builder {
        public InitParams build() {
            return new InitParams();
        }
    }
}
