/*
 * Serializable carrier for one exchange: a function name, its arguments, a buffer and two error
 * texts. All of them start as empty strings, so toXML concatenates no null unless a setter was
 * given one. toXML writes them into one XML document string.
 */
package fr.pelneno.jfse.serveur;

import java.io.Serializable;

public class ExchangeMessage implements Serializable {
    private String nomFonction = "";
    private String arguments = "";
    private String buffer = "";
    private String erreurGlobale = "";
    private String erreurApi = "";

    public String getNomFonction() {
        return nomFonction;
    }

    public void setNomFonction(String nomFonction) {
        this.nomFonction = nomFonction;
    }

    public String getArguments() {
        return arguments;
    }

    public void setArguments(String arguments) {
        this.arguments = arguments;
    }

    public String getBuffer() {
        return buffer;
    }

    public void setBuffer(String buffer) {
        this.buffer = buffer;
    }

    public String getErreurglobale() {
        return erreurGlobale;
    }

    public void setErreurglobale(String erreurglobale) {
        this.erreurGlobale = erreurglobale;
    }

    public String getErreurApi() {
        return erreurApi;
    }

    public void setErreurApi(String erreurApi) {
        this.erreurApi = erreurApi;
    }

    /**
     * Values go in verbatim. arguments lands inside the name start tag and buffer sits between
     * name and errorAPI, so both must already be valid attribute text and markup. For example,
     * arguments id="3" with name lire gives <name id="3">lire</name>.
     */
    public String toXML() {
        String messageXML = "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?>"
                + "<stream>"
                + "<function>"
                + "<name " + this.arguments + ">" + this.nomFonction
                + "</name>"
                + this.buffer
                + "<errorAPI>" + this.erreurApi
                + "</errorAPI>"
                + "<errorGLOBAL>" + this.erreurGlobale + "</errorGLOBAL>"
                + "</function>"
                + "</stream>";
        return messageXML;
    }

}
