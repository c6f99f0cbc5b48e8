// Stand-in for the maker's UI beans library (com.adventnet.idioms.tablenavigator): the type the report table model names.
package com.adventnet.idioms.tablenavigator;

public interface TableNavigatorModel {
}
