/*
 * Stand-in for the vivo ad SDK's ad request parameters: the position id and the fetch timeout,
 * which the stand-in splash also uses as its showing time. It is not that SDK.
 */
package com.vivo.mobilead.unified.base;

import com.vivo.mobilead.model.BackUrlInfo;

public class AdParams {
    private final String positionId;
    private final int fetchTimeout;

    private AdParams(Builder builder) {
        positionId = builder.positionId;
        fetchTimeout = builder.fetchTimeout;
    }

    public String getPositionId() {
        return positionId;
    }

    /**
     * In seconds.
     */
    public int getFetchTimeout() {
        return fetchTimeout;
    }

    public static class Builder {
        private final String positionId;
        private int fetchTimeout;

        public Builder(String positionId) {
            this.positionId = positionId;
        }

        public Builder setFetchTimeout(int seconds) {
            fetchTimeout = seconds;
            return this;
        }

        /**
         * The stand-in ads open no browser, so there is no way back to keep.
         */
        public Builder setBackUrlInfo(BackUrlInfo backUrlInfo) {
            return this;
        }

        /**
         * The stand-in placeholder fits any orientation.
         */
        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public AdParams build() {
            return new AdParams(this);
        }
    }
}
