// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfigValue. This is a stand-in:
// one config value with its source.
package com.google.firebase.remoteconfig;

/** Stand-in remote config value. */
public interface FirebaseRemoteConfigValue {
    long asLong();

    double asDouble();

    String asString();

    byte[] asByteArray();

    boolean asBoolean();

    int getSource();
}
