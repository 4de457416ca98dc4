/*
 * A password field that can cap its length. Its document turns down any insertion that would take
 * the text past the limit. The no-argument constructor keeps the default document, so that field
 * has no limit.
 */
package fr.pelneno.dataModels;

import javax.swing.JPasswordField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

public class LimitedPasswordField extends JPasswordField {
	public LimitedPasswordField(int taille) {
		super();
		setDocument(new limiteDigitDocument(taille));
	}
	
	public LimitedPasswordField() {
		super();
	}
	
	/**
	 * The new document starts empty, so any characters already typed are lost.
	 */
	public void setMaxLength(int taille) {
		setDocument(new limiteDigitDocument(taille));
	}

	static class limiteDigitDocument extends PlainDocument {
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
			// An insertion that would pass the limit is dropped whole, not cut short. For example,
			// with a limit of 8 and 6 characters present, pasting 3 characters inserts nothing.
			if (text.length()+this.getLength() <= limite) {
				super.insertString(offset, text, attributeSet);
			}
		}
	}
	
}
