/*
 * Mutable holder for an app id, flags, a timestamp and a type that starts at 1, read and written
 * through plain getters and setters.
 */
package app.push.core;

public class PushRequest {
    public int type = 1;
    public String appId;
    public int flags;
    public long timestamp;

    public String getAppId() {
        return this.appId;
    }

    public int getFlags() {
        return this.flags;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public int getType() {
        return this.type;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * The parameter named profileId is stored into type.
     */
    public void setType(int profileId) {
        this.type = profileId;
    }
}
