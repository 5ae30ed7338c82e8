// Stand-in for the AWS SDK (com.amazonaws.regions.Regions): the region the app names.
package com.amazonaws.regions;

public enum Regions {
    AP_SOUTHEAST_1("ap-southeast-1");

    private final String name;

    Regions(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
