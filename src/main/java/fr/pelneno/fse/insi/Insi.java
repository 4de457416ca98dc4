package fr.pelneno.fse.insi;

import java.io.Serializable;

/**
 * Both fields start null. A caller finds out which one was filled by checking them for null.
 */
public class Insi implements Serializable {

	private static final long serialVersionUID = 1L;

	
    private String retJsonValue = null;
    private ExceptionInsi exception = null;
    
    
    public Insi() {
        
    }
    

    /**
     * @return the retJsonValue
     */
    public String getRetJsonValue() {
        return retJsonValue;
    }


    /**
     * @param retJsonValue the retJsonValue to set
     */
    public void setRetJsonValue(String retJsonValue) {
        this.retJsonValue = retJsonValue;
    }


    /**
     * @return the exception
     */
    public ExceptionInsi getException() {
        return exception;
    }


    /**
     * @param exception the exception to set
     */
    public void setException(ExceptionInsi exception) {
        this.exception = exception;
    }
    
}
