/*
 * Reuses OppoPushService's payload handling unchanged under a second service class.
 */
package com.telnovex.timer.im.push;

public final class OppoAppPushService extends OppoPushService {
}
