/*
 * Mutable ApiRequest that carries six values for one app: AAID, app id, certificate fingerprint,
 * package name, push token and SDK version. Each value is marked with FieldMarker and is read or
 * written only through its own getter and setter. No value is checked, so any string field may be
 * null.
 */
package app.push;

import app.push.core.FieldMarker;
import app.push.core.ApiRequest;

public class AppRegistrationInfo implements ApiRequest {
    @FieldMarker
    private String AAID;
    @FieldMarker
    private String appId;
    @FieldMarker
    private String certificateFingerprint;
    @FieldMarker
    private String packageName;
    @FieldMarker
    private String pushToken;
    @FieldMarker
    private int sdkVersion;

    public String getAAID() {
        return AAID;
    }

    public String getAppId() {
        return appId;
    }

    public String getCertificateFingerprint() {
        return certificateFingerprint;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPushToken() {
        return pushToken;
    }

    public int getSdkVersion() {
        return sdkVersion;
    }

    public void setAAID(String AAID) {
        this.AAID = AAID;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCertificateFingerprint(String certificateFingerprint) {
        this.certificateFingerprint = certificateFingerprint;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public void setSdkVersion(int sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
