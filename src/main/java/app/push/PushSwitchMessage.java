/*
 * ApiRequest with a single FieldMarker-marked boolean status; it is false until setStatus assigns
 * it.
 */
package app.push;

import app.push.core.FieldMarker;
import app.push.core.ApiRequest;

public class PushSwitchMessage implements ApiRequest {

    @FieldMarker
    private boolean status;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
