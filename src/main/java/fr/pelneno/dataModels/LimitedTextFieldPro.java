/*
 * A formatted text field that can cap its length with the same kind of document as
 * LimitedPasswordField. Any insertion that would take the text past the limit is turned down, and
 * the no-argument constructor applies no limit.
 */
package fr.pelneno.dataModels;

import javax.swing.JFormattedTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LimitedTextFieldPro extends JFormattedTextField {
	static final long serialVersionUID = 0L;
	
	public LimitedTextFieldPro(int taille) {
		super();
		setDocument(new limiteDigitDocument(taille));
	}
	
	public LimitedTextFieldPro() {
		super();
	}
	
	/**
	 * Swapping in a new, empty document discards the current text.
	 */
	public void setMaxLength(int taille) {
		setDocument(new limiteDigitDocument(taille));
	}

	static class limiteDigitDocument extends PlainDocument {
		static final long serialVersionUID = 0L;
		
		private int limite;

		public limiteDigitDocument(int limite) {
			super();
			this.limite = limite;
		}
		
		@Override
		public void insertString(int offset, String text, AttributeSet attributeSet) throws BadLocationException {
			if (text == null) {
				return;
			}
			// The check covers the whole inserted string: with a limit of 5 and 4 characters
			// present, a one-character insertion is accepted and a two-character one is dropped
			// entirely.
			if (text.length()+this.getLength() <= limite) {
				super.insertString(offset, text, attributeSet);
			}
		}
	}
	
}
