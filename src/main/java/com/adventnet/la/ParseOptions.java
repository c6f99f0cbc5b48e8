package com.adventnet.la;

import java.util.ArrayList;
import java.util.List;

/**
 * Command-line options of the product's tools. An option whose default value is "None" is a flag
 * (set to "Set" when given); any other option takes the next argument as its value. What is not
 * an option is left in remArgs.
 */
public class ParseOptions {
    public String[] remArgs;
    private final String usage;

    public ParseOptions(String[] args, String[] options, String[] values, String usage) {
        this.usage = usage;
        List<String> rem = new ArrayList<String>();
        boolean[] flag = new boolean[options.length];
        for (int j = 0; j < options.length; j++) {
            flag[j] = "None".equals(values[j]);
        }
        for (int i = 0; i < args.length; i++) {
            int j = options.length - 1;
            while (j >= 0 && !options[j].equals(args[i])) {
                j--;
            }
            if (j < 0) {
                rem.add(args[i]);
            } else if (flag[j]) {
                values[j] = "Set";
            } else if (i + 1 < args.length) {
                values[j] = args[++i];
            } else {
                usage_error();
            }
        }
        remArgs = rem.toArray(new String[0]);
    }

    public void usage_error() {
        System.err.println("Usage: " + usage);
        System.exit(1);
    }
}
