// Remplace l'exception du socle commun des clients CNAM de Cegedim (com.cegedim.clm.cnam.core), qu'aucun dépôt ne
// sert : erreur technique d'un client ADR ou DMT (ici : configuration incomplète, paramètre d'accès absent).
package com.cegedim.clm.cnam.core;

public class CNAMCoreException extends Exception {

	private static final long serialVersionUID = 1L;

	public CNAMCoreException(String message) {
		super(message);
	}
}
