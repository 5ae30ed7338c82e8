/*
 * Stores a user name and password as a Realm model object. Public getters and setters call the
 * realmGet$/realmSet$ accessors instead of the fields. A Realm proxy subclass that overrides those
 * accessors then reads and writes the stored record, while a plain instance uses the fields.
 */
package com.renlavel.gps.tracker.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.com_renlavel_gps_tracker_model_LoginedUserDaoRealmProxyInterface;

public class LoginedUserDao extends RealmObject implements com_renlavel_gps_tracker_model_LoginedUserDaoRealmProxyInterface {

    private String userName;
    private String passworkd;

    /**
     * Only a proxy instance gets its object context injected here; a plain instance skips this
     * step.
     */
    public LoginedUserDao() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public final String getPassworkd() {
        return realmGet$passworkd();
    }

    public final String getUserName() {
        return realmGet$userName();
    }

    @Override
    public String realmGet$passworkd() {
        return passworkd;
    }

    @Override
    public String realmGet$userName() {
        return userName;
    }

    public void realmSet$passworkd(String passworkd) {
        this.passworkd = passworkd;
    }

    public void realmSet$userName(String userName) {
        this.userName = userName;
    }

    public final void setPassworkd(String passworkd) {
        realmSet$passworkd(passworkd);
    }

    public final void setUserName(String userName) {
        realmSet$userName(userName);
    }
}
