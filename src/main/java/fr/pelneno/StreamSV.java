/*
 * Pairs an integer error code with a text buffer. The third constructor reads a native output
 * block, given as a length and a pointer reference from JNA, and stores it as Base64 text, or an
 * empty buffer if the length is not positive.
 */
package fr.pelneno;

import com.sun.jna.ptr.IntByReference;
import com.sun.jna.ptr.PointerByReference;

import java.util.Base64;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class StreamSV {
	
	public static final Logger logger = LogManager.getLogger(StreamSV.class);
	
	private int error;
	private String buffer;

	public StreamSV() {
		this.error = 0;
		this.buffer = "";
	}

	public StreamSV(int error, String buffer) {
		this.error = error;
		this.buffer = buffer;
	}

	public StreamSV(int error, IntByReference tTailleDonneesSortie, PointerByReference zDonneesSortie) {
		
		this.error = error;
		
		this.buffer = "";
		try {
			int dataLength = tTailleDonneesSortie.getValue();
			if (dataLength > 0) {
				// Reads exactly the reported byte count from offset 0; for example, a length of 3
				// gives 3 bytes, which encode to 4 Base64 characters.
				byte[] output = zDonneesSortie.getValue().getByteArray(0, tTailleDonneesSortie.getValue());
				String valueB64 = Base64.getEncoder().encodeToString(output);
				this.buffer = valueB64;
			}
		} catch (Exception ex) {
			// Any failure during the read, such as a null pointer, leaves an empty buffer but
			// keeps the error code.
			this.buffer = "";
		}
		
		logger.debug("stream error : "+error+" --- stream buffer : " + this.buffer);
		
	}
	
	public String getBuffer() {
		return this.buffer;
	}

	public void setBuffer(String buffer) {
		this.buffer = buffer;
	}

	public int getError() {
		return this.error;
	}

	public void setError(int error) {
		this.error = error;
	}

}
