// Stand-in for the ad SDK's location bean, which no registry serves.
package com.wangmai.common.bean;

public class WMLocation {
}
