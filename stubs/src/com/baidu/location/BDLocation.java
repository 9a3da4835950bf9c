// Stand-in for Baidu location's result (com.baidu.location.BDLocation): a fix built by
// LocationClient from Android's LocationManager, with the address from Android's Geocoder.
package com.baidu.location;

import android.location.Address;
import android.location.Location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Reads most fields from the Android Location and Address it was built with, falling back to 0, -1
 * or null when either is absent, whereas the Baidu SDK fills them from its own service.
 */
public class BDLocation {

    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private final int locType;
    private final Location location;
    private final Address address;

    /** @param location the fix, null when none; @param address null when not looked up or unknown */
    BDLocation(int locType, Location location, Address address) {
        this.locType = locType;
        this.location = location;
        this.address = address;
    }

    public int getLocType() {
        return locType;
    }

    public String getLocTypeDescription() {
        switch (locType) {
            case TypeGpsLocation:
                return "GPS location successful!";
            case TypeNetWorkLocation:
                return "NetWork location successful!";
            default:
                return "No location result because of no location basis";
        }
    }

    public String getTime() {
        long time = location != null ? location.getTime() : System.currentTimeMillis();
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time));
    }

    /** 0 when there is no fix. */
    public double getLatitude() {
        return location != null ? location.getLatitude() : 0;
    }

    /** 0 when there is no fix. */
    public double getLongitude() {
        return location != null ? location.getLongitude() : 0;
    }

    public float getRadius() {
        return location != null ? location.getAccuracy() : 0;
    }

    public boolean hasAltitude() {
        return location != null && location.hasAltitude();
    }

    public double getAltitude() {
        return hasAltitude() ? location.getAltitude() : 0;
    }

    /** km/h */
    public float getSpeed() {
        return location != null ? location.getSpeed() * 3.6f : 0;
    }

    /** Degrees; -1 when unknown. */
    public float getDirection() {
        return location != null && location.hasBearing() ? location.getBearing() : -1;
    }

    public int getSatelliteNumber() {
        return location != null && location.getExtras() != null ? location.getExtras().getInt("satellites") : 0;
    }

    /** 0: unknown (the device does not tell). */
    public int getGpsAccuracyStatus() {
        return 0;
    }

    /** 0: unknown operator. */
    public int getOperators() {
        return 0;
    }

    /** -1: indoor or outdoor not known. */
    public int getUserIndoorState() {
        return -1;
    }

    public String getCountryCode() {
        return address != null ? address.getCountryCode() : null;
    }

    public String getCountry() {
        return address != null ? address.getCountryName() : null;
    }

    /**
     * Gives Android's postal code, where the Baidu SDK gives Baidu's own city code, so the values
     * differ from those the real service sends.
     */
    public String getCityCode() {
        return address != null ? address.getPostalCode() : null;
    }

    public String getProvince() {
        return address != null ? address.getAdminArea() : null;
    }

    public String getCity() {
        return address != null ? address.getLocality() : null;
    }

    public String getDistrict() {
        return address != null ? address.getSubLocality() : null;
    }

    public String getStreet() {
        return address != null ? address.getThoroughfare() : null;
    }

    public String getAddrStr() {
        return address != null && address.getMaxAddressLineIndex() >= 0 ? address.getAddressLine(0) : null;
    }

    public String getLocationDescribe() {
        return address != null ? address.getFeatureName() : null;
    }

    /** The device has no POI service: always empty. */
    public List<Poi> getPoiList() {
        return new ArrayList<>();
    }
}
