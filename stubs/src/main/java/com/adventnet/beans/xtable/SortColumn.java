// Stand-in for the maker's UI beans library (com.adventnet.beans.xtable): the type the report table model names.
package com.adventnet.beans.xtable;

public class SortColumn {
}
