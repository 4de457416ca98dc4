package fr.pelneno.io;

import java.util.ArrayList;
import java.util.List;

/**
 * Liste de messages renvoyée par le serveur JFSE dans method.output ({"lstMessages":[...]}).
 */
public class LstMessages {
	private List<Message> lstMessages = new ArrayList<>();

	public List<Message> getLstMessages() {
		return lstMessages;
	}
}
