/*
 * Supplies the English text for every field of Strings, each set once in the constructor.
 * Multi-line texts carry their own newline characters, so each line break in the displayed text
 * comes from the string itself. After the single fields are set, the seven hints are copied into
 * the hints array so they can be reached by index.
 */
package com.soltevio.bertha.Res;

import com.badlogic.gdx.utils.Array;

public class StringsEn extends Strings {

    /**
     * Order matters here: hints is built from hint1 to hint7 at the end, so each hint field must
     * be assigned before the array is filled.
     */
    public StringsEn() {
        titles1 = "Robert awakened from a nightmare, where\n" +
                "he killed his own wife and daughter.\n" +
                "So good, it was just a dream...          \n" +
                "Or not?";
        // Each page has a date string paired with a body string of the same number.
        page1Date = "February 23, 1994";
        page1 = "It's been six years since I and\n" +
                "Robert married. Last year\n" +
                "we bought our own house.\n" +
                "I thought we would live\n" +
                "happily now, but it seemed,\n" +
                "as if somebody had put a jinx\n" +
                "on Robert. He was rude, he\n" +
                "was gone most nights, and\n" +
                "he even hit me several times.";
        page2Date = "August 7, 1994";
        page2 = "A few month ago I started\n" +
                "dating Brian, my old friend.\n" +
                "He seemed very serious\n" +
                "about us, although he was\n" +
                "married... I couldn't put up\n" +
                "with Robert's outbursts any\n" +
                "more.\n";
        page3Date = "October 12, 1994";
        page3 = "Today Brian has noticed\n" +
            "bruises on my body. I had\n" +
            "to tell him about the way\n" +
            "my husband treats me. He\n" +
            "was very angry and\n" +
            "promised to deal with\n" +
            "Robert. I have hardly\n" +
            "talked him out of it. I'm\n" +
            "afraid he can come to see\n" +
            "him, while I'm gone.";
        // page3 is assigned a second time here; this later value replaces the one above, so it is
        // the text the object keeps.
        page3 = "Today Brian has noticed \n" +
                "bruises on my body. I had to\n" +
                "tell him about the way my \n" +
                "husband treats me. He was \n" +
                "very angry and promised to\n" +
                "deal with Robert. I have \n" +
                "harldy talked him out of it. \n" +
                "I'm afraid he can come to see\n" +
                "him, while I'm gone.";
        page4Date = "February 27, ,1995";
        page4 = "Today Robert is turning 28.\n" +
            "It's ten p.m. Already, and\n" +
            "he isn't home yet. It seems\n" +
            "he decided to spend his\n" +
            "birthday without me.\n";
        page5Date = "April 7, 1995";
        page5 = "Today I hacked Robert's\n" +
            "laptop. I was easy, this poor\n" +
            "guy was never able to make\n" +
            "up and remember at least\n" +
            "one password. Sadly, all my\n" +
            "fears were confirmed...";
        hint1 = "You have to check the mail.";
        hint2 = "You can hide from Brian\n" +
            "in the cupboard.";
        hint3 = "Whoever's in bathroom, you have\n" +
            "to try to turn off the water.";
        hint4 = "The right key is in bathroom.";
        hint5 = "You have to find out Roberts year of\n" +
            "birth to open the safe.";
        hint6 = "You can shoot with pistol something.\n" +
            "Fof example, padlock.";
        hint7 = "They don't leave until they take\n" +
                "cheater with them.";
        // hintWill is a label and is not added to hints.
        hintWill = "Tip:";

        // Initial capacity 7 matches the seven hints added below; index 0 holds hint1 and index 6
        // holds hint7.
        hints = new Array<String>(7);
        hints.add(hint1);
        hints.add(hint2);
        hints.add(hint3);
        hints.add(hint4);
        hints.add(hint5);
        hints.add(hint6);
        hints.add(hint7);
    }
}
