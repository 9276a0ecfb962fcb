/*
 * Stand-in for the anti-addiction (real-name and play-time) service (not part of this project).
 * No real-name check can be made here, so startup refuses unless a test sets the answer. See
 * README.md.
 */
package com.tapsdk.antiaddiction.config;

public class AntiAddictionFunctionConfig {

    private final boolean paymentLimit;
    private final boolean onLineTimeLimit;
    private final boolean switchAccount;

    private AntiAddictionFunctionConfig(Builder builder) {
        paymentLimit = builder.paymentLimit;
        onLineTimeLimit = builder.onLineTimeLimit;
        switchAccount = builder.switchAccount;
    }

    public static class Builder {
        private boolean paymentLimit;
        private boolean onLineTimeLimit;
        private boolean switchAccount;

        public Builder enablePaymentLimit(boolean enable) {
            paymentLimit = enable;
            return this;
        }

        public Builder enableOnLineTimeLimit(boolean enable) {
            onLineTimeLimit = enable;
            return this;
        }

        public Builder showSwitchAccount(boolean show) {
            switchAccount = show;
            return this;
        }

        public AntiAddictionFunctionConfig build() {
            return new AntiAddictionFunctionConfig(this);
        }
    }
}
