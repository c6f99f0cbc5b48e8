package com.adventnet.utils;

import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * The Class <code> NumericTextField </code> extends the <code>JTextField class
 * </code> and provides a numeric text field component. It also provides
 * documents to disallow alphabetic characters.
 */

public class NumericTextField extends JTextField
{
    /**
     * The highest insert offset allowed. An insert at offset col or beyond is rejected.
     */
    private int col;

    /**
     * Constructor to create a NumericTextField access by the application
     * programmers
     * 
     * @param col -
     *            textfield length
     */

    public NumericTextField(int col)
    {
        super(col);
        this.col = col;

    }

    /**
     * Creates default model instance for the jtextfield
     * 
     * @see javax.swing.JTextField#createDefaultModel
     */
    protected Document createDefaultModel()
    {
        // Every edit to the field goes through NumericDocument, including text set by code.
        return new NumericDocument(this);

    }

    // Document class which allows only numeric characters

    static class NumericDocument extends PlainDocument
    {
        private final NumericTextField owner;

        /* true while the error dialog is being shown */

        boolean alreadyShown;

        /**
         * The owner gives the document access to col for the offset limit.
         */
        NumericDocument(NumericTextField numericTF)
        {
            owner = numericTF;
            alreadyShown = false;

        }

        public void insertString(int offs, String str, AttributeSet a)
                throws BadLocationException
        {
            boolean valid = true;
            boolean isspace = false;

            if (str == null)
                return;
            char[] upper = str.toCharArray();

            int i = 1;
            for (i = 0; i < upper.length; i++)
            {

                // One invalid character rejects the whole string, so nothing is partly inserted.
                // Character.isDigit also accepts non-ASCII digits.
                valid = Character.isDigit(upper[i]);
                isspace = Character.isWhitespace(upper[i]);
                if (!valid || isspace)
                {
                    if (!alreadyShown)
                    {
                        // Set before the modal dialog opens, so an insert made while it is showing
                        // does not open a second dialog. It is cleared afterwards so later bad
                        // input warns again.
                        alreadyShown = true;
                        JOptionPane
                                .showMessageDialog(
                                        null,
                                        SnmpUtils
                                                .getString("Only numeric values allowed.Spaces are not allowed"),
                                        SnmpUtils.getString("Error Message"),
                                        JOptionPane.ERROR_MESSAGE);
                        alreadyShown = false;
                    }
                    break; // use break here to prevent inserting the character
                }

            }
            // After a break, valid is false. An empty string leaves valid true and inserts
            // nothing.
            if (valid && (offs < owner.col))
            {
                super.insertString(offs, new String(upper), a);
            }
        }

    }

}
