package com.adventnet.snmp.beans;

import java.awt.Component;
import java.beans.PropertyEditor;

/**
 * This interface is to be implemented in order to provide a custom ObjectID property 
 * editor in the JavaBeans environment. These are the two simple 
 * methods that should be implemented to work with ObjectIDEditor. 
 * <DL>
 * <DT> <I> getCustomEditor </I></DT>
 * <DD> This method should return the component that is to be used as the property 
 * editor for the ObjectID properties. Controls like "OK", "CANCEL" and any other custom
 * controls can be designed in this component. When "OK" is pressed, the component should
 * send back the value by calling setValue(selectedvalue) on the current Editor (passed in
 * through setCurrentEditor()). "CANCEL" should just close the Editor without calling the setValue() method.
 * </DD>
 * <DT><I> setCurrentEditor </I></DT>
 * <DD> This method is used by the ObjectIDEditor to inform the Helper of which Editor is being used,
 * before getCustomEditor() is called. The Helper is registered through ObjectIDEditor's
 * setObjectIDHelper() method.</DD>
 * </DL>
 */

public interface ObjectIDHelper {

/**
 * method to return the custom editor component
 */
    public Component getCustomEditor();
/**
 * method to set the current Editor for which the Helper is working
 */
    public void setCurrentEditor(PropertyEditor pedit);
}
