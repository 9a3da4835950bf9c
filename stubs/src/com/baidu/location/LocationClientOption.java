// Stand-in for Baidu location's options (com.baidu.location.LocationClientOption).
package com.baidu.location;

public class LocationClientOption {

    boolean openGps;
    String coorType = "gcj02";
    int scanSpan;
    boolean needAddress;

    /** Whether the GPS provider may be used (else only the network provider). */
    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    /** Coordinates are reported as Android's LocationManager holds them, whatever the type named. */
    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    /** Milliseconds between fixes while started; below 1000 one fix per start. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    /** Fills the address fields through Android's Geocoder. */
    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }
}
