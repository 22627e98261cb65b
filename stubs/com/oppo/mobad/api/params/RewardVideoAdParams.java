// Stand-in for the OPPO ad SDK, which no registry serves: the settings of a reward video load,
// which no ad service is behind to read.
package com.oppo.mobad.api.params;

public class RewardVideoAdParams {

    public static class Builder {

        public Builder setFetchTimeout(long fetchTimeout) {
            return this;
        }

        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
