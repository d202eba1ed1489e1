/*
 * Describes the calling device through a client number, version, MAC, device name and system name,
 * and is embedded in each login and reset request type of this package. String getters turn null
 * into an empty string, while toString reads the raw fields.
 */
package com.daltator.study.treasure.entity.start;

public class BasicInfo {
    private int client;
    private String version;
    private String mac;
    private String deviceName;
    private String systemName;

    public int getClient() {
        return client;
    }

    /**
     * Each string getter maps null to "", so a caller never sees null but also can't tell an unset
     * value from a blank one.
     */
    public String getDeviceName() {
        return deviceName==null?"":deviceName;
    }

    public String getMac() {
        return mac==null?"":mac;
    }

    public String getSystemName() {
        return systemName==null?"":systemName;
    }

    public String getVersion() {
        return version==null?"":version;
    }

    public void setClient(int client) {
        this.client = client;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setSystemName(String systemName) {
        this.systemName = systemName;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Builds its text from the fields directly rather than the getters, so an unset field prints
     * as null; for example, with only client=2 set the output begins BasicInfo{client=2,
     * version='null', ...}.
     */
    @Override
    public String toString() {
        return "BasicInfo{" +
                "client=" + client +
                ", version='" + version + '\'' +
                ", mac='" + mac + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", systemName='" + systemName + '\'' +
                '}';
    }
}
