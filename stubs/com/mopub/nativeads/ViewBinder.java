// Stand-in for the MoPub SDK 5.10 (mopub-sdk, its dependencies not on Maven Central): ViewBinder.
package com.mopub.nativeads;

import java.util.Map;

public class ViewBinder {
    final int layoutId;
    final int titleId;
    final int textId;
    final int mainImageId;
    final int iconImageId;
    final int callToActionId;

    private ViewBinder(Builder builder) {
        layoutId = builder.layoutId;
        titleId = builder.titleId;
        textId = builder.textId;
        mainImageId = builder.mainImageId;
        iconImageId = builder.iconImageId;
        callToActionId = builder.callToActionId;
    }

    public static final class Builder {
        private final int layoutId;
        private int titleId;
        private int textId;
        private int mainImageId;
        private int iconImageId;
        private int callToActionId;

        public Builder(int layoutId) {
            this.layoutId = layoutId;
        }

        public Builder titleId(int titleId) {
            this.titleId = titleId;
            return this;
        }

        public Builder textId(int textId) {
            this.textId = textId;
            return this;
        }

        public Builder mainImageId(int mainImageId) {
            this.mainImageId = mainImageId;
            return this;
        }

        public Builder iconImageId(int iconImageId) {
            this.iconImageId = iconImageId;
            return this;
        }

        public Builder callToActionId(int callToActionId) {
            this.callToActionId = callToActionId;
            return this;
        }

        /**
         * Extras are dropped here, so their views stay unfilled; MoPub's ViewBinder keeps them,
         * and its static renderer fills those views from the ad's extras.
         */
        public Builder addExtras(Map<String, Integer> extras) {
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(this);
        }
    }
}
