// Stand-in for the BLE library's connect controller base (EasyBle BleGatt).
package com.ficat.easyble.gatt;

public abstract class BleGatt {
}
