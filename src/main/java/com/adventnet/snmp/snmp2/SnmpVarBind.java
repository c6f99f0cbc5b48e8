package com.adventnet.snmp.snmp2;

import java.io.Serializable;

/**
 *  VarBind is a basic unit of an SnmpPDU containing ObjectID and Value.
 */
public class SnmpVarBind implements Serializable {
    SnmpOID oid = null;
    SnmpVar variable = null;

    int varbindErrindex = 0;

    /**
     * Constructs a varbind with null parameters.
     */
    SnmpVarBind() { }
    /**
     * Constructs a varbind with the specified objectID and variable
     *
     * @param oid the Object identifier to be set
     * @param var value of the specified oid
     */
    public SnmpVarBind(SnmpOID oid, SnmpVar var) {
        this.oid = oid;
        // A null value is replaced by an SnmpNull, so varbinds built here never hold a null
        // variable.
        if (var == null) {
            variable = new SnmpNull ();
        }		
        else {
            variable = var;
        }
    }

    /**
     * Encodes the varbind into the byte array and returns the resulting index.
     *
     * @param b byte array for storing the encoded varbind
     * @param index the index at which encoding starts
     */
    int encode(byte[] b, int index) 
        throws ArrayIndexOutOfBoundsException {
            // Encoding runs backwards: the value is written first, then the OID, then the SEQUENCE
            // header, so index moves downward and the result is the new lowest position.
            int startidx = index;
            // 5 is the ASN.1 NULL tag, 48 the SEQUENCE tag
            if (variable == null)
                index = ASNTypes.encodeNull (b, index, 5);
            else index = variable.encode(b, index);
            index = oid.encode(b, index);
            // startidx - index is the number of bytes written for the value and OID, used as the
            // SEQUENCE length.
            index = ASNTypes.encodeSequence(b, index, (startidx - index), 48);
            return index;
        }


    /**
     * Compares two varbinds objects for equality. Returns true if they are, else returns false.
     */
    public boolean equals (Object obj) {
        // Two varbinds are equal only when their OIDs are equal and their values have the same
        // type and compare equal.
        if (obj == null || (!(obj instanceof SnmpVarBind)))
            return false;
            SnmpVarBind varb = (SnmpVarBind)obj;
            if (this == varb) return true;
            SnmpOID cur_oid = varb.getObjectID();
            SnmpOID cont_oid = oid;
            boolean bool = false;
            if (cont_oid == null && cur_oid == null &&
                variable == null && varb.getVariable() == null)
                bool = true;
            else if (cont_oid == null && cur_oid != null)
                bool = false;
            else if (cont_oid != null && cur_oid == null)
                bool = false;
            else {
                SnmpVar cur_var = varb.getVariable();
                SnmpVar cont_var = variable;
                // A null value on one side only makes the varbinds unequal; the type check that
                // follows assumes both values are present.
                if (cont_var == null && cur_var != null
                || cont_var != null && cur_var == null)
                    return false;
                else if (cont_var.getType() != cur_var.getType())
                    return false;
                else if ((cont_oid == null || cont_oid.equals(cur_oid))
                && cont_var.equals(cur_var))
                    bool = true;
                else
                    bool = false;
            }
            return bool;
        }

        /**
         * Get the errindex of the varbind.
         *
         */
public int getErrindex () { return varbindErrindex; }

/**
 * Returns the ObjectID of varbind
 *
 */
public SnmpOID getObjectID() { return (oid == null) ? null : oid;
}

/**
 * Returns the varbind Variable of varbind
 *
 */

public SnmpVar getVariable() {
    if (variable == null) return null;
    return variable;
}

/**
 * Sets the ObjectID of the varbind
 *
 * @param oid objectid to be set for the varbind
 */

public void setObjectID (SnmpOID oid) {
    // A null OID is ignored, so the previous OID is kept.
    if (oid == null)
        return;
    this.oid = oid;
}


/**
 * Sets the VarbindVariable of the varbind
 *
 * @param var varbind variable for the varbind
 */ 

public void setVariable(SnmpVar var) {

    // As in the constructor, null is stored as an SnmpNull value.
    if (var == null)
        variable = new SnmpNull();
    else
        variable = var;
}

/**
 * Gets a String representation of the varbind
 */ 

public String toString () {
    // Returns null rather than a partial string when either the OID or the value is missing.
    if (oid == null || variable == null)
        return null;
        String oid_str = null;
        String var_str = null;

        oid_str = oid.toString();
        var_str = variable.toString();

        // 4 is the OCTET STRING type
        if(variable.Type == 4) {
            // An octet string containing a zero byte is shown via toByteString, since its plain
            // text form would carry the embedded NUL.
            if(var_str.indexOf(0x00) != -1) {
                var_str = "STRING: " + ((SnmpString)variable).toByteString();
            }
        }

        return new StringBuffer(oid_str).append(": ").append(var_str).toString();
    }

    /**
     * Gets a String representation of the varbind along with the tag information
     */ 
    
    public String toTagString () {
        if (oid == null || variable == null)
            return null;
            String oid_str = null;
            String var_str = null;
            
            oid_str = oid.toString();
            var_str = variable.toTagString();
            
            // 4 is the OCTET STRING type
            if(variable.Type == 4) {
                // Same embedded-zero handling as toString, applied to the tagged form.
                if(var_str.indexOf(0x00) != -1) {
                    var_str = "STRING: " + ((SnmpString)variable).toByteString();
                }
            }
            
            return new StringBuffer(oid.toTagString()).append("\n").append(var_str).toString();
        }

    }
