package fr.pelneno.webapp.security;

/**
 * A checked exception carrying only the message of the failure that stopped token retrieval.
 */
public class TokenException extends Exception {

	  public TokenException(String message){
	      super(message);
	  }

	  
}
