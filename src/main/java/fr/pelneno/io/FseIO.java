/*
 * Bundles what one call needs: an FseMethod, an integrator, a card reader, a return mode and an
 * integer id. Each constructor except the no-argument one builds a fresh FseMethod from the given
 * name. The full constructor routes the integrator through setIntegrator, so it is stamped with
 * the configured operating system.
 */
package fr.pelneno.io;

import fr.pelneno.webapp.Configuration;

public class FseIO {
    private FseIntegrator integrator = null;
    private FseMethod method = null;
    private FseCardReader cardReader = null;
    private FseReturn returnMode = null;
    private int idJfse = 0;

    public FseIO() {
    }

    public FseIO(int idJfse, String methodeName) {
        FseMethod methode = new FseMethod();
        methode.setName(methodeName);
        this.method = methode;
        // The integrator, card reader and return mode stay null with this constructor until their
        // setters are called.
        this.idJfse = idJfse;
    }

    public FseIO(int idJfse, String methodName, FseIntegrator fseIntegrator, FseCardReader fseCardReader, FseReturn fseReturn) {
        FseMethod methode = new FseMethod();
        methode.setName(methodName);
        method = methode;
        this.idJfse = idJfse;
        // Goes through the setter rather than the field, so the integrator gets its operating
        // system set here too.
        this.setIntegrator(fseIntegrator);
        this.setCardReader(fseCardReader);
        this.setReturnMode(fseReturn);
    }

    /**
     * Header prefixed to log messages (currently empty)
     */
    public String getLogHeader() {
        return "";
    }

    public FseIntegrator getIntegrator() {
        return integrator;
    }

    /**
     * Set the integrator
     * @param integrator
     */
    public void setIntegrator(FseIntegrator integrator) {
        this.integrator = integrator;
        // Every assignment overwrites the integrator's OS with Configuration.OPERATING_SYSTEM, so
        // the integrator passed in must not be null.
        this.integrator.setOs(Configuration.OPERATING_SYSTEM);
    }

    public FseMethod getMethod() {
        return method;
    }

    public void setMethod(FseMethod method) {
        this.method = method;
    }

    public FseCardReader getCardReader() {
        return cardReader;
    }

    public void setCardReader(FseCardReader cardReader) {
        this.cardReader = cardReader;
    }

    public FseReturn getReturnMode() {
        return returnMode;
    }

    public void setReturnMode(FseReturn returnMode) {
        this.returnMode = returnMode;
    }

    public int getIdJfse() {
        return idJfse;
    }

    public void setIdJfse(int idJfse) {
        this.idJfse = idJfse;
    }
}
