// Stand-in for Facebook Audience Network 5.6 (audience-network-sdk, its dependencies not on Maven Central): Ad.
package com.facebook.ads;

public interface Ad {
}
