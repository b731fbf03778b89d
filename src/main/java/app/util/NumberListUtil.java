/*
 * Builds the strings "00" up to days minus one, padding only values below 10. For example, 3 gives
 * "00", "01", "02", and 0 or less gives an empty list.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;

public class NumberListUtil {

    public static List<String> zeroPaddedList(int days) {
        List<String> list = new ArrayList<>();
        for(int i = 0; i < days; i++) {
            if(i < 10) {
                 list.add("0"+i);
            } else {
                list.add(""+i);
            }
        }
        return list;
    }

}
