/*
 * Declares a single operation that takes an FseIO value and returns an FseIO, with one Log4j
 * logger named after Method shared by all implementations.
 */
package fr.pelneno.webapp.methods.interfaces;

import fr.pelneno.io.FseIO;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public interface Method {
	
	public static final Logger logger = LogManager.getLogger(Method.class);
	
	public FseIO launchMethod(FseIO data);
	
}
