/*
 * Builds a "#"-framed text banner with a centred title and one padded row per input line. Empty
 * input lines become blank framed rows, and an empty list gives an empty string.
 */
package dk.zenberia.oxalis.as4.util;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

public class PrintUtil {

    private PrintUtil() {
    }

    public static String prettyPrint(String title, List<String> lines) {
        StringBuilder res = new StringBuilder("\n");
        int buffer = 5;
        if (lines.isEmpty()) {
            return "";
        }

        // A non-empty line becomes "#", five spaces, the text padded to at least 50 characters,
        // then five spaces, so short text gives a 61-character row; longer text widens it.
        List<String> input = lines.stream().map(x -> x.equals("") ? "" : String.format("#%s%-50s%s", repeatCharacter(" ", buffer), x, repeatCharacter(" ", buffer))).collect(Collectors.toList());
        // The widest row fixes the frame width; every row is padded or cut to this width before
        // its closing "#".
        int longest = input.stream().max(Comparator.comparing(String::length)).orElse("").length();

        String blankLine = "#" + repeatCharacter(" ", (longest - 1)) + "#\n";

        res
            .append(repeatCharacter("#", longest + 1)).append("\n")
            .append("#").append(repeatCharacter(" ", (longest - 1) / 2 - (title.length() / 2))).append(title).append(repeatCharacter(" ", (longest - 2) / 2 - (title.length() / 2))).append("#").append("\n")
            .append(repeatCharacter("#", longest + 1)).append("\n")
            .append(blankLine);

        for (String s : input) {
            if (s.equals("")) {
                s = blankLine;
            }
            if (s.length() < longest) {
                s = s + repeatCharacter(" ", longest - s.length()) + "#";
            } else {
                // A blank line is longer than the width, so cutting it drops its own "#\n" before
                // the closing "#" is re-added.
                s = s.substring(0, longest) + "#";
            }
            res.append(s).append("\n");
        }
        res.append(blankLine)
            .append(repeatCharacter("#", longest + 1));

        return res.toString();
    }

    private static String repeatCharacter(String character, int times) {
        return String.join("", Collections.nCopies(times, character));
    }
}
