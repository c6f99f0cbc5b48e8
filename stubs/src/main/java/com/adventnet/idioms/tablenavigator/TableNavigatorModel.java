// Stand-in for the maker's UI beans library (com.adventnet.idioms.tablenavigator): the type the report table model names.
package com.adventnet.idioms.tablenavigator;

/** A table model the web-client table tags page through. */
public interface TableNavigatorModel extends javax.swing.table.TableModel {
}
