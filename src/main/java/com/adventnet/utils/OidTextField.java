package com.adventnet.utils;

import javax.swing.JTextField;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.PlainDocument;

/**
 * The <CODE>OidTextField</CODE> is a jtextfield which allows for entering OID
 * values
 * 
 */
public class OidTextField extends JTextField
{
    private int col = 15;

    /**
     * When false, the field takes only one '.'. A dot is allowed again once the field's text has
     * no '.' left.
     */
    private boolean multipleDots = false;

    private boolean dotAllowed = true;

    /**
     * Constructor to construct an OidTextField instance
     * 
     */
    public OidTextField()
    {
    }

    /**
     * Constructor to construct an OidTextField instance
     * 
     * @param colno -
     *            number of columns
     */
    public OidTextField(int colno)
    {
        super(colno);
        this.col = colno;

    }

 
    /**
     * This method constructs an OidTextField instance
     * @param numberOfColumns Number of columns in the text field
     * @param allow - Allow multiple Dots
     * 
     * @see #allowMultipleDots(boolean)
     */
    public OidTextField(int numberOfColumns, boolean allow)
    {
        super(numberOfColumns);
        this.col = numberOfColumns;
        multipleDots = allow;
    }

    /**
     * Use this method to store multiple Dots(.) in OID field
     * @param allow (true/false)
     */
    public OidTextField(boolean allow)
    {
        multipleDots = allow;
    }

    /**
     * @param allow 
     * 
     * Use this method to
     * Allow multiple Dots(eg:OID - .1.3.6...) 
     */
    public void allowMultipleDots(boolean allow) 
    {
        multipleDots = allow;
    }

    // overridden method which returns the jtextfield model
    protected Document createDefaultModel()
    {
        // The field is both the owner of the flags and the source of the current text.
        return new OidDocument(this, this);
    }

    /**
     * Document Class which inserts only OID characters(with doted decimal
     * notation) into the model
     * 
     * 
     */
    static class OidDocument extends PlainDocument
    {
        private final OidTextField owner;

        JTextField referenceField = null;

        public OidDocument(OidTextField nmrcTF, JTextField refField)
        {
            owner = nmrcTF;
            referenceField = refField;
        }

        public synchronized void insertString(int offs, String str,
                AttributeSet a) throws BadLocationException
        {
            String text = "";
            boolean valid = false;
            boolean isspace = false;
            // The flag is re-enabled here because deleting the only dot does not reset it anywhere
            // else.
            if (owner.multipleDots || referenceField.getText().indexOf(".") == -1)
                owner.dotAllowed = true;
            if (str == null)
                return;
            char[] content = str.toCharArray();

            int i = 1;

            for (i = 0; i < content.length; i++)
            {
                valid = Character.isDigit(content[i])
                        || ((content[i] == '.') && owner.dotAllowed);

                if (valid)
                {
                    if (content[i] == '.')
                    {
                        // A dot is rejected when the current trimmed text already ends with '.',
                        // whatever the insert offset. On empty text, charAt(-1) throws, the
                        // exception is ignored, and the dot is accepted.
                        text = referenceField.getText().trim();
                        try{
                        if (text.charAt(text.length() - 1) == '.')
                            break;
                        }catch(Exception exc){
                            //ignore
                        }
                        // After the first accepted dot, later dots fail the valid test, even
                        // within the same string. For example, pasting ".1.3" with multipleDots
                        // false is rejected as a whole.
                        if (!owner.multipleDots)
                            owner.dotAllowed = false;
                    }
                }
                else
                    break;
            }
            // The text is inserted only when the loop checked every character. Any break rejects
            // the whole string.
            if (!(i < content.length))
            {
                super.insertString(offs, new String(content), a);
            }
        }

    }

}
