// Remplace l'exception du client ADR de Cegedim levée quand le service ADRi ne répond pas dans le délai
// cnam.timeout.value (voir ADRClient ; le remplaçant répond sur place et ne la lève donc pas).
package com.cegedim.clm.adr;

public class ADRTimeoutException extends Exception {

	private static final long serialVersionUID = 1L;
}
