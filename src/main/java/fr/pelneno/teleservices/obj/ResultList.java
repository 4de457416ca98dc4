package fr.pelneno.teleservices.obj;

import java.util.List;

/**
 * Liste de résultats (noms de fichiers INSi) rendue en JSON : {"lstResult":[...]}.
 */
public class ResultList {
	private List<String> lstResult;

	public ResultList(List<String> lstResult) {
		this.lstResult = lstResult;
	}
}
