/*
 * Orders strings of the form "number-number" by the first number, then by the second; the stored
 * base map is not used by compare.
 */
package com.adventnet.fa.server.policyOptimization;

import java.util.Comparator;
import java.util.Map;

class ValueComparator implements Comparator<String>{

    Map<String,String> base;

    public ValueComparator(Map<String,String> base){
        this.base = base;
    }

    @Override
    public int compare(String sValue1, String sValue2) {
        String[] arr1 = sValue1.split("-");
        String[] arr2 = sValue2.split("-");
        try{
            if (Long.valueOf(arr1[0]) >Long.valueOf(arr2[0])) {
                return 1;
            }else if (Long.valueOf(arr1[0]).equals(Long.valueOf(arr2[0]))) {
                // Equal keys return 0;
                // a key without "-" throws ArrayIndexOutOfBounds.
                return Long.compare(Long.valueOf(arr1[1]), Long.valueOf(arr2[1]));
            }
        }catch(NumberFormatException e){
            // Any non-numeric part makes the pair compare equal. For example "5-2" against "5-9"
            // gives -1, "6-1" against "5-9" gives 1, and "4-0" against "5-0" falls through to -1.
            return 0;
        }
        return -1;
    }
}
