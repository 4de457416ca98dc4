package fr.pelneno.fse.insi;

import com.cegedim.clm.ins.INSException;

/**
 * Carries a code and a label. Each constructor sets type to one of the constants below. Only the
 * copy constructor changes global from its default of 2001.
 */
public class ExceptionInsi extends Exception {

    static final long serialVersionUID = 1L;
	
	/**
	 * Values stored in type. Only the Exception constructor sets GENERIC (2). The other
	 * constructors set GENERAL (0).
	 */
	public static final int CONST_EXCEPTION_GENERAL						= 0;
	public static final int CONST_EXCEPTION_GENERIC						= 2;

	/**
	 * type d'exception TC.
	 */
	private int type			                        =  CONST_EXCEPTION_GENERAL;

	/**
	 * code utilise dans la hierarchie exceptionnelle.
	 */
	private String code									= "";

	/**
	 * libelle  utilise dans la hierarchie exceptionnelle.
	 */
	private String libelle								= "";
	
	/**
	 * code erreur global.
	 */
	private int global									= 2001;
	
	
	/**
	 * @param code
	 * @param libelle
	 */
	public ExceptionInsi(String code, String libelle) {
		this.type = CONST_EXCEPTION_GENERAL;
		this.code = code;
		this.libelle = libelle;
	}
	
	/**
	 * @param insiException
	 */
	public ExceptionInsi(INSException insiException) {
		// Prefers the detail code and label of the INS exception. Each one falls back separately
		// when it is null.
		this.type = CONST_EXCEPTION_GENERAL;
		
		this.code = insiException.getDetailCode();
		this.libelle = insiException.getDetailLabel();
		
		// A null detail code falls back to the error code, which may itself be null.
		if (this.code == null) {
			this.code = insiException.getErrorCode();	
		}
		
		if (this.libelle == null) {
			this.libelle = insiException.getMessage();
		}
	}
	
	/**
	 * @param exception
	 */
	public ExceptionInsi(Exception exception) {
		// The code is always "2001" here, and the label is the exception's toString() text, which
		// includes its class name.
		this.type = CONST_EXCEPTION_GENERIC;
		this.code = "2001";
		this.libelle = exception.toString();
	}

	/**
	 * Constructeur de la classe.
	 *
	 */
	public ExceptionInsi(ExceptionInsi cloner) {
		// The copy is field by field, including global, so a changed global carries over to the
		// copy.
		this.type = cloner.type;
		this.code = cloner.code;
		this.libelle = cloner.libelle;
		this.global = cloner.global;
	}

	/**
	 * @return the type
	 */
	public int getType() {
		return this.type;
	}

	/**
	 * @param type the type to set
	 */
	public void setType(int type) {
		this.type = type;
	}

	/**
	 * @return the code
	 */
	public String getCode() {
		return this.code;
	}

	/**
	 * @param code the code to set
	 */
	public void setCode(String code) {
		this.code = code;
	}

	/**
	 * @return the libelle
	 */
	public String getLibelle() {
		return this.libelle;
	}

	/**
	 * @param libelle the libelle to set
	 */
	public void setLibelle(String libelle) {
		this.libelle = libelle;
	}

	/**
	 * @return the global
	 */
	public int getGlobal() {
		return global;
	}

	/**
	 * @param global the global to set
	 */
	public void setGlobal(int global) {
		this.global = global;
	}
	
}
