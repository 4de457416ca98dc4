/*
 * A checked exception carrying only a message, thrown when a proxy request fails.
 */
package fr.pelneno.webapp.security;

public class RequestBuilderException extends Exception {

	  public RequestBuilderException(String message){
	      super(message);
	  }

	  
}
