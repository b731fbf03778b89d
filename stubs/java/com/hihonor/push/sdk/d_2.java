// Stand-in for the Honor push SDK (com.hihonor.push.sdk), which no Maven registry serves.
// Vendor push service: not rebuilt; there is no Honor push service here, so no token or message arrives.
// Obfuscated class names (d_2, j_2, k_2) are the names the calling code uses.
package com.hihonor.push.sdk;

import android.os.Bundle;

/** A request sent to the push service: action name (a), header (b) and body (c). */
public class d_2 {
    public String a;
    public Bundle b;
    public Bundle c;
}
