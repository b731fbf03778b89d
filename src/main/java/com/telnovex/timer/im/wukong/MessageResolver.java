/*
 * Defines how a FamilySession is resolved into a pass or fail result. ResolveResult carries that
 * outcome and a message, and is built with ok() or failure().
 */
package com.telnovex.timer.im.wukong;

public interface MessageResolver {
    MessageResolver.ResolveResult resolve(FamilySession timerSession);

    final class ResolveResult {
        public final boolean success;
        public final String message;

        public ResolveResult(boolean success, String message) {
            this.success = success;
            // A null message is stored as "", so getMessage never returns null.
            this.message = message == null ? "" : message;
        }

        public static ResolveResult ok() {
            return new ResolveResult(true, "");
        }

        public static ResolveResult failure(String message) {
            return new ResolveResult(false, message);
        }

        public boolean isSuccess() {
            return success;
        }

        public String getMessage() {
            return message;
        }
    }
}
