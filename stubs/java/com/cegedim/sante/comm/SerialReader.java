/*
 * Stand-in de com.cegedim.sante.comm.SerialReader (lecture des douchettes QR code sur port série),
 * confié à jSerialComm.
 */
package com.cegedim.sante.comm;

import java.util.ArrayList;
import java.util.List;

import com.fazecast.jSerialComm.SerialPort;

public class SerialReader {

	public static List<String> getPortList() {
		List<String> ports = new ArrayList<String>();
		for (SerialPort port : SerialPort.getCommPorts()) {
			ports.add(port.getSystemPortName());
		}
		return ports;
	}

	// Le port est un nom de la liste (COM5, ttyUSB0) ou un chemin (/dev/pts/3)
	public static AsyncSerialReader getAsyncReader(String port) {
		return new AsyncSerialReader(SerialPort.getCommPort(port));
	}
}
