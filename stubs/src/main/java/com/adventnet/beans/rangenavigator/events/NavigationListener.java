// Stand-in for the maker's UI beans library (com.adventnet.beans.rangenavigator.events): the type the report table model names.
package com.adventnet.beans.rangenavigator.events;

public interface NavigationListener {
}
