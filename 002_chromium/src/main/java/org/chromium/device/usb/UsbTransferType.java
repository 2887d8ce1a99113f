/*
 * Integer codes for the four USB transfer types, numbered 0 to 3.
 */
package org.chromium.device.usb;

public class UsbTransferType {
    public static final int USB_TRANSFER_CONTROL = 0;
    public static final int USB_TRANSFER_ISOCHRONOUS = 1;
    public static final int USB_TRANSFER_BULK = 2;
    public static final int USB_TRANSFER_INTERRUPT = 3;
}
