// Stand-in for the BLE library's connect controller base (FastBle's bluetooth package).
package com.clj.fastble.bluetooth;

public abstract class BluetoothController {
}
