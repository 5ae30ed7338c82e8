package io.realm;

/**
 * The accessor interface Realm's code generator writes for the LoginedUserDao model: a managed
 * proxy overrides these to read and write the stored object.
 */
public interface com_renlavel_gps_tracker_model_LoginedUserDaoRealmProxyInterface {
    String realmGet$userName();

    void realmSet$userName(String value);

    String realmGet$passworkd();

    void realmSet$passworkd(String value);
}
