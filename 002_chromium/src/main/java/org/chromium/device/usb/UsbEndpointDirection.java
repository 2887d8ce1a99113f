/*
 * Integer codes for USB endpoint direction: inbound is 0 and outbound is 1.
 */
package org.chromium.device.usb;

public class UsbEndpointDirection {
    public static final int USB_DIRECTION_INBOUND = 0;
    public static final int USB_DIRECTION_OUTBOUND = 1;
}
