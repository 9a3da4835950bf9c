// Stand-in for Baidu location's point of interest (com.baidu.location.Poi). The device has no POI
// service, so LocationClient reports none; the class is here for the callers' loops over the list.
package com.baidu.location;

public class Poi {

    private final String name;

    public Poi(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
