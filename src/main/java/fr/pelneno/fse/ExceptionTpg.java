package fr.pelneno.fse;

import com.cegedim.clm.tpg.client.TPGException;

import java.io.Serializable;

/**
 * Serializable description of a failure, not a Throwable. It holds only the type, code, label and
 * global code.
 */
public class ExceptionTpg implements Serializable {

	static final long serialVersionUID = 1L;

	// Constantes indiquant le type d'exception renvoyé
	
	/** Constante indiquant le type d'exception pour les exceptions générales du WebService AMC*/
	public static final int CONST_EXCEPTION_GENERAL = 0;
	
	/** Constante indiquant le type d'exception pour les exceptions génériques du framework CXF*/
	public static final int CONST_EXCEPTION_GENERIC = 2;
	
	/** Type d'exception*/
	private int type = 0;
	
	/** Code de l'exception*/
	private String code = "";
	
	/** Libellé de l'exception*/
	private String libelle = "";
	
	/** code d'erreur global*/
	private int global = 2001;
	
	/**
	 * Constructeur d'une exception à partir d'une exception du WebService AMC
	 * @param tpgException Exception
	 */
	public ExceptionTpg(TPGException tpgException) {
		// The detail code and label are preferred. Each falls back separately and only when null,
		// so an empty detail code is kept and does not trigger the fallback.
		this.type = CONST_EXCEPTION_GENERAL; 
		this.code = tpgException.getDetailCode();
		this.libelle = tpgException.getDetailLabel();
		if (this.code == null) this.code = tpgException.getErrorCode();
		if (this.libelle == null) this.libelle = tpgException.getMessage();
	}
	
	/**
	 * Constructeur d'une exception à partir d'une exception du framework CXF
	 * @param generic Exception
	 */
	public ExceptionTpg(Exception generic) {
		// Generic failures always get code "2001", matching the default global value, which stays
		// 2001. The label is the exception's toString(): the class name, then ": " and the message
		// when there is one.
		this.type = CONST_EXCEPTION_GENERIC; 
		this.code = "2001";
		this.libelle = generic.toString();
	}
	
	/**
	 * Constructeur de recopie 
	 * @param exceptionTpg exception Ã  clone
	 */
	public ExceptionTpg(ExceptionTpg exceptionTpg) {
		// Copies all four fields, including global, which neither other constructor sets.
		this.type = exceptionTpg.type;
		this.code = exceptionTpg.code;
		this.libelle = exceptionTpg.libelle;
		this.global = exceptionTpg.global;
	}

	/**
	 * Retourne le type de l'exception
	 * @return type de l'exception 	
	 * 				<ul><li>CONST_EXCEPTION_GENERAL, pour indiquer les exceptions générales du WebService.</li>
	 *					<li>CONST_EXCEPTION_GENERIC, pour indiquer les exceptions génériques du framework CXF.<br/>
	 *						Normalement le code d'erreur associé est '2001'</li>
	 *				</ul>
	 */
	public int getType() {
		return type;
	}

	/**
	 * Renseigne le type de l'exception.
	 * @param type de l'exception 	
	 * 				<ul><li>CONST_EXCEPTION_GENERAL, pour indiquer les exceptions générales du WebService.</li>
	 *					<li>CONST_EXCEPTION_GENERIC, pour indiquer les exceptions génériques du framework CXF.<br/>
	 *						Normalement le code d'erreur associé est '2001'</li>
	 *				</ul>
	 */
	public void setType(int type) {
		// Any int is accepted; only 0 and 2 have constants.
		this.type = type;
	}

	/**
	 * Retourne le code propre à l'exception
	 * @return Code de l'exception
	 */
	public String getCode() {
		return code;
	}

	/**
	 * Renseigne le code propre à l'exception
	 * @param code de l'exception
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * Retourne le libellé de l'exception
	 * @return libellé de l'exception
	 */
	public String getLibelle() {
		return libelle;
	}

	/**
	 * Renseigne le libellé de l'exception
	 * @param libelle libellé de l'exception
	 */
	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	/**
	 * Retourne le code global de l'exception.<br/>
	 * Ce code d'erreur se rapporte à la classe globale d'exception.
	 * @return Code global de l'exception
	 */
	public int getGlobal() {
		return global;
	}

	/**
	 * Renseigne le code global de l'exception.<br/>
	 * Ce code d'erreur se rapporte à la classe globale d'exception
	 * @param global Code global de l'exception
	 */
	public void setGlobal(int global) {
		this.global = global;
	}

	
}
