/*
 * Holds the quiz content as parallel arrays: 36 questions with their image names and answer
 * letters, grouped six per section, plus six section titles, quotes and images, and a list of
 * quotes. getQuestion takes a 1-based question number and returns the text, image name and answer
 * from one shared index, so these three arrays must keep the same length and order.
 * getDialogSection maps a count of questions already shown, which moves in steps of five, to the
 * title, quote and image of that count's section. Each image entry is a "@drawable/name" string
 * that the activity resolves by name after dropping the '@'.
 */
package com.symetia.ravisapps.projectiq;

public class Data {
    // Database of questions starts here
    public String[] questions = {
            "Trust me! Its just Math",
            "Selling things is tuf...",
            "Its all B&W! Also Pink",
            "The art got folded!",
            "They make up everything!",

            "What is next in sequence",
            "Find the odd man out!",
            "Which one is least like others?",
            "Which one is different from others",
            "Odd man out",

            "Which one is different?",
            "Sometimes, things are not that hard!",
            "Hmmm...very tricky",
            "I just got older",
            "Help me select the Earings :)",

            "So much noise out :(",
            "This is really frustating",
            "Its just counting!",
            "Look for patterns",
            "Look for patterns",

            "Find the correct Relation",
            "Which one follows the Relation?",
            "Find the proper Relation",
            "Find the correct Relation",
            "Pay attention to every detail... Find all Faces",

            "How many living things can you see?",
            "How many faces can you see... Look closely! Its not that easy",
            "How many people are there in this picture",
            "Which number can you see?",
            "How many people can you see",

            "Answer this math problem",
            "Horses are only nice if they don't come in questions :)",
            "Paper... Paper...Paper...",
            "Tricky yet simple!",
            "Hmmm...give a thought!",
            "Its simple, yet tricky!"
    };

    /**
     * Entry i is the image for questions[i], and each block of six belongs to one section, in the
     * order of the section array.
     */
    public String[] imgs = {
            "@drawable/patternsone",
            "@drawable/patternsthree",
            "@drawable/patternstwo",
            "@drawable/patternsfour",
            "@drawable/patternsfive",
            "@drawable/pattern6",

            "@drawable/classification1",
            "@drawable/classification2",
            "@drawable/classification3",
            "@drawable/classification4",
            "@drawable/classification5",
            "@drawable/classification6",

            "@drawable/logicone",
            "@drawable/logictwo",
            "@drawable/logicthree",
            "@drawable/logicfour",
            "@drawable/logicfive",
            "@drawable/logic6",

            "@drawable/analogyone",
            "@drawable/analogytwo",
            "@drawable/analogythree",
            "@drawable/analogyfour",
            "@drawable/analogyfive",
            "@drawable/analogy6",

            "@drawable/observationone",
            "@drawable/observationtwo",
            "@drawable/observationthree",
            "@drawable/observationfour",
            "@drawable/observationfive",
            "@drawable/observation6",

            "@drawable/mathsone",
            "@drawable/mathstwo",
            "@drawable/mathsthree",
            "@drawable/mathsfour",
            "@drawable/mathsfive",
            "@drawable/maths6"
    };

    /**
     * Each entry is one letter from A to D at the same index as questions and imgs. loadQuestion
     * turns A to D into buttons 1 to 4, and any other value sets the right answer to 0, which no
     * button sends.
     */
    public String[] ans = {
            "C",
            "A",
            "A",
            "D",
            "C",
            "C",

            "A",
            "B",
            "D",
            "C",
            "B",
            "B",

            "C",
            "D",
            "A",
            "C",
            "A",
            "D",

            "B",
            "D",
            "C",
            "D",
            "A",
            "D",

            "C",
            "D",
            "A",
            "C",
            "B",
            "C",

            "C",
            "B",
            "A",
            "D",
            "B",
            "D"
    };

    /**
     * section, secQuote and secImgs are read together by section number 0 to 5, so an entry added
     * to one needs a matching entry in the other two.
     */
    public String[] section = {
            "Patterns",
            "Classification",
            "Logic",
            "Analogies",
            "Observation",
            "Maths"
    };

    public String[] secQuote = {
            "Let's first test your Power of Patters",
            "So now time for some Classification",
            "Lets see your Logic",
            "This forces you thought of Relations",
            "Put pressure on your EYES!",
            "2+1 is not always 3"
    };

    private String[] secImgs = {
            "@drawable/patternssection",
            "@drawable/classificationsection",
            "@drawable/logicsection",
            "@drawable/analogysection",
            "@drawable/observationsection",
            "@drawable/mathssection"
    };


    /**
     * qNum is 1-based: qNum 1 reads index 0 and qNum 36 reads index 35, while 0 or anything above
     * 36 throws ArrayIndexOutOfBoundsException. The result holds the text, image name and answer
     * letter, in that order.
     */
    public  String[] getQuestion(int qNum) {
        return new String[]{questions[qNum-1], imgs[qNum-1], ans[qNum-1]};
    }




    /**
     * Seventeen quotes, each with the author on a second line after the newline.
     */
    private String[] geniusQuotes = {
            "\"The true sign of intelligence is not knowledge but Imagination\" \n-Albert Einstein",
            "\"Talent wins games, but teamwork and intelligence wins championships.\"\n-Michael Jordan",
            "\"There is no great genius without some touch of madness.\"\n-Aristotle",
            "\"The difference between stupidity and genius is that genius has its limits.\"\n-Albert Einstein",
            "\"Intelligence is the ability to adapt to change.\"\n-Stephen Hawking",
            "\"Intelligence without ambition is a bird without wings.\"\n-Salvador Dali",
            "\"Common sense is not so common.\"\n-Voltaire",
            "\"Action is the real measure of intelligence.\"\n-Napoleon Hill",
            "\"The mind is not a vessel to be filled but a fire to be kindled.\"\n-Plutarch",
            "\"Genius might be the ability to say a profound thing in a simple way.\"\n-Charles Bukowski",
            "\"There are two great days in a person's life - the day we are born and the day we discover why.\"\n-William Barclay",
            "\"Great minds discuss ideas; average minds discuss events; small minds discuss people.\"\n-Eleanor Roosevelt",
            "\"Small aim is a crime; have great aim.\"\n-A. P. J. Abdul Kalam",
            "\"If you cannot do great things, do small things in a great way.\"\n-Napoleon Hill",
            "\"I'd rather attempt to do something great and fail than to attempt to do nothing and succeed.\"\n-Robert H. Schuller",
            "\"The difference between something good and something great is attention to detail.\"\n-Charles R. Swindoll",
            "\"You don't have to be great to start, but you have to start to be great.\"\n-Zig Ziglar"
    };

    /**
     * pos must be 0 to 16, since there are seventeen quotes; any other value throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getQuote(int pos){
        return geniusQuotes[pos];
    }

    /**
     * qNum is the number of questions already shown. The activity calls this only at section
     * starts, with 0, 5, 10, 15, 20 or 25.
     */
    public String[] getDialogSection(int qNum){
        // Integer division picks the section: 0 gives section 0, 5 gives 1 and 25 gives 5. A value
        // of 30 would give 6 and throw, since there are only six sections.
        String quote = secQuote[qNum/5];
        String title = section[qNum/5];
        String imgRes = secImgs[qNum/5];

        // The fourth slot returns qNum as text. showPopup parses it back and passes it to
        // randomNumber, which uses it to choose the six questions that the section draws from.
        return new String[]{title, quote, imgRes, ""+qNum};
    }
}
