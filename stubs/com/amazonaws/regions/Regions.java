// Stand-in for the AWS client's Regions (com.amazonaws.regions), used with the sign-in service
// stand-in, which runs in this process whatever the region.
package com.amazonaws.regions;

/**
 * Only EU_WEST_1; the SDK's enum lists every region.
 */
public enum Regions {
    EU_WEST_1
}
