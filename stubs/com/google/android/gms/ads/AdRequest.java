// Stand-in for the mobile ads SDK's AdRequest (not served here): ads are a service this build
// doesn't rebuild. It carries nothing and reaches no network.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
